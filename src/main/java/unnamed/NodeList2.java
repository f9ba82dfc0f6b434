/*
 * Holds a list of BlockLocation entries, each with a required origin stack, an optional extra
 * stack and a third stack. The list is filled from a network buffer or a tag list, and findMatch
 * picks an entry whose requirements the given stacks meet.
 */
package unnamed;

import java.util.ArrayList;

public final class NodeList2 extends ArrayList {
   /**
    * Replaces the first sameAs entry only when the new one isBefore it, and otherwise keeps the
    * existing entry. It appends only when no entry is sameAs, so each call adds at most one entry.
    */
   public final void addOrReplace(BlockLocation var1) {
      int var2 = 0;

      while(true) {
         if (var2 < this.size()) {
            BlockLocation var5;
            if (var1.sameAs(var5 = (BlockLocation)this.get(var2))) {
               if (!var1.isBefore(var5)) {
                  return;
               }

               this.set(var2, var1);
               return;
            }

            ++var2;
            continue;
         }

         this.add(var1);
         return;
      }
   }

   public static NodeList2 readFrom(PacketByteBuf var0) {
      NodeList2 var1 = new NodeList2();
      // The mask reads the byte as unsigned, so the count ranges from 0 to 255.
      int var2 = var0.readByte() & 255;

      for(int var3 = 0; var3 < var2; ++var3) {
         ItemStack var5 = var0.readItemStack();
         ItemStack var6 = var0.readItemStack();
         ItemStack var7 = null;
         if (var0.readBoolean()) {
            var7 = var0.readItemStack();
         }

         boolean var8 = var0.readBoolean();
         // The third stack read goes in the middle argument and the second stack read goes last.
         BlockLocation var9 = new BlockLocation(var5, var7, var6);
         if (var8) {
            var9.count = var9.threshold;
         }

         var1.add(var9);
      }

      return var1;
   }

   public NodeList2(NBTTagCompound var1) {
      // Type 10 asks for a list of compound tags.
      ListTag var2 = var1.getList(StringTable5.strings[42], 10);

      for(int var3 = 0; var3 < var2.size(); ++var3) {
         NBTTagCompound var4 = var2.getCompound(var3);
         this.add(new BlockLocation(var4));
      }

   }

   public final BlockLocation findMatch(ItemStack var1, ItemStack var2, int var3) {
      BlockLocation var5;
      int var4;
      // A hint from 1 to size-1 checks only that entry. Zero or an out-of-range hint, such as -1
      // or size, scans the whole list and returns the first match.
      if (var3 > 0 && var3 < this.size()) {
         var4 = var3;
         var5 = (BlockLocation)this.get(var4);
         if (var1.item == var5.origin.item && var1.count >= var5.origin.count) {
            // Both extras must be absent, or both present with the same item and enough count.
            if (var5.hasExtra() || var2 != null) {
               if (!var5.hasExtra() || var2 == null) {
                  return null;
               }

               if (var2.item != var5.extra.item) {
                  return null;
               }

               if (var2.count < var5.extra.count) {
                  return null;
               }
            }

            return var5;
         } else {
            return null;
         }
      } else {
         var4 = 0;

         while(true) {
            if (var4 < this.size()) {
               var5 = (BlockLocation)this.get(var4);
               if (var1.item != var5.origin.item) {
                  ++var4;
                  continue;
               }

               if (var1.count < var5.origin.count) {
                  ++var4;
                  continue;
               }

               if (var5.hasExtra() || var2 != null) {
                  if (!var5.hasExtra() || var2 == null) {
                     ++var4;
                     continue;
                  }

                  if (var2.item != var5.extra.item) {
                     ++var4;
                     continue;
                  }

                  if (var2.count < var5.extra.count) {
                     ++var4;
                     continue;
                  }
               }

               return var5;
            }

            return null;
         }
      }
   }

   public NodeList2() {
   }
}
