/*
 * Pairs a class with an index and dimension, passing the weight up to the superclass.
 */
package unnamed;

public final class ClassRef2 extends Slot3 {
   public int dimension;
   private SpawnCache biomeTint;
   private EnumOrdinalMap2 activeState;
   public Class clazz;
   public int index;

   public ClassRef2(Class clazz, int weight, int index, int dimension) {
      super(weight);
      this.clazz = clazz;
      this.index = index;
      this.dimension = dimension;
   }

   @Override
   public final String toString() {
      // Joins the class's simple name, index, dimension and inherited slotIndex, separated by
      // table strings.
      return this.clazz.getSimpleName()
         + StringTable5.strings[466]
         + this.index
         + StringConstants.stringTable[710]
         + this.dimension
         + StringTable5.strings[467]
         + this.slotIndex;
   }
}
