/*
 * A mutable pair of public floats that the constructor sets and callers may reassign.
 */
package unnamed;

public final class Vec2 {
	public float scaleX;
	public float scaleY;

	public Vec2(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}
}
