/*
 * Builds the scrolling list of key entries from the game settings' items, sorted, inserting a
 * heading label each time the registryName changes between neighbours. While building, it records
 * the widest formatted item description. Entries receive this list, and the static accessors let
 * them read its width, screen and owner.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class KeyBindingList extends AbstractSlotList {
   private int maxWidth = 0;
   private CurveDeserializer curveSource;
   private DisplayWindow owner;
   private ModeOption modeOption;
   private ChunkLightCache lightCache;
   private RegionVisitor[] colorLookup;
   private KeyBindingsScreen screen;
   private Entry renderer;

   /**
    * Static accessors expose private state to the entry widgets built with this list.
    */
   public static int getMaxWidth(KeyBindingList list) {
      return list.maxWidth;
   }

   public static KeyBindingsScreen getScreen(KeyBindingList list) {
      return list.screen;
   }

   public static DisplayWindow getOwner(KeyBindingList list) {
      return list.owner;
   }

   public KeyBindingList(KeyBindingsScreen screen, DisplayWindow owner) {
      super(owner, screen.screenWidth, screen.screenHeight, 63, screen.screenHeight - 32, 20);
      this.screen = screen;
      this.owner = owner;
      // Sorting a clone leaves the order of the settings' own array untouched.
      RegisteredItem[] items = (RegisteredItem[])ArrayUtils.clone(owner.gameSettings.items);
      // There is room for every item plus one heading per registered name, which the options'
      // keys fill when every registered key is among them.
      this.colorLookup = new RegionVisitor[items.length + RegisteredItem.getRegisteredNames().size()];
      // Headings follow changes of registryName in this sorted order, so items of one group get a
      // single heading only if the sort keeps them adjacent.
      Arrays.sort(items);
      int index = 0;
      // Starting from null makes the first item always get a heading, since no group equals null.
      String lastGroup = null;
      int length = items.length;

      for (int i = 0; i < length; i++) {
         RegisteredItem item = items[i];
         // registryName must be non-null, or equals throws.
         String group = item.registryName;
         // A heading entry is inserted whenever the group changes
         if (!group.equals(lastGroup)) {
            lastGroup = group;
            this.colorLookup[index++] = new TextLabelWidget(this, group);
         }

         // Tracks the widest formatted description across all items.
         int textWidth = owner.fontRenderer2.getStringWidth(TaskHub.format(item.ownerId));
         if (textWidth > this.maxWidth) {
            this.maxWidth = textWidth;
         }

         this.colorLookup[index++] = new SlotWidget(this, item, null);
      }
   }

   @Override
   public final int getItemCount() {
      // The count is the allotted array size, not the number of slots filled in the loop.
      return this.colorLookup.length;
   }

   @Override
   public final int getContentHeight() {
      // Adds 32 to the inherited content height.
      return super.getContentHeight() + 32;
   }

   @Override
   public final int getScrollbarX() {
      // Moves the scrollbar 15 to the right of the inherited position.
      return super.getScrollbarX() + 15;
   }

   @Override
   public final RegionVisitor getEntry(int index) {
      // Indexes outside the array throw ArrayIndexOutOfBoundsException.
      return this.colorLookup[index];
   }
}
