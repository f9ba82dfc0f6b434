package unnamed;

import java.util.concurrent.Callable;

/**
 * Supplies block coordinate text for a crash report when called.
 */
public final class ThreeIntCallable implements Callable {
	private int firstValue;
	private int secondValue;
	private int thirdValue;

	/**
	 * The chunk is ignored; the fields hold x, y, z out of name order.
	 */
	public ThreeIntCallable(Chunk chunkIn, int x, int y, int z) {
		secondValue = x;
		thirdValue = y;
		firstValue = z;
	}

	@Override
	public final Object call() {
		return CrashReportCategory.getCoordinateInfo(secondValue, thirdValue,
				firstValue);
	}
}
