/*
 * Describes a block with six subtypes, each named from a string table, that always drops the item
 * built from Blocks.dropBlock. Metadata picks the subtype name. Metadata masked to its low three
 * bits also sets the damage of stacked drops and the value passed on to Blocks.stateHolder.
 * getSubBlocks lists one stack per subtype for every item except the one built from
 * Blocks.excludedBlock.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class ItemProvider extends AbstractPipeBlock {
   private ButtonMenuScreen settings;
   private EnumerationWrapper biomeSource;
   private NamedEntry worldSource;
   private ModelHolder blockStates;
   private Object decorator;
   private MountPlayerCommand mountCommand;
   private static String[] subtypeNames = new String[]{StringTable3.literals[420], StringTable3.literals[421], StringTable3.literals[422], StringTable3.literals[423], StringTable3.literals[424], StringTable3.literals[425]};

   public ItemProvider(boolean flag) {
      super(flag, Block.torchComponent);
      this.interpolator = EventType.NONE;
   }

   @Override
   public final String getSideTexture(int meta) {
      // Negative metadata, or metadata of six or more, falls back to the first subtype name
      // instead of indexing out of bounds.
      if(meta < 0 || meta >= subtypeNames.length) {
         meta = 0;
      }

      return super.getUnlocalizedName() + StringTable2.literals[203] + subtypeNames[meta];
   }

   @Override
   public final void register(KeyedLookup lookup) {
   }

   @Override
   public final Item getItemDropped(int meta, Random random, int fortune) {
      return Item.fromSource(Blocks.dropBlock);
   }

   @Override
   public final ItemStack createStackedBlock(int meta) {
      // The stack always holds two items, and the mask keeps damage in 0..7, so metadata 13 gives
      // damage 5.
      return new ItemStack(Item.fromSource(Blocks.dropBlock), 2, meta & 7);
   }

   @Override
   public final void getSubBlocks(Item item, List list) {
      if(item != Item.fromSource(Blocks.excludedBlock)) {
         // The stacks get damage values 0 to 5, one per entry in subtypeNames.
         for(int index = 0; index < subtypeNames.length; ++index) {
            list.add(new ItemStack(item, 1, index));
         }
      }

   }

   @Override
   public final BlockStateValue getSubItem(int side, int meta) {
      // Uses the same three-bit mask as createStackedBlock.
      return Blocks.stateHolder.getSubItem(side, meta & 7);
   }
}
