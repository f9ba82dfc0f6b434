/*
 * Places an item by spawning a firework rocket entity where the player clicks, on the server only.
 * The item uses up one from the stack unless the player has instant build. Its tooltip reads a
 * nested compound from the stack's tag: it shows one optional string value, then the lines
 * StatusTooltipItem builds for each entry in a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TooltipAppender extends Item {
   @Override
   public final boolean checkSweep(ItemStack stack, AbstractCombatEntity player, AbstractWorld world, int x, int y, int z, int side, float hitX, float hitY, float hitZ) {
      // On the client, nothing is spawned and false is returned.
      if (world.isRemote) {
         return false;
      } else {
         // The spawn point is the block position plus the hit offset inside the block, for example
         // x=10 and hitX=0.5 gives 10.5.
         world.addEntity(new FireworkRocketEntity(world, (double)((float)x + hitX), (double)((float)y + hitY), (double)((float)z + hitZ), stack));
         if (!player.abilities.instantBuild) {
            stack.count--;
         }

         return true;
      }
   }

   @Override
   public final void addInformation(ItemStack itemstack, AbstractCombatEntity entityplayer, List list, boolean advanced) {
      if (itemstack.hasTagCompound()) {
         NBTTagCompound tag;
         if ((tag = itemstack.tagCompound.getCompound(StringTable.strings[783])) != null) {
            // The line is added only when the key is present with the requested type.
            if (tag.hasKeyOfType(StringTable.strings[784], 99)) {
               list.add(TextFormatter.format(ClientStringTable.strings[62]) + StringTable2.strings[113] + tag.getString(StringTable.strings[784]));
            }

            ListTag entries;
            if ((entries = tag.getList(StringTable5.strings[925], 10)) != null && entries.size() > 0) {
               for(int index = 0; index < entries.size(); ++index) {
                  NBTTagCompound entry;
                  // A fresh list for each entry keeps the prefixing below limited to that entry's
                  // own lines.
                  List lines = new ArrayList();
                  entry = entries.getCompound(index);
                  StatusTooltipItem.addTooltipLines(entry, lines);
                  if (lines.size() > 0) {
                     // The loop starts at 1, so each entry's first line is left as is and every
                     // later line gets the prefix; an entry that yields no lines adds nothing.
                     for(int line = 1; line < lines.size(); ++line) {
                        lines.set(line, StringTable3.literals[583] + lines.get(line));
                     }

                     list.addAll(lines);
                  }
               }
            }
         }
      }
   }
}
