/*
 * A shaped grid recipe that matches a width by height pattern against a 3 by 3 crafting grid at
 * every fitting offset, both mirrored and as given. getModel returns a fresh copy of the default
 * stack, and once lock() has been called it also copies an NBT tag onto it from the crafting
 * inputs.
 */
package unnamed;

public class TileGrid implements DataSource {

   /**
    * Pattern stacks in row-major order, so the cell (x, y) is at x + y * width and the array is
    * expected to hold width * height entries.
    */
   private ItemStack[] tiles;
   private int width;
   private IntPacket lock;
   private boolean locked;
   private ItemStack defaultTile;
   private int height;


   @Override
   public final ItemStack getRenderer() {
      return this.defaultTile;
   }

   public final TileGrid lock() {
      this.locked = true;
      return this;
   }

   @Override
   public final int getRenderPasses() {
      return this.width * this.height;
   }

   private boolean matchesAt(CraftingGrid inventory, int offsetX, int offsetY, boolean mirrored) {
      for(int column = 0; column < 3; ++column) {
         for(int row = 0; row < 3; ++row) {
            int localX = column - offsetX;
            int localY = row - offsetY;
            ItemStack expected = null;
            // Grid cells outside the pattern's footprint expect an empty slot, so extra items
            // anywhere in the grid make the match fail.
            if(localX >= 0 && localY >= 0 && localX < this.width && localY < this.height) {
               if(mirrored) {
                  // Mirroring flips the column inside the pattern: with width 2, localX 0 reads
                  // index 1 and localX 1 reads index 0 of the same row.
                  expected = this.tiles[this.width - localX - 1 + localY * this.width];
               } else {
                  expected = this.tiles[localX + localY * this.width];
               }
            }

            ItemStack actual = inventory.getSlotAt(column, row);
            if(actual != null || expected != null) {
               if(actual == null && expected != null || actual != null && expected == null) {
                  return false;
               }

               if(expected.item != actual.item) {
                  return false;
               }

               // 32767 matches any damage value
               if(expected.itemDamage != '\u7fff' && expected.itemDamage != actual.itemDamage) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   @Override
   public ItemStack getModel(CraftingGrid inventory) {
      ItemStack result = this.defaultTile.copy();
      if(this.locked) {
         // Every slot is checked and each tagged stack overwrites the previous tag, so the last
         // tagged slot in slot order decides the result's tag.
         for(int i = 0; i < inventory.slots.length; ++i) {
            ItemStack slot = inventory.peekEntry(i);
            if(slot != null && slot.hasTagCompound()) {
               NBTTagCompound tag = (NBTTagCompound)slot.tagCompound.copy();
               result.tagCompound = tag;
            }
         }
      }

      return result;
   }

   public TileGrid(int width, int height, ItemStack[] tiles, ItemStack defaultTile) {
      this.width = width;
      this.height = height;
      this.tiles = tiles;
      this.defaultTile = defaultTile;
   }

   @Override
   public boolean isVisible(CraftingGrid inventory, AbstractWorld world) {
      // Offsets run from 0 to 3 - size, so a 2-wide pattern is tried at x offsets 0 and 1, and a 3
      // by 3 pattern is tried only at offset (0, 0).
      for(int offsetX = 0; offsetX <= 3 - this.width; ++offsetX) {
         for(int offsetY = 0; offsetY <= 3 - this.height; ++offsetY) {
            // The mirrored layout is tried first at each offset, and the first match at any offset
            // ends the search.
            if(this.matchesAt(inventory, offsetX, offsetY, true)) {
               return true;
            }

            if(this.matchesAt(inventory, offsetX, offsetY, false)) {
               return true;
            }
         }
      }

      return false;
   }

}
