/*
 * A block that reports itself as non-opaque, transparent and non-solid; its constructor runs the
 * parent constructor first and then marks the block visible with level 1.
 */
package unnamed;

   public final class NonSolidBlock extends Block {
   
   private GeneralUtils upNeighbour;
   
   private EntityShadowRenderer rightNeighbour;
   
   private GeneralUtils leftNeighbour;
   
   public NonSolidBlock(final ColorCode material) {
      super(material);
      this.visible = true;
      this.level = 1;
   }
   
   @Override
   public final boolean isOpaque() {
      return false;
   }
   
   @Override
   public final boolean isTransparent() {
      return true;
   }
   
   @Override
   public final boolean isSolid() {
      return false;
   }
   
}
