/*
 * Matches a crafting grid against three ingredient recipes and builds the resulting stack when one
 * fits. isVisible does the work: it clears result, counts each ingredient kind, then tests the
 * recipes in turn. It returns true only after storing a stack in result. getModel and getRenderer
 * read that stored stack afterwards, so getModel depends on a preceding successful isVisible call;
 * otherwise result is null and copy() throws.
 */
package unnamed;

import java.util.ArrayList;

public final class RecipeMatcher implements DataSource {
   @Override
   public final ItemStack getModel(CraftingGrid container) {
      // Returns a copy so callers can change it without touching the stored result.
      return this.result.copy();
   }

   @Override
   public final int getRenderPasses() {
      return 10;
   }

   @Override
   public final ItemStack getRenderer() {
      return this.result;
   }

   @Override
   public final boolean isVisible(CraftingGrid container, AbstractWorld world) {
      // Cleared first so a failed match leaves result null rather than keeping a stack from an
      // earlier grid.
      this.result = null;
      int paperCount = 0;
      int gunpowderCount = 0;
      int dyeCount = 0;
      int chargeCount = 0;
      int effectCount = 0;
      int shapeCount = 0;

      // count each kind of ingredient; any other item fails the match
      for (int cIndex = 0; cIndex < container.slots.length; cIndex++) {
         ItemStack stack;
         if ((stack = container.peekEntry(cIndex)) != null) {
            if (stack.item == DropTypes.gunpowder) {
               gunpowderCount++;
            } else if (stack.item == DropTypes.fireworkCharge) {
               chargeCount++;
            } else if (stack.item == DropTypes.dye) {
               dyeCount++;
            } else if (stack.item == DropTypes.paper) {
               paperCount++;
            } else if (stack.item == DropTypes.glowstoneDust) {
               // Glowstone dust and diamond both count as effect items.
               effectCount++;
            } else if (stack.item == DropTypes.diamond) {
               effectCount++;
            } else {
               if (stack.item != DropTypes.fireCharge
                  && stack.item != DropTypes.feather
                  && stack.item != DropTypes.goldNugget
                  && stack.item != DropTypes.skull) {
                  return false;
               }

               // Fire charge, feather, gold nugget and skull are the shape items.
               shapeCount++;
            }
         }
      }

      // Charges are left out of this sum, so the first recipe still allows them.
      int extraCount = effectCount + (dyeCount + shapeCount);
      // Gates all three recipes: for example, 4 gunpowder or 2 paper match nothing.
      if (gunpowderCount <= 3 && paperCount <= 1) {
         // First recipe needs 1 to 3 gunpowder, exactly one paper and no dye, shape or effect
         // items; any number of charges may be present. For example, 2 gunpowder, 1 paper and 1
         // charge gives fireworks with the byte value 2.
         if (gunpowderCount > 0 && paperCount == 1 && extraCount == 0) {
            this.result = new ItemStack(DropTypes.fireworks);
            // With no charges, the result carries no tag compound at all.
            if (chargeCount > 0) {
               NBTTagCompound rootTag = new NBTTagCompound();
               NBTTagCompound rocketTag = new NBTTagCompound();
               ListTag charges = new ListTag();

               for (int index = 0; index < container.slots.length; index++) {
                  ItemStack stack;
                  // A charge lacking a compound of type id 10 under this key still passed the
                  // counting loop but adds nothing to the list.
                  if ((stack = container.peekEntry(index)) != null
                     && stack.item == DropTypes.fireworkCharge
                     && stack.hasTagCompound()
                     && stack.tagCompound.hasKeyOfType(AttributeNames.strings[873], 10)) {
                     charges.addTag(stack.tagCompound.get(AttributeNames.strings[873]));
                  }
               }

               rocketTag.put(StringTable5.strings[925], charges);
               rocketTag.setByte(CrashMessages.strings[784], (byte)gunpowderCount);
               rootTag.put(CrashMessages.strings[783], rocketTag);
               this.result.tagCompound = rootTag;
            }

            return true;
         }

         // Second recipe needs exactly one gunpowder, at least one dye, at most one shape item,
         // and no paper or charges; effect items are not limited. For example, gunpowder, 2 dyes
         // and a feather give a charge with two colors and shape 4.
         if (gunpowderCount == 1 && paperCount == 0 && chargeCount == 0 && dyeCount > 0 && shapeCount <= 1) {
            this.result = new ItemStack(DropTypes.fireworkCharge);
            NBTTagCompound rootTag = new NBTTagCompound();
            NBTTagCompound chargeTag = new NBTTagCompound();
            // Stays 0 when no shape item is present; because shapeCount is at most 1, only one
            // assignment below can happen.
            int shape = 0;
            ArrayList colors = new ArrayList();

            for (int index = 0; index < container.slots.length; index++) {
               ItemStack stack;
               if ((stack = container.peekEntry(index)) != null) {
                  if (stack.item == DropTypes.dye) {
                     // Adds one color per dye stack, in slot order, whatever the stack count.
                     colors.add(DyeItem.colors[stack.itemDamage]);
                  } else if (stack.item == DropTypes.glowstoneDust) {
                     chargeTag.setBoolean(StringTable5.strings[926], true);
                  } else if (stack.item == DropTypes.diamond) {
                     chargeTag.setBoolean(StringTable5.strings[931], true);
                  } else if (stack.item == DropTypes.fireCharge) {
                     shape = 1;
                  } else if (stack.item == DropTypes.feather) {
                     shape = 4;
                  } else if (stack.item == DropTypes.goldNugget) {
                     shape = 2;
                  } else if (stack.item == DropTypes.skull) {
                     shape = 3;
                  }
               }
            }

            // Unboxes the list into an int array for putIntArray.
            int[] colorArr = new int[colors.size()];

            for (int colorIndex = 0; colorIndex < colorArr.length; colorIndex++) {
               colorArr[colorIndex] = (Integer)colors.get(colorIndex);
            }

            chargeTag.putIntArray(StringTable5.strings[932], colorArr);
            chargeTag.setByte(StringTable2.strings[782], (byte)shape);
            rootTag.put(AttributeNames.strings[873], chargeTag);
            this.result.tagCompound = rootTag;
            return true;
         }

         // Third recipe needs exactly one charge plus dyes only, with no gunpowder or paper. The
         // check dyeCount == extraCount rules out shape and effect items. For example, a charge
         // and 3 dyes give a copy of that charge with three fade colors.
         if (gunpowderCount == 0 && paperCount == 0 && chargeCount == 1 && dyeCount > 0 && dyeCount == extraCount) {
            ArrayList fadeColors = new ArrayList();

            for (int index = 0; index < container.slots.length; index++) {
               ItemStack stack;
               if ((stack = container.peekEntry(index)) != null) {
                  if (stack.item == DropTypes.dye) {
                     fadeColors.add(DyeItem.colors[stack.itemDamage]);
                  } else if (stack.item == DropTypes.fireworkCharge) {
                     // The grid's stack is copied so it is left unchanged, and the result is
                     // forced to a count of 1.
                     this.result = stack.copy();
                     this.result.count = 1;
                  }
               }
            }

            int[] fadeArr = new int[fadeColors.size()];

            for (int colorIndex = 0; colorIndex < fadeArr.length; colorIndex++) {
               fadeArr[colorIndex] = (Integer)fadeColors.get(colorIndex);
            }

            // A charge with no tag compound cannot take fade colors, so the grid does not match.
            if (this.result != null && this.result.hasTagCompound()) {
               NBTTagCompound chargeTag;
               if ((chargeTag = this.result.tagCompound.getCompound(AttributeNames.strings[873])) == null) {
                  return false;
               }

               chargeTag.putIntArray(StringTable5.strings[933], fadeArr);
               return true;
            }

            return false;
         }

         return false;
      }

      return false;
   }

   /**
    * Written only by isVisible. getRenderer returns this object itself, while getModel returns a
    * copy.
    */
   private ItemStack result;
   private BlobGenerator2 parent;
}
