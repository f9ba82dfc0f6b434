/*
 * A MushroomBlock subclass that picks one of four sprites by metadata and returns fixed drops from
 * DropTypes. At the highest metadata it adds a rare bonus drop on the server. register must run
 * before getSubItem, because sprites is only filled there.
 */
package unnamed;

import com.jagrosh.discordipc.entities.DiscordBuild;

public final class CustomBlockRenderer extends MushroomBlock {
   private LocatedBlockState textureManager;
   private SittableAnimal entityRenderer;
   private Object modelRegistry;
   private TextLabelWidget renderDispatcher;
   private BlockStateValue[] sprites;
   private HumanoidModel3 fluidRenderer;
   private BanPlayerCommand cloudListId;
   private AbstractRenderBase itemRenderer;
   private DiscordBuild build;

   @Override
   public final Item getNoneDrop() {
      return DropTypes.bonusItemsTouched;
   }

   @Override
   public final BlockStateValue getSubItem(int side, int meta) {
      // Metadata 0-1 map to sprite 0, 2-3 to sprite 1, and 4-6 to sprite 2. Metadata 6 is folded
      // to 5 so that 6>>1 gives 2, not 3. Metadata 7 or more uses sprite 3.
      return meta < 7?this.sprites[(meta == 6?5:meta) >> 1]:this.sprites[3];
   }

   @Override
   public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int meta, float chance, int fortune) {
      super.dropBlockAsItemWithChance(world, x, y, z, meta, chance, fortune);
      // Only on the server and at metadata 7 or above, one roll in 50 adds a dropItem stack on top
      // of the normal drops.
      if(!world.isRemote && meta >= 7 && world.rand.nextInt(50) == 0) {
         this.dropItemStack(world, x, y, z, new ItemStack(DropTypes.dropItem));
      }

   }

   @Override
   public final Item getDefaultDrop() {
      return DropTypes.bonusItemsTouched;
   }

   @Override
   public final void register(KeyedLookup lookup) {
      this.sprites = new BlockStateValue[4];

      // Each sprite name is the description id, then a fixed separator string, then the index 0 to
      // 3.
      for(int index = 0; index < this.sprites.length; ++index) {
         this.sprites[index] = lookup.resolve(this.getDescriptionId() + LiteralStrings.strings[847] + index);
      }

   }
}
