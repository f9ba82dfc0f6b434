/*
 * A tool rule whose canStayOn gates blocks by the source material's level and whose getPower gives
 * a fixed bonus for three materials. The constructor passes 2.0F and the speedBlocks set to
 * ConditionalAttributeBonus.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Set;

public final class SpeedModifierRule extends ConditionalAttributeBonus {
   /**
    * A shared static set handed to the superclass by every instance.
    */
   private static Set speedBlocks = Sets.newHashSet(new Block3[]{Blocks.cobblestone, Blocks.doubleStoneSlab, Blocks.stoneSlab, Blocks.stone, Blocks.sandstone, Blocks.mossyCobblestone, Blocks.ironOre, Blocks.ironBlock, Blocks.coalOre, Blocks.goldBlock, Blocks.goldOre, Blocks.diamondOre, Blocks.diamondBlock, Blocks.ice, Blocks.netherrack, Blocks.lapisOre, Blocks.lapisBlock, Blocks.redstoneOre, Blocks.litRedstoneOre, Blocks.rail, Blocks.detectorRail, Blocks.goldenRail, Blocks.activatorRail});
   private DefaultConfig fallRule;

   @Override
   public final boolean canStayOn(Block3 block) {
      // An equality test, so a level of 4 would be refused here while passing every other check.
      if(block == Blocks.obsidian) {
         if(this.source.level == 3) {
            return true;
         } else {
            return false;
         }
      } else {
         if(block != Blocks.diamondBlock && block != Blocks.diamondOre) {
            if(block != Blocks.emeraldOre && block != Blocks.emeraldBlock) {
               if(block != Blocks.goldBlock && block != Blocks.goldOre) {
                  if(block != Blocks.ironBlock && block != Blocks.ironOre) {
                     if(block != Blocks.lapisBlock && block != Blocks.lapisOre) {
                        if(block != Blocks.redstoneOre && block != Blocks.litRedstoneOre) {
                           // Any block not named above passes only if its material is one of these
                           // three components, whatever the level.
                           if(block.material != Block.plankComponent) {
                              if(block.material != Block.sealedComponent) {
                                 if(block.material != Block.fanComponent) {
                                    return false;
                                 }
                              }
                           }

                           return true;
                        } else {
                           // Covers both redstoneOre and litRedstoneOre, so the lit form needs the
                           // same level.
                           if(this.source.level >= 2) {
                              return true;
                           } else {
                              return false;
                           }
                        }
                     } else {
                        if(this.source.level > 0) {
                           return true;
                        } else {
                           return false;
                        }
                     }
                  } else {
                     if(this.source.level > 0) {
                        return true;
                     } else {
                        return false;
                     }
                  }
               } else {
                  if(this.source.level >= 2) {
                     return true;
                  } else {
                     return false;
                  }
               }
            } else {
               if(this.source.level >= 2) {
                  return true;
               } else {
                  return false;
               }
            }
         } else {
            if(this.source.level >= 2) {
               return true;
            } else {
               return false;
            }
         }
      }
   }

   @Override
   public final float getPower(ItemStack stack, Block3 block) {
      // Only these three materials skip the superclass and get bonusMultiplier, whatever the
      // stack.
      if(block.material != Block.sealedComponent) {
         if(block.material != Block.fanComponent) {
            if(block.material != Block.plankComponent) {
               return super.getPower(stack, block);
            }
         }
      }

      return this.bonusMultiplier;
   }

   public SpeedModifierRule(ToolMaterial source) {
      // Every instance shares speedBlocks, so the set is never copied per material.
      super(2.0F, source, speedBlocks);
   }
}
