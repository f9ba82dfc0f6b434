/*
 * A non-opaque block whose icon is looked up by its stored name and which can skip drawing faces
 * it shares with another copy of itself.
 */
package unnamed;

public class NamedBlock extends Block3 {
   private CooldownWidget SoundRegistry;
   private JsonAssetLoader gameModeButton;
   private LocatedBlockState Object;
   private String name;
   private boolean allowSameAdjacent;

   @Override
   public boolean isOpaqueCube() {
      return false;
   }

   @Override
   public boolean shouldSideBeRendered(BlockAccess access, int x, int y, int z, int side) {
      Block3 neighbor = access.getBlockStateAt(x, y, z);
      // For the two leaf blocks, a face is always drawn when the metadata at (x, y, z) differs
      // from that one step back along the side's offsets; equal metadata against the same block
      // hides it.
      if (this == Blocks.leavesA || this == Blocks.leavesB) {
         if (
            access.getBlockMetadata(x, y, z)
               != access.getBlockMetadata(
                  x - DirectionOffsets.xOffsets[side], y - DirectionOffsets.yOffsets[side], z - DirectionOffsets.zOffsets[side]
               )
         ) {
            return true;
         }

         if (neighbor == this) {
            return false;
         }
      }

      // With allowSameAdjacent false, a face touching this same block is culled; every other case
      // goes to the superclass rule.
      return !this.allowSameAdjacent && neighbor == this ? false : super.shouldSideBeRendered(access, x, y, z, side);
   }

   public NamedBlock(String name, Block material, boolean allowSameAdjacent) {
      super(material);
      this.allowSameAdjacent = allowSameAdjacent;
      this.name = name;
   }

   @Override
   public void register(KeyedLookup registry) {
      this.icon = registry.resolve(this.name);
   }
}
