package unnamed;

import java.util.Random;

public final class MathHelper
{
	/**
	 * A table of sin values computed from 0 (inclusive) to 2*pi (exclusive), with steps of
	 * (2*PI / 65536).
	 */
	private static float[] SIN_TABLE = new float[65536];

	/**
	 * Returns the absolute value of the float argument.
	 */
	public static float absFloat(float par0)
	{
		return par0 >= 0.0F ? par0 : -par0;
	}

	/**
	 * Clamps the value between the given minimum and maximum.
	 */
	public static float clampFloat(float par0, float par1, float par2)
	{
		return par0 < par1 ? par1 : (par0 > par2 ? par2 : par0);
	}
	public static double clampDouble(double par0, double par2, double par4)
	{
		return par0 < par2 ? par2 : (par0 > par4 ? par4 : par0);
	}

	/**
	 * Rounds the input value up to the nearest power of two.
	 */
	/**
	 * The average of the values with integer division; 0 for an empty array.
	 */
	public static int getAverage(int[] values)
	{
		if (values.length == 0)
		{
			return 0;
		}
		long sum = 0L;
		for (int value : values)
		{
			sum += value;
		}
		return (int)(sum / values.length);
	}

	public static int nextPowerOfTwo(int par0)
	{
		// Decrementing first keeps exact powers unchanged: 16 becomes 15, the shifts fill every
		// lower bit, and adding 1 gives 16, while 17 gives 32. An input of 0 returns 0.
		--par0;
		par0 |= par0 >> 1;
		par0 |= par0 >> 2;
		par0 |= par0 >> 4;
		par0 |= par0 >> 8;
		par0 |= par0 >> 16;
		return par0 + 1;
	}

	/**
	 * interpolate based on the alpha parameter
	 */
	public static double lerpClamped(double par0, double par2, double par4)
	{
		return par4 < 0.0D ? par0 : (par4 > 1.0D ? par2 : par0 + (par2 - par0) * par4);
	}

	/**
	 * Returns the absolute value of the int argument.
	 */
	public static int absInt(int par0)
	{
		return par0 >= 0 ? par0 : -par0;
	}

	/**
	 * Returns a random float between min and max, or min if the range is empty.
	 */
	public static float randomFloatRange(Random par0Random, float par1, float par2)
	{
		return par1 >= par2 ? par1 : par0Random.nextFloat() * (par2 - par1) + par1;
	}

	/**
	 * Returns the greatest integer less than or equal to the float argument.
	 */
	public static int floorFloat(float par0)
	{
		int var1 = (int)par0;
		// The cast truncates toward zero, so negative non-integers need 1 taken off: -1.5 becomes
		// -2, while -2.0 stays -2.
		return par0 < var1 ? var1 - 1 : var1;
	}

	public static double maxAbsDouble(double par0, double par2)
	{
		if (par0 < 0.0D)
		{
			par0 = -par0;
		}

		if (par2 < 0.0D)
		{
			par2 = -par2;
		}

		return par0 > par2 ? par0 : par2;
	}

	/**
	 * Returns the greatest integer less than or equal to the double argument.
	 */
	public static int floorDouble(double par0)
	{
		int var1 = (int)par0;
		return par0 < var1 ? var1 - 1 : var1;
	}

	/**
	 * Returns the floor of log2 of the value, using a De Bruijn lookup.
	 */
	public static int log2(int par0)
	{
		// The value is rounded up to a power of two so that the De Bruijn multiply can index the
		// table; for 5 this gives 8, then 3, and 1 is taken off because 5 was not a power of two,
		// giving 2.
		return isPowerOfTwo(par0) ? DE_BRUIJN_TABLE[(int)((long)nextPowerOfTwo(par0) * 125613361L >> 27) & 31] : DE_BRUIJN_TABLE[(int)((long)nextPowerOfTwo(par0) * 125613361L >> 27) & 31] - 1;
	}

	/**
	 * Is this integer a power of two?
	 */
	private static boolean isPowerOfTwo(int par0)
	{
		// The zero check is needed because 0 & -1 is also 0.
		return par0 != 0 && (par0 & par0 - 1) == 0;
	}

	public static int positiveModulo(int par0, int par1)
	{
		// Java's % keeps the sign of the dividend, so adding par1 first makes -1 mod 16 give 15. A
		// par1 of zero throws ArithmeticException.
		return (par0 % par1 + par1) % par1;
	}

