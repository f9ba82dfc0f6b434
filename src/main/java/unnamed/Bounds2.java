/*
 * Holds a public min/max range, 0 to Integer.MAX_VALUE by default, and a dirty flag; only this
 * class can construct instances.
 */
package unnamed;

public final class Bounds2 {
   public static char[] spaces = new char[]{' ', ' ', ' ', ' ', ' ', ' ', ' ', ' '};
   public int min = 0;
   public int max = Integer.MAX_VALUE;
   public boolean dirty = false;
   private RedstoneWireBlock3 source;
   private static Bounds2 instance;

   static {
      new Bounds2(false, 0, Integer.MAX_VALUE);
   }

   private Bounds2(boolean dirtyFlag, int minValue, int maxValue) {
   }
}
