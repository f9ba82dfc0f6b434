/*
 * Tool item whose mining power is the fixed bonusMultiplier for blocks with torch, sign or ore
 * material, and the superclass's result for every other block. The constructor hands the
 * superclass 3.0 together with a shared set of seven blocks, built once in the static initializer.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class MiningTool extends ConditionalAttributeBonus {
   private static Set effectiveBlocks;
   private ClassWrapper material;
   private Object harvestRule;

   public MiningTool(ToolMaterial toolMaterial) {
      super(3.0F, toolMaterial, effectiveBlocks);
   }

   @Override
   public final float getPower(ItemStack stack, Block3 block) {
      Block3 sameBlock = block;
      if (block.material != Block.torchComponent) {
         sameBlock = block;
         if (block.material != Block.signComponent) {
            sameBlock = block;
            if (block.material != Block.oreComponent) {
               return super.getPower(stack, block);
            }
         }
      }

      return this.bonusMultiplier;
   }

   static {
      effectiveBlocks = Sets.newHashSet(new Block3[]{Blocks.grass, Blocks.planks, Blocks.glass, Blocks.sign, Blocks.stone, Blocks.clay, Blocks.ice});
   }
}