	/**
	 * Returns the greatest integer less than or equal to the double argument.
	 */
	public static long floorToLong(double par0)
	{
		long var2 = (long)par0;
		return par0 < var2 ? var2 - 1L : var2;
	}

	public static int chunkCoordinate(int par0, int par1)
	{
		// Integer division truncates toward zero, so negatives are shifted to floor by 16: -1 and
		// -16 give -1, and -17 gives -2.
		return par0 < 0 ? -((-par0 - 1) / 16) - 1 : par0 / 16;
	}

	/**
	 * Wraps a double degrees value between -180 and +180
	 */
	public static double wrapDegreesDouble(double par0)
	{
		// The remainder keeps the input's sign, so it lies between -360 and 360 before the shifts:
		// 540 gives -180 and -190 gives 170.
		par0 %= 360.0D;

		if (par0 >= 180.0D)
		{
			par0 -= 360.0D;
		}

		if (par0 < -180.0D)
		{
			par0 += 360.0D;
		}

		return par0;
	}

	/**
	 * Returns a random double between min and max, or min if the range is empty.
	 */
	public static double randomDoubleRange(Random par0Random, double par1, double par3)
	{
		return par1 >= par3 ? par1 : par0Random.nextDouble() * (par3 - par1) + par1;
	}

	/**
	 * Computes the average of an array of longs
	 */
	public static double averageLong(long[] par0ArrayOfLong)
	{
		long var1 = 0L;
		long[] var3 = par0ArrayOfLong;
		int var4 = par0ArrayOfLong.length;

		for (int var5 = 0; var5 < var4; ++var5)
		{
			long var6 = var3[var5];
			var1 += var6;
		}

		// An empty array gives 0.0 / 0.0, which is NaN. The long sum can overflow.
		return (double)var1 / (double)par0ArrayOfLong.length;
	}

	public static double parseDoubleOrDefault(String par0Str, double par1)
	{
		double var3 = par1;

		try
		{
			// Catching Throwable also turns a null string into the default.
			var3 = Double.parseDouble(par0Str);
		}
		catch (Throwable var6)
		{
			;
		}

		return var3;
	}

	/**
	 * parses a double value from the string with a minimum bound, returning the default if it cannot parse
	 */
	public static double parseDoubleWithMin(String par0Str, double par1, double par3)
	{
		double var5 = par1;

		try
		{
			var5 = Double.parseDouble(par0Str);
		}
		catch (Throwable var8)
		{
			;
		}

		// The minimum is applied after the default, so a default below it is raised too.
		if (var5 < par3)
		{
			var5 = par3;
		}

		return var5;
	}

	/**
	 * parse the string to an integer, or default if not parseable
	 */
	public static int parseIntOrDefault(String par0Str, int par1)
	{
		int var2 = par1;

		try
		{
			var2 = Integer.parseInt(par0Str);
		}
		catch (Throwable var7)
		{
			;
		}

		return var2;
	}

	/**
	 * Normalizes a value by reducing it to within the bounds of passed in max and min values.
	 */
	public static int clampInt(int par0, int par1, int par2)
	{
		return par0 < par1 ? par1 : (par0 > par2 ? par2 : par0);
	}

	/**
	 * parses an integer value from the string with a minimum bound, returning the default if it cannot parse
	 */
	public static int parseIntClamped(String par0Str, int par1, int par2)
	{
		int var3 = par1;

		try
		{
			var3 = Integer.parseInt(par0Str);
		}
		catch (Throwable var7)
		{
			;
		}

		if (var3 < par2)
		{
			var3 = par2;
		}

		return var3;
	}

	/**
	 * Returns the smallest integer greater than or equal to the double argument.
	 */
	public static int ceilDouble(double par0)
	{
		int var2 = (int)par0;
		return par0 > var2 ? var2 + 1 : var2;
	}

	/**
	 * Wraps a float degree value between -180 and +180
	 */
	public static float wrapDegreesFloat(float par0)
	{
		par0 %= 360.0F;

		if (par0 >= 180.0F)
		{
			par0 -= 360.0F;
		}

		if (par0 < -180.0F)
		{
			par0 += 360.0F;
		}

		return par0;
	}

	/**
	 * Floors the value by truncating it with an offset of 1024.
	 */
	public static int roundDouble(double par0)
	{
		// The offset makes the truncating cast act as a floor for inputs above -1024: -0.5 gives
		// 1023 minus 1024, which is -1.
		return (int)(par0 + 1024.0D) - 1024;
	}

