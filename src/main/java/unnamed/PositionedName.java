/*
 * Holds a name with x and y coordinates and sorts by x from largest to smallest.
 */
package unnamed;

public final class PositionedName implements Comparable {
   private TreeNodeRenderer owner;
   public String name;
   private GeneralUtils shape;
   private BlockPosition kind;
   private DepthTracker tag;
   public double x;
   private GeneralUtils meta;
   public double y;
   private Object flags;

   public final int hashKey() {
      // The mask keeps only low bits, so the result is never negative and lies between 4473924 and
      // 4473924 + 11184810.
      return (this.name.hashCode() & 11184810) + 4473924;
   }

   @Override
   public final int compareTo(Object var1) {
      PositionedName var2 = (PositionedName)var1;
      // When x is equal, the names decide in reverse order; y never takes part.
      return var2.x < this.x?-1:(var2.x > this.x?1:var2.name.compareTo(this.name));
   }

   public PositionedName(String var1, double var2, double var4) {
      this.name = var1;
      this.x = var2;
      this.y = var4;
   }
}
