/*
 * A non-opaque block that never drops an item but releases experience when it is dropped as an
 * item.
 */
package unnamed;

import java.util.Random;

public final class OreBlock extends BlockPlacer {
   private Wolf oreTexture;
   private Creeper glowTexture;
   private JsonUtils harvestTool;
   private Object dropCount;

   @Override
   public final boolean isOpaqueCube() {
      return false;
   }

   public OreBlock() {
      super(Block.plankComponent);
   }

   @Override
   public final int quantityDropped(Random random) {
      return 0;
   }

   /**
    * Every metadata value gets a fresh ChunkDataTag.
    */
   @Override
   public final WorldTileEntity resolve(int meta) {
      return new ChunkDataTag();
   }

   @Override
   public final Item getItemDropped(int meta, Random random, int fortune) {
      return null;
   }

   @Override
   public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int level, float chance, int fortune) {
      super.dropBlockAsItemWithChance(world, x, y, z, level, chance, fortune);
      // The amount is 15 plus two draws of nextInt(15), each 0 to 14, so it ranges from 15 to 43
      // and clusters near 29.
      this.dropExperience(world, x, y, z, 15 + world.rand.nextInt(15) + world.rand.nextInt(15));
   }

   @Override
   public final Item getItem(AbstractWorld world, int x, int y, int z) {
      return Item.fromId(0);
   }
}
