package unnamed;

/**
 * The item of a block that comes in several kinds by damage value: each kind shows the icon the
 * second block gives for it, keeps its damage as the placed block's metadata, and is named by
 * the block's name followed by the kind's name.
 */
public class MultiKindBlockItem extends BlockItem {
   public Block3 owner7;
   public String[] names;

   public MultiKindBlockItem(Block3 block, Block3 owner7, String[] names) {
      super(block);
      this.owner7 = owner7;
      this.names = names;
      // No durability; the damage value tells the kinds apart.
      this.maxDamage = 0;
      this.visible = true;
   }

   public BlockStateValue getParentAt(int damage) {
      return this.owner7.getSubItem(2, damage);
   }

   /**
    * The metadata the placed block gets for the damage value.
    */
   @Override
   public int getCount(int damage) {
      return damage;
   }

   /**
    * A damage value outside the kinds uses the first kind's name.
    */
   @Override
   public String describe(ItemStack stack) {
      int kind = stack.itemDamage;
      if (kind < 0 || kind >= this.names.length) {
         kind = 0;
      }
      return super.describe(stack) + "." + this.names[kind];
   }
}
