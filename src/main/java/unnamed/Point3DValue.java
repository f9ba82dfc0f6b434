package unnamed;

/**
 * A fixed point given by its three coordinates.
 */
public class Point3DValue implements Point3D {
   protected final double x;
   protected final double y;
   protected final double z;

   public Point3DValue(double x, double y, double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   @Override
   public double getX() {
      return this.x;
   }

   @Override
   public double getY() {
      return this.y;
   }

   @Override
   public double getZ() {
      return this.z;
   }
}
