/*
 * Pairs a Vec3 transform with x and y floats. offset makes a new instance that keeps the same
 * transform reference and takes new coordinates.
 */
package unnamed;

public class Vec22 {

	public float posY;
	private PositionEntry bounds;
	private WaypointManager pivot;
	public Vec3 transform;
	public float posX;
	private BitStorage scale;
	private Object cursor;
	private OptionsScreen facing;

	public Vec22(final Vec22 other, final float x, final float y) {
		// Copies the reference, not the vector, so both instances share one Vec3 object.
		this.transform = other.transform;
		this.posX = x;
		this.posY = y;
	}

	public Vec22(final Vec3 transform, final float x, final float y) {
		this.transform = transform;
		this.posX = x;
		this.posY = y;
	}

	public Vec22(final float transformX, final float transformY, final float transformZ, final float x,
			final float y) {
		// Builds the Vec3 through Vec3.of and then uses the Vec3 constructor.
		this(Vec3.of(transformX, transformY, transformZ), x, y);
	}

	public final Vec22 offset(final float x, final float y) {
		return new Vec22(this, x, y);
	}

}
