/*
 * Marks a point by world and x/z coordinates with a boolean flag. The copy constructor copies
 * those four public fields only, leaving parent, cost and heuristic null in the new instance.
 */
package unnamed;

public class Waypoint {

   public ResourceLocation world;
   public boolean closed;
   public double posX;
   private Waypoint parent;
   public double posZ;
   private TypeMapping cost;
   private HueComparator heuristic;


   public Waypoint(ResourceLocation world, double x, double z, boolean enabled) {
      this.world = world;
      this.posX = x;
      this.posZ = z;
      this.closed = enabled;
   }

   public Waypoint(Waypoint other) {
      this.world = other.world;
      this.posX = other.posX;
      this.posZ = other.posZ;
      this.closed = other.closed;
   }
}
