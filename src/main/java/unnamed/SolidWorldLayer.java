/*
 * A block built with true passed to its base, whose getSubItem ignores both keys and always
 * returns stone's value for keys (1, 0).
 */
package unnamed;

public final class SolidWorldLayer extends AbstractWireBlock {
   private FormattedException layerFactory;
   private StringTag2 source;

   public SolidWorldLayer() {
      super(true);
   }

   @Override
   public final BlockStateValue getSubItem(int var1, int var2) {
      Block3 var10000 = Blocks.stone;
      int var3 = 1;
      Block3 var4 = var10000;
      return var10000.getSubItem(var3, 0);
   }
}
