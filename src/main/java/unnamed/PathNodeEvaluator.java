/*
 * Item whose overrides single out one block material and a few specific blocks: on those it loses
 * one durability when it breaks them, it reports 15 as its power on some of them, and it accepts
 * three of them in canStayOn. The constructor sets a stack limit of 1 along with the fixed index
 * and parent values.
 */
package unnamed;

public final class PathNodeEvaluator extends Item {

   private CaveBlock owner;
   private ClassNameCallable3 cloudTexture;


   @Override
   public final boolean checkImpact(ItemStack stack, AbstractWorld world, Block3 block, int x, int y, int z, LivingEntity entity) {
      Block3 destroyed = block;
      // The glass material and blocks A to D cost one point of damage and report true; every other
      // block falls through to the superclass.
      if(block.material != Block.glassComponent && block != Blocks.blockA && block != Blocks.blockB && block != Blocks.blockC && block != Blocks.blockD) {
         return super.checkImpact(stack, world, block, x, y, z, entity);
      } else {
         stack.damageItem(1, entity);
         return true;
      }
   }

   @Override
   public final boolean canStayOn(Block3 block) {
      // The result is true only for blocks A, E and D, and false for any other block.
      return block != Blocks.blockA && block != Blocks.blockE && block != Blocks.blockD?false:true;
   }

   @Override
   public final float getPower(ItemStack stack, Block3 block) {
      // Block A or any block of the glass material gives 15, block F gives 5, and all others defer
      // to the superclass.
      if(block != Blocks.blockA) {
         Block3 target = block;
         if(block.material != Block.glassComponent) {
            if(block == Blocks.blockF) {
               return 5.0F;
            }

            return super.getPower(stack, block);
         }
      }

      return 15.0F;
   }

   public PathNodeEvaluator() {
      int limit = 1;
      PathNodeEvaluator limitTarget = this;
      this.stackLimit = limit;
      int indexValue = 238;
      PathNodeEvaluator indexTarget = this;
      this.index = indexValue;
      EventType stage = EventType.INFO;
      PathNodeEvaluator parentTarget = this;
      this.parent = stage;
   }

}
