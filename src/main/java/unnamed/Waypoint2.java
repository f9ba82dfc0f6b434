/*
 * Serializable waypoint with a position, color, icon, label and a set of dimensions. Its X and Z
 * getters read the current player's dimension on each call and divide by 8 in dimension -1.
 * distanceSq builds on those getters, and compareTo uses it so that waypoints closer to the
 * current player sort first. Because of this, the ordering depends on where the player is when the
 * comparison runs.
 */
package unnamed;

import java.io.Serializable;
import java.util.TreeSet;

public final class Waypoint2 implements Serializable, Comparable {
   private static final long serialVersionUID = 8136790917447997951L;
   public String name;
   public int x;
   public int z;
   public int y;
   public boolean active = true;
   public boolean visible = true;
   public boolean showOnMap;
   public boolean enabled;
   public String icon = Strings.stringTable[3];
   public String label = Strings.stringTable[3];
   public boolean flagged = false;
   public String group = Strings.stringTable[3];
   public float red;
   public float green;
   public float blue;
   public TreeSet<Integer> dimensions = new TreeSet<>();
   public boolean shown;
   public boolean hidden;
   private EntityTracker tracker;
   private Object link;
   private Object colorSource;

   public int getZ() {
      // Integer division truncates toward zero: 100 gives 12, and -100 gives -12.
      return DisplayWindow.getInstance().player.dimension == -1 ? this.z / 8 : this.z;
   }

   public int getX() {
      return DisplayWindow.getInstance().player.dimension == -1 ? this.x / 8 : this.x;
   }

   public Waypoint2(
      String name,
      int x,
      int z,
      int y,
      boolean enabled,
      float red,
      float green,
      float blue,
      String icon,
      String label,
      TreeSet<Integer> dimensions
   ) {
      // These defaults are replaced by the color parameters a few lines further down.
      this.red = 0.0F;
      this.green = 1.0F;
      this.blue = 0.0F;
      this.name = name;
      this.x = x;
      this.z = z;
      this.y = y;
      // The visible field keeps its default of true.
      this.enabled = enabled;
      this.red = red;
      this.green = green;
      this.blue = blue;
      this.icon = icon;
      this.label = label;
      this.dimensions = dimensions;
   }

   public Waypoint2(
      String name,
      int x,
      int z,
      int y,
      boolean enabled,
      float red,
      float green,
      float blue,
      String icon,
      String label,
      TreeSet<Integer> dimensions,
      boolean isNative,
      boolean hidden
   ) {
      this(name, x, z, y, enabled, red, green, blue, icon, label, dimensions);
      // The dimensions set must be non-null here, since contains is called on it.
      this.flagged = true;
      if (!dimensions.contains(DisplayWindow.getInstance().player.dimension)) {
         // A waypoint created for a dimension set without the player's current dimension starts
         // invisible, which makes isActive false.
         this.visible = false;
      }
   }

   /**
    * x is measured against posX and z against posZ, both after the dimension -1 scaling;
    * y is never scaled.
    */
   public double distanceSq(MotionEntity other) {
      double d1 = this.getX() - other.posX;
      double d2 = this.y - other.posY;
      double d3 = this.getZ() - other.posZ;
      return d1 * d1 + d2 * d2 + d3 * d3;
   }

   public boolean isActive() {
      // All three flags must be true.
      return this.enabled && this.active && this.visible;
   }

   @Override
   public int compareTo(Object o) {
      MotionEntity player = DisplayWindow.getInstance().player;
      // A smaller squared distance sorts first, and an argument that isn't a Waypoint2 fails the
      // cast.
      return Double.compare(this.distanceSq(player), ((Waypoint2)o).distanceSq(player));
   }
}
