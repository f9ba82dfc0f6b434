/*
 * Holds 32 floats. setValues zeroes them, then copies up to 32 inputs, clamped to [-1, 1]. exp2
 * maps negative infinity to 0 and otherwise returns 2 to the given power.
 */
package unnamed;

public final class SignalBuffer {

	public float[] values = new float[32];

	private ArenaSpawnRule sourceA;

	private SlotWidget sourceB;

	private static int SIZE = 32;

	private static float NEGATIVE_INFINITY = -1.0F / 0.0F;

	private Object filter;

	private static SignalBuffer INSTANCE;

	public final void setValues(float[] piece) {
		SignalBuffer self = this;

		for (int i = 0; i < 32; ++i) {
			self.values[i] = 0.0F;
		}

		// Inputs past 32 are ignored, and shorter input leaves the tail at zero. For example,
		// length 5 leaves indices 5 to 31 at 0.
		int i = piece.length > 32 ? 32 : piece.length;

		// clamp to [-1, 1], negative infinity passes through unchanged
		for (int j = 0; j < i; ++j) {
			float f = piece[j];
			self.values[j] = f != Float.NEGATIVE_INFINITY ? (f > 1.0F ? 1.0F : (f < -1.0F ? -1.0F : f)) : f;
		}

	}

	public static float exp2(float piece) {
		return piece == Float.NEGATIVE_INFINITY ? 0.0F : (float) Math.pow(2.0D, (double) piece);
	}

	static {
		new SignalBuffer();
	}
}
