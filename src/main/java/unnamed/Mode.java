/*
 * Models a mode number limited to 0 through maxValue, whose instances compare and hash by that
 * number alone.
 */
package unnamed;

public final class Mode {
	
	private int value;
	private ModCountTracker tracker;
	private ConnectedSideBlock connected;
	private Mode extra;
	private static Mode pending;
	private static int maxValue = 3;
	private RadioStation server;
	
	private static int modeZero = 0;
	private static int modeOne = 1;
	private static int modeTwo = 2;
	public static Mode defaultMode;
	private static Mode fallback;
	private static Mode lastMode;


	@Override
	public final boolean equals(Object object) {
		boolean isEqual = false;
		Mode mode;
		if (object instanceof Mode) {
			mode = (Mode) object;
			isEqual = mode.value == this.value;
		}
		return isEqual;
	}

	@Override
	public final int hashCode() {
		return this.value;
	}

	/**
	 * The value is assigned before the check, so an out-of-range value such as 4 throws
	 * IllegalArgumentException with a message from the string table.
	 */
	private Mode(int value) {
		this.value = value;
		if (value < 0 || value > maxValue) {
			throw new IllegalArgumentException(StringConstants.stringTable[0x3C7]);
		}
		
	}

	static {
		// This runs after the field initializers above because they come first in the class, so
		// maxValue is already 3 when each check runs.
		new Mode(modeOne);
		new Mode(modeTwo);
		Mode.defaultMode = new Mode(modeZero);
		new Mode(maxValue);
		
	}

}
