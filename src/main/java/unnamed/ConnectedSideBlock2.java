/*
 * A block that is never an opaque cube; when allowSelfConnect is false, it hides any face whose
 * block found at the given coordinates is this same block, and otherwise it leaves the decision to
 * the parent's face test.
 */
package unnamed;

   public class ConnectedSideBlock2 extends Block3 {
   
   public boolean allowSelfConnect;
   
   private Vector2D sideSouth;
   
   private AbstractCombatEntity sideEast;
   
   private ContainerScreen sideWest;
   
   private GameProfileListType sideNorth;
   
   public ConnectedSideBlock2(final Block material, final boolean self) {
      super(material);
      this.allowSelfConnect = self;
   }
   
   @Override
   public final boolean shouldSideBeRendered(final BlockAccess iblockaccess, final int i, final int j, final int k, final int l) {
      final Block3 block;
      block = iblockaccess.getBlockStateAt(i, j, k);
      // The comparison is by reference, so only this exact block instance suppresses the face.
      return !this.allowSelfConnect && block == this ? false : super.shouldSideBeRendered(iblockaccess, i, j, k, l);
   }
   
   @Override
   public boolean isOpaqueCube() {
      return false;
   }
   
}
