/*
 * Holds a path as an array of nodes with a cursor index and an active count; isComplete turns true
 * once index reaches count, and positionFor turns a node into an entity-centred position.
 */
package unnamed;

public final class PathPoints {
   public PathNode[] points;
   private ClearableGenerator generator;
   private VineBlock2 vine;
   public int index;
   private Object decoder;
   private PineTreeFeature tree;
   public int count;

   public final boolean isComplete() {
      if (this.index >= this.count) {
         return true;
      }

      return false;
   }

   public final Vec3 positionFor(Entity entity, int pointIndex) {
      // The x and z offset is half of the truncated width plus one: width 0.6 gives (int)1.6 = 1,
      // so 0.5; width 1.5 gives 2, so 1.0. y is left as is.
      return Vec3.of(points[pointIndex].x + (double)(int)(entity.width + 1.0F) * 0.5D, points[pointIndex].y, points[pointIndex].z + (double)(int)(entity.width + 1.0F) * 0.5D);
   }

   public final Vec3 positionFor(Entity entity) {
      return this.positionFor(entity, this.index);
   }

   /**
    * Only array lengths and node coordinates are compared; index and count are ignored.
    */
   public final boolean sameAs(PathPoints other) {
      if (other == null) {
         return false;
      } else if (other.points.length != this.points.length) {
         return false;
      } else {
         for(int i = 0; i < this.points.length; ++i) {
            if (this.points[i].x != other.points[i].x || this.points[i].y != other.points[i].y || this.points[i].z != other.points[i].z) {
               return false;
            }
         }

         return true;
      }
   }

   public PathPoints(PathNode[] points) {
      this.points = points;
      this.count = points.length;
   }

   public final PathNode last() {
      // count rather than points.length picks the last node, and an empty path yields null.
      if (this.count > 0) {
         return this.points[this.count - 1];
      } else {
         return null;
      }
   }
}
