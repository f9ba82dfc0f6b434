/*
 * A mutable three-component double vector with arithmetic, table-based rotation about the X and Y
 * axes, and clipping of the segment from this point to another at a fixed x, y or z. Most
 * operations build new vectors through of, while set, rotateX and rotateY change this instance in
 * place.
 */
package unnamed;

public class Vec3 {

    private TypeDefaults defaults;
    public double z;
    private TextureTypeMapping mapping;
    private SmokeParticle2 particle;
    public double x;
    private ErrorCodeException2 errorCode;
    public double y;

    public final Vec3 cross(Vec3 other) {
        return of(this.y * other.z - this.z * other.y,
                this.z * other.x - this.x * other.z,
                this.x * other.y - this.y * other.x);
    }

    /**
     * A length under 0.0001 yields the zero vector instead of dividing by a value near zero.
     */
    public final Vec3 normalize() {
        double length;
        return (length = (double) MathHelper.sqrtDouble(this.x * this.x + this.y * this.y + this.z * this.z))
                < 0.0001D
                ? of(0.0D, 0.0D, 0.0D)
                : of(this.x / length, this.y / length, this.z / length);
    }

    public final Vec3 set(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    /**
     * The result points from this vector to other, computed as other minus this.
     */
    public final Vec3 subtract(Vec3 other) {
        return of(other.x - this.x, other.y - this.y,
                other.z - this.z);
    }

    public final double length() {
        return (double) MathHelper.sqrtDouble(this.x * this.x + this.y * this.y + this.z * this.z);
    }

    // point on the segment towards other where y equals the given value, or null
    public final Vec3 clipAtY(Vec3 other, double level) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        // A segment almost flat in y has no usable crossing, and dividing by its tiny dy would
        // blow up the ratio, so it returns null.
        if (dy * dy < 1.0000000116860974E-7D) {
            return null;
        } else {
            double ratio;
            return (ratio = (level - this.y) / dy) >= 0.0D && ratio <= 1.0D
                    ? of(this.x + dx * ratio, this.y + dy * ratio,
                    this.z + dz * ratio)
                    : null;
        }
    }

    public final double distanceSquared(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /**
     * Rotates about the X axis in place, leaving x unchanged; sine and cosine come from MathHelper
     * lookup tables.
     */
    public final void rotateX(float angle) {
        float cos = MathHelper.cosTable(angle);
        float sin = MathHelper.sinTable(angle);
        double newY = this.y * (double) cos + this.z * (double) sin;
        double newZ = this.z * (double) cos - this.y * (double) sin;
        this.set(this.x, newY,
                newZ);
    }

    public final double distance(Vec3 other) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        return (double) MathHelper.sqrtDouble(dx * dx + dy * dy + dz * dz);
    }

    public Vec3(double x, double y, double z) {
        // replaces negative zero with positive zero
        double px = x;
        if (x == -0.0D) {
            px = 0.0D;
        }

        double py = y;
        if (y == -0.0D) {
            py = 0.0D;
        }

        double pz = z;
        if (z == -0.0D) {
            pz = 0.0D;
        }

        this.x = px;
        this.y = py;
        this.z = pz;
    }

    public final double dot(Vec3 other) {
        return this.x * other.x
                + this.y * other.y
                + this.z * other.z;
    }

    public static Vec3 of(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    public final Vec3 plus(double dx, double dy, double dz) {
        return of(this.x + dx, this.y + dy,
                this.z + dz);
    }

    /**
     * Rotates about the Y axis in place, leaving y unchanged.
     */
    public final void rotateY(float angle) {
        float cos = MathHelper.cosTable(angle);
        float sin = MathHelper.sinTable(angle);
        double newX = this.x * (double) cos + this.z * (double) sin;
        double newZ = this.z * (double) cos - this.x * (double) sin;
        this.set(newX, this.y, newZ);
    }

    // point on the segment towards other where x equals the given value, or null
    public final Vec3 clipAtX(Vec3 other, double level) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz = other.z - this.z;
        // The squared x difference is compared against a small threshold, so no square root is
        // needed to reject a segment nearly parallel to the plane.
        if (dx * dx < 1.0000000116860974E-7D) {
            return null;
        } else {
            double ratio;
            // The ratio is the fraction of the way along the segment where x reaches the level;
            // only 0 to 1 lies between the two endpoints.
            return (ratio = (level - this.x) / dx) >= 0.0D && ratio <= 1.0D
                    ? of(this.x + dx * ratio, this.y + dy * ratio,
                    this.z + dz * ratio)
                    : null;
        }
    }

    // point on the segment towards other where z equals the given value, or null
    public final Vec3 clipAtZ(Vec3 other, double level) {
        double dx = other.x - this.x;
        double dy = other.y - this.y;
        double dz;
        double ratio;
        // Written as a single expression, but follows the same near-zero check and 0 to 1 ratio
        // test as clipAtX and clipAtY.
        return (dz = other.z - this.z) * dz < 1.0000000116860974E-7D
                ? null
                : (ratio = (level - this.z) / dz) >= 0.0D && ratio <= 1.0D
                ? of(this.x + dx * ratio, this.y + dy * ratio,
                this.z + dz * ratio)
                : null;
    }

    @Override
    public String toString() {
        // Builds the text from entries of the shared Strings table, with the same separator entry
        // between the components.
        return Strings.table[21] + this.x
                + Strings.table[56] + this.y
                + Strings.table[56] + this.z
                + Strings.table[22];
    }
}
