/*
 * Draws a container window and turns mouse and key input into slot clicks, each applied to the
 * player's open container and then sent as a packet through clickSlot. The input handlers share
 * one set of state: the slot under the mouse from the last frame (pendingSlot), the set of slots
 * covered by a drag, the touchscreen drag stack, and double-click timing. drawScreen paints the
 * subclass background, then each slot with drag previews and hover highlight, then the cursor
 * stack, the touch return animation and the tooltip. initGui must run before any input, because it
 * centres the window and makes this container the player's open container.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public abstract class AbstractInventoryGui extends WidgetScreen {
   private PipelineInitializer drawHelper;
   /**
    * Stack under the mouse at the last shift-click; a shift double-click only moves slots that can
    * accept it.
    */
   private ItemStack heldStack;
   /**
    * Slot the touch return animation travels towards.
    */
   private Slot dragSourceSlot;
   public int guiLeft;
   public AbstractContainer container;
   /**
    * Items that would stay on the cursor after the planned drag split; computed by updateDragSplit
    * and shown on the cursor while more than one slot is covered.
    */
   private int dragRemaining;
   private int dragButton;
   /**
    * When true, the next mouse release returns early. It is set when the press already performed
    * the click, and it starts true so that the first release after the screen opens does nothing.
    */
   private boolean ignoreMouseUp;
   public int guiTop;
   /**
    * Drag split mode taken from the button that started the drag: 0 for button 0, 1 for button 1.
    */
   private int dragMode;
   private int returnOffsetX;
   /**
    * Slots covered by the current drag. Being a set, each slot is counted once however often the
    * mouse passes over it.
    */
   public Set dragSlots;
   /**
    * Touchscreen only: slot that holds items and was pressed; cleared on release.
    */
   private Slot clickedSlot;
   private Object clickedSlotType;
   private long returnStartTime;
   /**
    * Touchscreen only: stack being carried. It stays null until the pointer first leaves
    * clickedSlot.
    */
   private ItemStack dragStack;
   public static ResourceLocation slotTexture;
   public int guiHeight;
   private boolean dragging;
   public int guiWidth;
   private int returnOffsetY;
   /**
    * Touchscreen only: last slot the carried stack moved over, used with doubleClickTime to pace
    * one-item deposits.
    */
   private Slot previousSlot;
   private boolean rightClick;
   /**
    * Button and time of the previous press, compared by the next press to detect a double-click.
    */
   private int lastClickButton;
   private long lastSlotClickTime;
   private ItemStack returnStack;
   private long doubleClickTime;
   /**
    * Slot under the mouse in the last drawn frame, or null. Key handlers act on it, and it is
    * rebuilt every frame.
    */
   private Slot pendingSlot;
   /**
    * Slot under the mouse at the previous press.
    */
   private Slot hoverSlot;
   private boolean doubleClick;

   /**
    * On a touchscreen, the first move off the pressed slot copies its stack into dragStack. After
    * that, resting over an accepting slot while more than one item is carried drops one item
    * there: pick the source up, place one with button 1, put the rest back. Example: entering slot
    * S at t=0 stores t; a move at t=600 passes the 500 ms check, deposits, and sets the time to
    * 1350, so the next deposit needs t>1850. Without a touchscreen, an active drag adds a slot
    * only while the held count exceeds the slots already covered, so 3 items cover at most 3
    * slots.
    */
   @Override
   public final void mouseClickMove(int mouseX, int mouseY, int button, long timeSinceClick) {
      Slot slot = this.getSlotAt(mouseX, mouseY);
      ItemStack held = this.minecraft.player.inventory2.offhandSlot;
      if (this.clickedSlot != null && this.minecraft.gameSettings.touchscreen) {
         if (button == 0 || button == 1) {
            if (this.dragStack == null) {
               if (slot != this.clickedSlot) {
                  this.dragStack = this.clickedSlot.peekStack().copy();
                  return;
               }
            } else if (this.dragStack.count > 1 && slot != null && AbstractContainer.canAddToSlot(slot, this.dragStack, false)) {
               long now = DisplayWindow.getSystemTimeMillis();
               if (this.previousSlot == slot) {
                  if (now - this.doubleClickTime > 500L) {
                     this.clickSlot(this.clickedSlot, this.clickedSlot.slotNumber, 0, 0);
                     this.clickSlot(slot, slot.slotNumber, 1, 0);
                     this.clickSlot(this.clickedSlot, this.clickedSlot.slotNumber, 0, 0);
                     this.doubleClickTime = now + 750L;
                     // Only the copy shrinks, which tracks how many can still be dropped.
                     --this.dragStack.count;
                     return;
                  }
               } else {
                  this.previousSlot = slot;
                  this.doubleClickTime = now;
               }
               return;
            }
         }
      } else if (this.dragging && slot != null && held != null && held.count > this.dragSlots.size() && AbstractContainer.canAddToSlot(slot, held, true) && slot.canInsert(held) && this.container.isSlotUsable(slot)) {
         this.dragSlots.add(slot);
         this.updateDragSplit();
      }

   }

   public void drawForeground(int mouseX, int mouseY) {
   }

   /**
    * Default window size; a subclass can change it before initGui centres the window.
    */
   public AbstractInventoryGui(AbstractContainer container) {
      this.guiWidth = 176;
      this.guiHeight = 166;
      this.dragSlots = new HashSet<>();
      this.container = container;
      this.ignoreMouseUp = true;
   }

   /**
    * Mouse buttons are offset by 100 when compared with key binding ids, so a mouse button bound
    * to a hotbar key swaps the hovered slot.
    */
   @Override
   public void mouseClicked(int mouseX, int mouseY, int button) {
      this.isHotbarKey(button - 100);
      super.mouseClicked(mouseX, mouseY, button);
      boolean pickClick = button == this.minecraft.gameSettings.pickBlockKey.registryId + 100;
      Slot slot = this.getSlotAt(mouseX, mouseY);
      long now = DisplayWindow.getSystemTimeMillis();
      // A double-click needs the same slot as the previous press, the same button, and less than
      // 250 ms between presses.
      this.doubleClick = this.hoverSlot == slot && now - this.lastSlotClickTime < 250L && this.lastClickButton == button;
      this.ignoreMouseUp = false;
      if (button == 0 || button == 1 || pickClick) {
         int left = this.guiLeft;
         int top = this.guiTop;
         // The right and bottom edges are exclusive, so a point exactly at guiLeft+guiWidth counts
         // as outside.
         boolean outside = mouseX < left || mouseY < top || mouseX >= left + this.guiWidth || mouseY >= top + this.guiHeight;
         int slotIndex = -1;
         if (slot != null) {
            slotIndex = slot.slotNumber;
         }

         // -999 marks a click outside the window
         if (outside) {
            slotIndex = -999;
         }

         // On a touchscreen, tapping outside the window with an empty cursor closes the screen.
         if (this.minecraft.gameSettings.touchscreen && outside && this.minecraft.player.inventory2.offhandSlot == null) {
            this.minecraft.displayScreen((WidgetScreen)null);
            return;
         }

         // -1 means inside the window but over no slot, and such a press does nothing.
         if (slotIndex != -1) {
            if (this.minecraft.gameSettings.touchscreen) {
               if (slot != null && slot.hasStack()) {
                  this.clickedSlot = slot;
                  this.dragStack = null;
                  this.rightClick = button == 1;
               } else {
                  this.clickedSlot = null;
               }
            } else if (!this.dragging) {
               // With an empty cursor the click happens on press. With a stack held, a drag starts
               // instead and is resolved on release.
               if (this.minecraft.player.inventory2.offhandSlot == null) {
                  if (button == this.minecraft.gameSettings.pickBlockKey.registryId + 100) {
                     this.clickSlot(slot, slotIndex, button, 3);
                  } else {
                     boolean shiftDown = slotIndex != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
                     int mode = 0;
                     if (shiftDown) {
                        this.heldStack = slot != null && slot.hasStack() ? slot.peekStack() : null;
                        mode = 1;
                     } else if (slotIndex == -999) {
                        // Mode 4 is used for a plain press outside the window.
                        mode = 4;
                     }

                     this.clickSlot(slot, slotIndex, button, mode);
                  }

                  // The press already clicked, so the matching release must not click again.
                  this.ignoreMouseUp = true;
               } else {
                  this.dragging = true;
                  this.dragButton = button;
                  this.dragSlots.clear();
                  // The pick button is neither 0 nor 1, so it leaves dragMode unchanged.
                  if (button == 0) {
                     this.dragMode = 0;
                  } else if (button == 1) {
                     this.dragMode = 1;
                  }
               }
            }
         }
      }

      // Recorded for the next press's double-click test.
      this.hoverSlot = slot;
      this.lastSlotClickTime = now;
      this.lastClickButton = button;
   }

   /**
    * Returns the first slot in list order whose area holds the point, so where slots overlap, the
    * lower index wins. Null if none.
    */
   private Slot getSlotAt(int mouseX, int mouseY) {
      for(int index = 0; index < this.container.slots.size(); ++index) {
         Slot slot = (Slot)this.container.slots.get(index);
         if (this.isMouseOverSlot(slot, mouseX, mouseY)) {
            return slot;
         }
      }

      return null;
   }

   /**
    * A real slot's own number overrides the passed index, so -999 and -1 only take effect with a
    * null slot. The transaction id is raised before slotClick, so the packet carries the id of
    * this click together with the locally computed result. Being a short, it wraps after 32767.
    */
   public void clickSlot(Slot slot, int slotIndex, int button, int mode) {
      if (slot != null) {
         slotIndex = slot.slotNumber;
      }

      int windowId = this.container.windowId;
      AbstractContainer openContainer = this.minecraft.player.openContainer;
      ++openContainer.transactionId;
      short transactionId = openContainer.transactionId;
      ItemStack result = openContainer.slotClick(slotIndex, button, mode, this.minecraft.player);
      this.minecraft.getActiveState().sendPacket(new BlockEntityData2(windowId, slotIndex, button, mode, result, transactionId));
   }

   @Override
   public void initGui() {
      super.initGui();
      this.minecraft.player.openContainer = this.container;
      // Centres the window with integer division: a 427-wide screen and a 176-wide window give
      // guiLeft 125.
      this.guiLeft = (this.screenWidth - this.guiWidth) / 2;
      this.guiTop = (this.screenHeight - this.guiHeight) / 2;
   }

   @Override
   public final boolean pausesGame() {
      return false;
   }

   /**
    * x and y are relative to the window origin, and the box grows one pixel on every side. A
    * 16-wide slot at x=8 matches relative mouse x from 7 through 24.
    */
   public final boolean isInRegion(int x, int y, int width, int height, int mouseX, int mouseY) {
      int left = this.guiLeft;
      int top = this.guiTop;
      mouseX -= left;
      mouseY -= top;
      return mouseX >= x - 1 && mouseX < x + width + 1 && mouseY >= y - 1 && mouseY < y + height + 1;
   }

   /**
    * Works only with an empty cursor and a hovered slot. The first matching hotbar key sends mode
    * 2 with its index 0 to 8 as the button. Returns whether a click was sent.
    */
   public final boolean isHotbarKey(int keyCode) {
      if (this.minecraft.player.inventory2.offhandSlot == null && this.pendingSlot != null) {
         for(int hotbarIndex = 0; hotbarIndex < 9; ++hotbarIndex) {
            if (keyCode == this.minecraft.gameSettings.hotbarKeys[hotbarIndex].registryId) {
               this.clickSlot(this.pendingSlot, this.pendingSlot.slotNumber, hotbarIndex, 2);
               return true;
            }
         }
      }

      return false;
   }

   @Override
   public void mouseReleased(int mouseX, int mouseY, int button) {
      // The event is posted before any slot handling, including releases that end up ignored.
      ClientContext.getInstance().eventBus.post(new MouseReleaseEvent(button));
      Slot slot = this.getSlotAt(mouseX, mouseY);
      int left = this.guiLeft;
      int top = this.guiTop;
      boolean outside = mouseX < left || mouseY < top || mouseX >= left + this.guiWidth || mouseY >= top + this.guiHeight;
      int slotIndex = -1;
      if (slot != null) {
         slotIndex = slot.slotNumber;
      }

      if (outside) {
         slotIndex = -999;
      }

      // A left double-click on a slot the container allows merging into. With shift, every
      // non-empty, takeable slot in the same inventory that can accept heldStack is shift-clicked
      // in turn. Without shift, mode 6 is sent on the slot.
      if (this.doubleClick && slot != null && button == 0 && this.container.canMergeInto(null, slot)) {
         if (isShiftKeyDown()) {
            if (slot != null && slot.container != null && this.heldStack != null) {
               for (Slot other : (List<Slot>) this.container.slots) {
                  if (other != null && other.canTake(this.minecraft.player) && other.hasStack() && other.container == slot.container && AbstractContainer.canAddToSlot(other, this.heldStack, true)) {
                     this.clickSlot(other, other.slotNumber, button, 1);
                  }
               }
            }
         } else {
            this.clickSlot(slot, slotIndex, button, 6);
         }

         this.doubleClick = false;
         // Clearing the time stops a third quick click from counting as another double-click.
         this.lastSlotClickTime = 0L;
      } else {
         // Releasing a different button than the one that began the drag cancels it with no clicks
         // sent. ignoreMouseUp then swallows the later release of the original button.
         if (this.dragging && this.dragButton != button) {
            this.dragging = false;
            this.dragSlots.clear();
            this.ignoreMouseUp = true;
            return;
         }

         if (this.ignoreMouseUp) {
            this.ignoreMouseUp = false;
            return;
         }

         if (this.clickedSlot != null && this.minecraft.gameSettings.touchscreen) {
            if (button == 0 || button == 1) {
               // Released on another slot without a move event: the slot's own stack is used, not
               // a copy.
               if (this.dragStack == null && slot != this.clickedSlot) {
                  this.dragStack = this.clickedSlot.peekStack();
               }

               boolean canPlace = AbstractContainer.canAddToSlot(slot, this.dragStack, false);
               // Pick up with the pressing button (button 1 takes part of the stack), then place
               // everything with button 0. Any leftover on the cursor goes back into the source
               // and animates home.
               if (slotIndex != -1 && this.dragStack != null && canPlace) {
                  this.clickSlot(this.clickedSlot, this.clickedSlot.slotNumber, button, 0);
                  this.clickSlot(slot, slotIndex, 0, 0);
                  if (this.minecraft.player.inventory2.offhandSlot != null) {
                     this.clickSlot(this.clickedSlot, this.clickedSlot.slotNumber, button, 0);
                     this.returnOffsetX = mouseX - left;
                     this.returnOffsetY = mouseY - top;
                     this.dragSourceSlot = this.clickedSlot;
                     this.returnStack = this.dragStack;
                     this.returnStartTime = DisplayWindow.getSystemTimeMillis();
                  } else {
                     this.returnStack = null;
                  }
               } else if (this.dragStack != null) {
                  this.returnOffsetX = mouseX - left;
                  this.returnOffsetY = mouseY - top;
                  this.dragSourceSlot = this.clickedSlot;
                  this.returnStack = this.dragStack;
                  this.returnStartTime = DisplayWindow.getSystemTimeMillis();
               }

               this.dragStack = null;
               this.clickedSlot = null;
            }
         } else if (this.dragging && !this.dragSlots.isEmpty()) {
            this.clickSlot(null, -999, AbstractContainer.encodeDragState(0, this.dragMode), 5);

            for (Slot dragSlot : (Set<Slot>) this.dragSlots) {
               this.clickSlot(dragSlot, dragSlot.slotNumber, AbstractContainer.encodeDragState(1, this.dragMode), 5);
            }

            this.clickSlot(null, -999, AbstractContainer.encodeDragState(2, this.dragMode), 5);
         } else if (this.minecraft.player.inventory2.offhandSlot != null) {
            if (button == this.minecraft.gameSettings.pickBlockKey.registryId + 100) {
               this.clickSlot(slot, slotIndex, button, 3);
            } else {
               boolean shiftDown = slotIndex != -999 && (Keyboard.isKeyDown(42) || Keyboard.isKeyDown(54));
               if (shiftDown) {
                  this.heldStack = slot != null && slot.hasStack() ? slot.peekStack() : null;
               }

               this.clickSlot(slot, slotIndex, button, shiftDown ? 1 : 0);
            }
         }
      }

      // With the cursor empty afterwards, the next press cannot count as a double-click.
      if (this.minecraft.player.inventory2.offhandSlot == null) {
         this.lastSlotClickTime = 0L;
      }

      this.dragging = false;
   }

   @Override
   public void keyTyped(char typedChar, int keyCode) {
      // Closes on key code 1 or the inventory key. The hotbar, pick and drop checks below still
      // run in the same call.
      if (keyCode == 1 || keyCode == this.minecraft.gameSettings.inventoryKey.registryId) {
         this.minecraft.player.closeScreen();
      }

      this.isHotbarKey(keyCode);
      // Pick and drop keys act only on a hovered slot that holds items. Drop sends mode 4, with
      // button 1 when control is held.
      if (this.pendingSlot != null && this.pendingSlot.hasStack()) {
         if (keyCode == this.minecraft.gameSettings.pickBlockKey.registryId) {
            this.clickSlot(this.pendingSlot, this.pendingSlot.slotNumber, 0, 3);
            return;
         }

         if (keyCode == this.minecraft.gameSettings.dropKey.registryId) {
            this.clickSlot(this.pendingSlot, this.pendingSlot.slotNumber, isCtrlKeyDown() ? 1 : 0, 4);
         }
      }

   }

   /**
    * Called before the origin translation, so subclasses draw in screen coordinates using guiLeft
    * and guiTop.
    */
   public abstract void drawBackground(float partialTicks, int mouseX, int mouseY);

   private boolean isMouseOverSlot(Slot slot, int mouseX, int mouseY) {
      // Slots are 16 by 16; isInRegion adds the one-pixel margin.
      return this.isInRegion(slot.posX, slot.posY, 16, 16, mouseX, mouseY);
   }

   @Override
   public void onGuiClosed() {
      // The container is told of the close only while a player exists.
      if (this.minecraft.player != null) {
         this.container.onContainerClosed(this.minecraft.player);
      }

   }

   @Override
   public void update() {
      super.update();
      // Closes the screen once the player is no longer alive.
      if (!this.minecraft.player.isEntityAlive() || this.minecraft.player.isDead) {
         this.minecraft.player.closeScreen();
      }

   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      // The background and widgets are drawn in screen space. After the push and translate, slot
      // positions are relative to the window origin until the pop.
      this.drawDefaultBackground();
      int left = this.guiLeft;
      int top = this.guiTop;
      this.drawBackground(partialTicks, mouseX, mouseY);
      GL11.glDisable(32826);
      Lighting.disableLighting();
      GL11.glDisable(2896);
      GL11.glDisable(2929);
      super.drawScreen(mouseX, mouseY, partialTicks);
      Lighting.setupLightingView();
      GL11.glPushMatrix();
      GL11.glTranslatef((float)left, (float)top, 0.0F);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
      GL11.glEnable(32826);
      // Cleared every frame, then set to the last hovered enabled slot, so key handlers never act
      // on a slot the mouse has left.
      this.pendingSlot = null;
      GLState.multiTexCoord2(GLState.lightmapTexture, 240.0F, 240.0F);
      GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

      for(int index = 0; index < this.container.slots.size(); ++index) {
         Slot slot = (Slot)this.container.slots.get(index);
         int x = slot.posX;
         int y = slot.posY;
         ItemStack stack = slot.peekStack();
         boolean highlight = false;
         // During a touch drag started with button 0, the whole stack is on the cursor, so the
         // source slot draws empty.
         boolean skipItem = slot == this.clickedSlot && this.dragStack != null && !this.rightClick;
         ItemStack held = this.minecraft.player.inventory2.offhandSlot;
         String countText = null;
         drawSlot: {
            // During a touch drag with button 1, the source shows half rounded down (7 becomes 3)
            // and the cursor shows half rounded up (4), which together make the full stack.
            if (slot == this.clickedSlot && this.dragStack != null && this.rightClick && stack != null) {
               stack = stack.copy();
               stack.count /= 2;
            } else if (this.dragging && this.dragSlots.contains(slot) && held != null) {
               // With only one covered slot, the labelled break skips drawing that slot's contents
               // for the frame. The hover highlight below still runs.
               if (this.dragSlots.size() == 1) {
                  break drawSlot;
               }

               // Preview of the slot after the split: distributeDragItem adds this slot's share to
               // its existing count. The result is capped first at the item's stack limit, then at
               // the slot capacity, and countText marks a capped count.
               if (AbstractContainer.canAddToSlot(slot, held, true) && this.container.isSlotUsable(slot)) {
                  stack = held.copy();
                  highlight = true;
                  AbstractContainer.distributeDragItem(this.dragSlots, this.dragMode, stack, slot.peekStack() == null ? 0 : slot.peekStack().count);
                  if (stack.count > stack.item.stackLimit) {
                     countText = Action2.prefix + Strings.strings[3] + stack.item.stackLimit;
                     stack.count = stack.item.stackLimit;
                  }

                  if (stack.count > slot.getCapacity()) {
                     countText = Action2.prefix + Strings.strings[3] + slot.getCapacity();
                     stack.count = slot.getCapacity();
                  }
               } else {
                  // A slot that no longer accepts the held stack leaves the drag, and the cursor
                  // remainder is recomputed. The loop walks the container list, not the set, so
                  // removing from the set here is allowed.
                  this.dragSlots.remove(slot);
                  this.updateDragSplit();
               }
            }

            this.zLevel = 100.0F;
            itemRenderer.zLevel = 100.0F;
            // An empty slot with a background icon draws the icon from the block atlas and skips
            // item rendering.
            if (stack == null) {
               BlockStateValue icon = slot.getBackgroundIcon();
               if (icon != null) {
                  GL11.glDisable(2896);
                  this.minecraft.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
                  this.drawSprite(x, y, icon, 16, 16);
                  GL11.glEnable(2896);
                  skipItem = true;
               }
            }

            if (!skipItem) {
               if (highlight) {
                  this.drawRect(x, y, x + 16, y + 16, -2130706433);
               }

               GL11.glEnable(2929);
               itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, stack, x, y);
               itemRenderer.renderItemOverlay(this.fontRenderer, stack, x, y, countText);
            }

            itemRenderer.zLevel = 0.0F;
            this.zLevel = 0.0F;
         }

         if (this.isMouseOverSlot(slot, mouseX, mouseY) && slot.isEnabled()) {
            this.pendingSlot = slot;
            GL11.glDisable(2896);
            GL11.glDisable(2929);
            int hoverX = slot.posX;
            int hoverY = slot.posY;
            GL11.glColorMask(true, true, true, false);
            this.drawGradientRect(hoverX, hoverY, hoverX + 16, hoverY + 16, -2130706433, -2130706433);
            GL11.glColorMask(true, true, true, true);
            GL11.glEnable(2896);
            GL11.glEnable(2929);
         }
      }

      this.drawForeground(mouseX, mouseY);
      PlayerInventory inventory = this.minecraft.player.inventory2;
      // The touch drag stack takes priority over the cursor stack. A held stack is drawn centred
      // (8 px up), a touch drag stack 16 px up.
      ItemStack cursorStack = this.dragStack == null ? inventory.offhandSlot : this.dragStack;
      if (cursorStack != null) {
         int yOffset = this.dragStack == null ? 8 : 16;
         String countText = null;
         if (this.dragStack != null && this.rightClick) {
            cursorStack = cursorStack.copy();
            cursorStack.count = MathHelper.ceilFloat((float)cursorStack.count / 2.0F);
         } else if (this.dragging && this.dragSlots.size() > 1) {
            cursorStack = cursorStack.copy();
            cursorStack.count = this.dragRemaining;
            // A multi-slot drag that leaves nothing on the cursor shows a text label instead of a
            // count.
            if (cursorStack.count == 0) {
               countText = Strings.strings[3] + Action2.prefix + Strings.strings[884];
            }
         }

         this.drawItemStack(cursorStack, mouseX - left - 8, mouseY - top - yOffset, countText);
      }

      // animates a released touch drag back towards its source slot
      if (this.returnStack != null) {
         // Linear 100 ms animation: 50 ms after release, progress is 0.5 and the stack is drawn
         // halfway from the release point to the slot. returnStack is cleared once progress
         // reaches 1, so no further frames animate.
         float progress = (float)(DisplayWindow.getSystemTimeMillis() - this.returnStartTime) / 100.0F;
         if (progress >= 1.0F) {
            progress = 1.0F;
            this.returnStack = null;
         }

         int deltaX = this.dragSourceSlot.posX - this.returnOffsetX;
         int deltaY = this.dragSourceSlot.posY - this.returnOffsetY;
         int drawX = this.returnOffsetX + (int)((float)deltaX * progress);
         int drawY = this.returnOffsetY + (int)((float)deltaY * progress);
         this.drawItemStack(this.returnStack, drawX, drawY, null);
      }

      GL11.glPopMatrix();
      // Tooltips show unless the inventory module is enabled with showTooltips off. They are drawn
      // after the pop, in screen coordinates, and only when the cursor is empty.
      if (!ClientContext.getInstance().modules.inventoryModule.enabled || (Boolean)ClientContext.getInstance().modules.inventoryModule.showTooltips.value) {
         if (inventory.offhandSlot == null && this.pendingSlot != null && this.pendingSlot.hasStack()) {
            this.drawTooltip(this.pendingSlot.peekStack(), mouseX, mouseY);
         }
      }

      GL11.glEnable(2896);
      GL11.glEnable(2929);
      Lighting.enableLighting();
   }

   /**
    * Each call pushes z by 32 more and draws at zLevel 200, above slot items at 100. The
    * translation is not undone here; it is reset by the pop in drawScreen. The count overlay moves
    * up 8 during a touch drag.
    */
   private void drawItemStack(ItemStack stack, int x, int y, String countText) {
      GL11.glTranslatef(0.0F, 0.0F, 32.0F);
      this.zLevel = 200.0F;
      itemRenderer.zLevel = 200.0F;
      itemRenderer.renderItemAndEffectIntoGUI(this.fontRenderer, this.minecraft.renderer2, stack, x, y);
      itemRenderer.renderItemOverlay(this.fontRenderer, stack, x, y - (this.dragStack == null ? 0 : 8), countText);
      this.zLevel = 0.0F;
      itemRenderer.zLevel = 0.0F;
   }

   static {
      slotTexture = new ResourceLocation(LiteralStrings.strings[908]);
   }

   /**
    * Starts from the full held count and subtracts each covered slot's planned gain: the capped
    * split minus what the slot already holds. A slot holding 3 whose split comes to 8 lowers
    * dragRemaining by 5.
    */
   private void updateDragSplit() {
      ItemStack held = this.minecraft.player.inventory2.offhandSlot;
      if (held != null && this.dragging) {
         this.dragRemaining = held.count;

         for (Slot slot : (Set<Slot>) this.dragSlots) {
            ItemStack split = held.copy();
            int existing = slot.peekStack() == null ? 0 : slot.peekStack().count;
            AbstractContainer.distributeDragItem(this.dragSlots, this.dragMode, split, existing);
            if (split.count > split.item.stackLimit) {
               split.count = split.item.stackLimit;
            }

            if (split.count > slot.getCapacity()) {
               split.count = slot.getCapacity();
            }

            this.dragRemaining -= split.count - existing;
         }
      }

   }
}