	/**
	 * Returns the square root of the argument as a float.
	 */
	public static float sqrtDouble(double par0)
	{
		return (float)Math.sqrt(par0);
	}
	public static float sqrtFloat(float par0)
	{
		return (float)Math.sqrt((double)par0);
	}

	/**
	 * Returns the smallest integer greater than or equal to the float argument.
	 */
	public static int ceilFloat(float par0)
	{
		int var1 = (int)par0;
		return par0 > var1 ? var1 + 1 : var1;
	}

	public static int randomIntRange(Random par0Random, int par1, int par2)
	{
		// Both bounds are inclusive, so the bound passed to nextInt is one more than the range.
		return par1 >= par2 ? par1 : par0Random.nextInt(par2 - par1 + 1) + par1;
	}

	/**
	 * Returns the sine of the angle (in radians) from a lookup table.
	 */
	public static float sinTable(float par0)
	{
		// 10430.378 is 65536 divided by 2*PI. The mask wraps any index, including negative ones,
		// into the table.
		return useTrigTable ? FAST_SIN_TABLE[(int)(par0 * COS_TABLE_SCALE) & COS_TABLE_SIZE - 1] : SIN_TABLE[(int)(par0 * 10430.378F) & 65535];
	}

	/**
	 * Returns the cosine of the angle (in radians) from a lookup table.
	 */
	public static float cosTable(float par0)
	{
		// 16384 entries are a quarter turn, so cosine reads the sine table a quarter turn ahead.
		return useTrigTable ? FAST_SIN_TABLE[(int)((par0 + HALF_PI) * COS_TABLE_SCALE) & COS_TABLE_SIZE - 1] : SIN_TABLE[(int)(par0 * 10430.378F + 16384.0F) & 65535];
	}

	public static boolean useTrigTable = false;

	/** number of degrees in a full circle. */
	private static float FULL_CIRCLE_DEGREES = 360.0F;

	private static int TABLE_BITS = 12;

	/** number of entries in the fast sine table */
	private static int COS_TABLE_SIZE = 4096;
	private static float DEG_TO_RAD = 0.017453292F;
	private static float PI_F = 3.1415927F;
	private static float TWO_PI = 6.2831855F;
	private static float FLOAT_TWO_PI = 6.2831855F;
	private static int SIN_TABLE_MASK = 4095;
	private static float HALF_PI = 1.5707964F;
	private static float TABLE_SCALE = 11.377778F;
	private static float COS_TABLE_SCALE = 651.8986F;
	private ResourceKey resourceKey;
	private GlTextureImage listener;

	/**
	 * De Bruijn lookup table used by log2.
	 */
	private static int[] DE_BRUIJN_TABLE = new int[] {0, 1, 28, 2, 29, 14, 24, 3, 30, 22, 20, 15, 25, 17, 4, 8, 31, 27, 13, 23, 21, 19, 16, 7, 26, 12, 18, 6, 11, 5, 10, 9};

	/** sine values sampled at the midpoint of each of the COS_TABLE_SIZE steps of a full circle */
	private static float[] FAST_SIN_TABLE;
	static
	{
		for (int var0 = 0; var0 < 65536; ++var0)
		{
			SIN_TABLE[var0] = (float)Math.sin((double)var0 * Math.PI * 2.0D / 65536.0D);
		}

		FAST_SIN_TABLE = new float[COS_TABLE_SIZE];

		for (int var2 = 0; var2 < COS_TABLE_SIZE; ++var2)
		{
			// Each entry holds the sine at the middle of its step, not at the start.
			FAST_SIN_TABLE[var2] = (float)Math.sin(((float)var2 + 0.5F) / COS_TABLE_SIZE * TWO_PI);
		}

		for (int var3 = 0; var3 < 360; var3 += 90)
		{
			// The entries at 0, 90, 180 and 270 degrees are overwritten with the sine of those
			// exact angles.
			FAST_SIN_TABLE[(int)((float)var3 * TABLE_SCALE) & SIN_TABLE_MASK] = (float)Math.sin((float)var3 * DEG_TO_RAD);
		}
	}

	/**
	 * Is the string null or empty?
	 */
	public static boolean isEmpty(String par0Str)
	{
		return par0Str == null || par0Str.length() == 0;
	}
}
