/*
 * A mutable pair of double coordinates with helpers for length, distance and random placement.
 */
package unnamed;

import java.util.Random;

public final class Vector2D
{

	private WebBlock block;


	public final float length()
	{
		return MathHelper.sqrtDouble(x * x + y * y);
	}

	public final double distanceTo(Vector2D vec2d)
	{
		// Euclidean distance, so from (0,0) to (3,4) it is 5.
		double d = x - vec2d.x;
		double d1 = y - vec2d.y;
		return Math.sqrt(d * d + d1 * d1);
	}

	/**
	 * The arguments pair up as the x range d to d2 and the y range d1 to d3, not in the order they
	 * are given.
	 */
	public final void randomize(Random random, double d, double d1, double d2, double d3)
	{
		x = MathHelper.randomDoubleRange(random, d, d2);
		y = MathHelper.randomDoubleRange(random, d1, d3);
	}


	public Vector2D(double d, double d1)
	{
		x = d;
		y = d1;
	}

	public Vector2D()
	{
	}

	public double x;
	public double y;
}
