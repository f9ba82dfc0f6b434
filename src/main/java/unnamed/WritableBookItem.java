/*
 * Item limited to one per stack that opens an editor on use and can check whether a tag holds
 * acceptable lines.
 */
package unnamed;

import com.jagrosh.discordipc.entities.User;

public final class WritableBookItem extends Item {
   private PendingRequestQueue pending;
   private Object session;
   private WritableBookItem channel;
   private User user;

   public WritableBookItem() {
      this.stackLimit = 1;
   }

   /**
    * A tag is accepted only if it holds the key with type id 9. Each element of the list read with
    * type 8 is then checked. An empty list passes. A null line fails, and so does a line longer
    * than 256 characters, so a line of exactly 256 is allowed.
    */
   public static boolean isValid(NBTTagCompound tag) {
      if (tag == null) {
         return false;
      } else if (!tag.hasKeyOfType(SharedStrings.strings[292], 9)) {
         return false;
      } else {
         ListTag list = tag.getList(SharedStrings.strings[292], 8);

         for(int i = 0; i < list.size(); ++i) {
            String line;
            if ((line = list.getString(i)) == null) {
               return false;
            }

            if (line.length() > 256) {
               return false;
            }
         }

         return true;
      }
   }

   @Override
   public final ItemStack resolve(ItemStack itemStack, AbstractWorld world, AbstractCombatEntity player) {
      // The same stack is returned unchanged after the player is asked to open the editor for it.
      player.openEditor(itemStack);
      return itemStack;
   }
}
