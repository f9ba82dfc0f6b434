/*
 * Renders and handles clicks for one row of a ProfileListPanel, showing a Notification's text in
 * upper case. A non-persistent row can be moved up or down by swapping it in the panel's entries
 * list, can have its saved file deleted and leave the lists, or can open a RenameWorldScreen. Any
 * row can be clicked to make it ClientContext's selectedNotification. drawScreen and mouseClicked
 * test the same scaled pixel bands, so changing a button's position means editing both methods.
 */
package unnamed;

import java.io.File;
import java.util.Collections;

import org.lwjgl.opengl.GL11;

/**
 * One row of a reorderable list. The panel is always cast to ProfileListPanel, so any other
 * ScrollPanel makes clicks and rendering throw ClassCastException.
 */
public final class ReorderableListItem extends GuiComponent
{
    private StructureHolder cachedY;
    /**
     * Cast to ProfileListPanel on use; its entries list holds this row's position and is reordered
     * or shrunk in place by mouseClicked.
     */
    private ScrollPanel panel;
    /**
     * Holds the row text, the persistent flag that hides every edit control, and the offset
     * rewritten on each swap.
     */
    public Notification data;
    
    private ResourceLocation removeIcon;
    private ResourceLocation moveUpIcon;
    private ResourceLocation moveDownIcon;
    private ResourceLocation arrowIcon;
    
    /**
     * Holds the constructor's yPosition argument; drawScreen uses it as the colour of the hover
     * fill, and it is passed on to the rename screen.
     */
    private int adjustFlag;
    /**
     * Hover fill progress from 0 to 75; 75 means the fill covers the full row height.
     */
    private int fillLevel = 0;
    private Object layout;
    private CraftingContainer dragState;
    
    /**
     * Only the up, arrow and remove icons are kept; each path comes from a shared string table by
     * index.
     */
    public ReorderableListItem(final ScrollPanel panel, final int yPosition, final Notification data, final float scaleFactor) {
        super(scaleFactor);
        this.moveUpIcon = new ResourceLocation(ClientStrings.stringTable[533]);
        new ResourceLocation(StringConstants.stringTable[114]);
        this.arrowIcon = new ResourceLocation(StringTable3.literals[5]);
        this.removeIcon = new ResourceLocation(StringConstants.stringTable[115]);
        this.panel = panel;
        this.adjustFlag = yPosition;
        this.data = data;
    }
    
    /**
     * The checks form one else-if chain in the order arrows, remove, move, select, so a click on a
     * non-persistent row's arrow never selects that row.
     */
    @Override
    public final void mouseClicked(final int mouseX, final int mouseY, final int mouseButton) {
        // Mouse coordinates are compared against row bounds multiplied by guiScale and shifted by
        // yOffset, so every hit test works in scaled screen pixels.
        final boolean isHoverOnRemoveButton = mouseX > (this.x + this.width - 17) * this.guiScale && mouseX < (this.x + this.width - 2) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale;
        // This band overlaps the remove band 13 to 17 pixels from the right edge; because remove
        // is tested first, clicks there delete.
        final boolean isHoverOnMoveButton = mouseX > (this.x + this.width - 30) * this.guiScale && mouseX < (this.x + this.width - 13) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale;
        // The arrow column is the leftmost 12 pixels, split at height / 2; the up test includes
        // both edges and the down test excludes them, so they never both hold.
        final boolean isHoverOnUpArrow = mouseX > this.x * this.guiScale && mouseX < (this.x + 12) * this.guiScale && mouseY >= (this.y + this.yOffset) * this.guiScale && mouseY <= (this.y + this.height / 2 + this.yOffset) * this.guiScale;
        final boolean isHoverOnDownArrow = mouseX > this.x * this.guiScale && mouseX < (this.x + 12) * this.guiScale && mouseY > (this.y + this.height / 2 + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale;
        final ProfileListPanel list = (ProfileListPanel)this.panel;
        // A persistent row skips this chain and the next two branches, so any click on it can only
        // select it.
        if (!this.data.persistent && (isHoverOnUpArrow || isHoverOnDownArrow)) {
            // Both tests together mean index greater than 1, so the rows at index 0 and 1 never
            // move up.
            if (isHoverOnUpArrow && ((ProfileListPanel)this.panel).entries.indexOf(this) != 0 && ((ProfileListPanel)this.panel).entries.indexOf(this) > 1) {
                DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0f));
                // Example: a row at index 3 gets offset 2, the row at index 2 gets offset 3, and
                // then the swap puts them in those positions.
                this.data.offset = list.entries.indexOf(this) - 1;
                list.entries.get(list.entries.indexOf(this) - 1).data.offset = list.entries.indexOf(this);
                Collections.swap(list.entries, list.entries.indexOf(this), list.entries.indexOf(this) - 1);
            }
            // The last row cannot move down; the up branch has no return, but this test cannot
            // also pass because the halves do not overlap.
            if (isHoverOnDownArrow && list.entries.indexOf(this) != list.entries.size() - 1) {
                DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0f));
                this.data.offset = list.entries.indexOf(this) + 1;
                list.entries.get(list.entries.indexOf(this) + 1).data.offset = list.entries.indexOf(this);
                Collections.swap(list.entries, list.entries.indexOf(this), list.entries.indexOf(this) + 1);
                return;
            }
        } else if (!this.data.persistent && isHoverOnRemoveButton) {
            // The sound plays even if the deletion below fails.
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0f));
            File file = null;
            if (!this.data.persistent) {
                // The folder is created when it is missing; if mkdirs fails, file stays null and
                // the row is kept.
                final File directory = new File(DisplayWindow.getInstance().gameDir + File.separator + ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1] + File.separator + ClientStrings.stringTable[2]);
                if (directory.exists() || directory.mkdirs()) {
                    // The file name is the lower-cased row text plus a fixed suffix from the
                    // string table.
                    file = new File(directory + File.separator + this.data.text.toLowerCase() + ClientStrings.stringTable[3]);
                }
            }
            // the entry leaves the lists only once its saved file is deleted
            if (!this.data.persistent && file != null && file.exists() && file.delete()) {
                // When the deleted row was selected, its text leaves history, the first
                // notification is selected in its place, and its setting is applied before chat is
                // rebuilt.
                if (ClientContext.getInstance().selectedNotification == this.data) {
                    ClientContext.getInstance().history.remove(ClientContext.getInstance().selectedNotification.text);
                    // get(0) throws if notifications is empty, and it runs before this row's
                    // notification is removed.
                    ClientContext.getInstance().selectedNotification = ClientContext.getInstance().notifications.get(0);
                    ClientContext.getInstance().history.add(ClientContext.getInstance().selectedNotification.text);
                    ClientContext.getInstance().configManager.applySetting(ClientContext.getInstance().selectedNotification.text);
                    DisplayWindow.getInstance().dispatcher.chatGui.rebuildChat();
                }
                // Removal compares by reference, so another notification with equal text stays.
                ClientContext.getInstance().notifications.removeIf(temp -> {
                    if (temp == this.data) {
                        return true;
                    }
                    else {
                        return false;
                    }
                });
                // Removes this row object from the panel so it stops being drawn and hit-tested.
                list.entries.removeIf(temp -> {
                    if (temp == this) {
                        return true;
                    }
                    else {
                        return false;
                    }
                });
                return;
            }
        }
        else if (!this.data.persistent && isHoverOnMoveButton) {
            // Hands the notification, the current screen, the panel, the stored colour value and
            // the scale to a RenameWorldScreen.
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0f));
            DisplayWindow.getInstance().displayScreen(new RenameWorldScreen(this.data, DisplayWindow.getInstance().currentScreen, (ProfileListPanel)this.panel, this.adjustFlag, this.guiScale));
        }
        else if (ClientContext.getInstance().selectedNotification != this.data) {
            // Reached for any click outside the handled buttons; the old selection's text leaves
            // history before the new one is added, so history never gains the old text twice from
            // here.
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.stringTable[105]), 1.0f));
            ClientContext.getInstance().history.remove(ClientContext.getInstance().selectedNotification.text);
            ClientContext.getInstance().selectedNotification = this.data;
            ClientContext.getInstance().history.add(ClientContext.getInstance().selectedNotification.text);
            ClientContext.getInstance().configManager.applySetting(ClientContext.getInstance().selectedNotification.text);
            DisplayWindow.getInstance().dispatcher.chatGui.rebuildChat();
        }
    }
    
    /**
     * Draws the divider, the animated hover fill, the arrows, the text with a marker for the
     * selected row and, on non-persistent rows, two tinted icons.
     */
    @Override
    public final void drawScreen(final int mouseX, final int mouseY, final float partialTicks) {
        // Unlike the button tests, this uses isHovered and an unscaled x + 12, leaving out the
        // arrow column.
        final boolean isHoverOnItem = mouseX > this.x + 12 && this.isHovered(mouseX, mouseY);
        // A one-pixel line along the bottom edge; its colour depends on the reserved20 option.
        DrawUtils.drawRect(this.x, this.y + this.height - 1, this.x + this.width, this.y + this.height, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.dyeGreen : ColorConstants.stoneTint);
        if (isHoverOnItem) {
            if (this.fillLevel < 75) {
                // The compound assignment casts the sum back to int, so any fractional part of the
                // step is dropped each frame.
                this.fillLevel += EditorScreen.computeZoomLevel(790.0f);
                if (this.fillLevel > 75) {
                    this.fillLevel = 75;
                }
            }
        }
        else if (this.fillLevel > 0) {
            final float delta = EditorScreen.computeZoomLevel(790.0f);
            // Clamped at 0 so the fill never goes negative.
            this.fillLevel = (this.fillLevel - delta < 0.0f) ? 0 : (int)(this.fillLevel - delta);
        }
        if (this.fillLevel > 0) {
            // The top edge is y + height - height * fillLevel / 75; for height 14 and fillLevel 37
            // that is y + 7.09, truncated to y + 7. Non-persistent rows stop 30 pixels short to
            // leave room for the icons.
            DrawUtils.drawRect(this.x + 12, (int)(this.y + (this.height - this.height * (this.fillLevel / 75.0f * 100.0f) / 100.0f)), this.x + this.width - (this.data.persistent ? 0 : 30), this.y + this.height, this.adjustFlag);
        }
        final boolean isHoverOnUpArrow = mouseX > this.x * this.guiScale && mouseX < (this.x + 12) * this.guiScale && mouseY >= (this.y + this.yOffset) * this.guiScale && mouseY <= (this.y + this.height / 2 + this.yOffset) * this.guiScale;
        final boolean isHoverOnDownArrow = mouseX > this.x * this.guiScale && mouseX < (this.x + 12) * this.guiScale && mouseY > (this.y + this.height / 2 + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale;
        // Arrows are drawn black or white at 0.35 alpha and at 0.65 when hovered.
        final float shade = OptionsMenu.reserved20.getBooleanValue() ? 1.0f : 0.0f;
        GL11.glColor4f(shade, shade, shade, 0.35f);
        if (!this.data.persistent) {
            boolean showUpArrow = false;
            boolean showDownArrow = false;
            final ProfileListPanel list = (ProfileListPanel)this.panel;
            // Uses the same index-greater-than-1 rule as mouseClicked, so an arrow is shown only
            // where a click would move the row.
            if (list.entries.indexOf(this) != 0 && list.entries.indexOf(this) > 1) {
                showUpArrow = true;
                GL11.glPushMatrix();
                if (isHoverOnUpArrow) {
                    GL11.glColor4f(shade, shade, shade, 0.65f);
                }
                // Rotations turn the single arrow texture to point up here and down below; push
                // and pop keep the transform from reaching later draws.
                GL11.glTranslatef(this.x + 6 - 2.5f, this.y + 7.0f, 0.0f);
                GL11.glRotatef(-90.0f, 0.0f, 0.0f, 1.0f);
                RenderHelper.drawTextureAt(this.arrowIcon, 2.5f, -1.0f, 0.0f);
                GL11.glPopMatrix();
                GL11.glColor4f(shade, shade, shade, 0.35f);
            }
            if (list.entries.indexOf(this) != list.entries.size() - 1) {
                showDownArrow = true;
                GL11.glPushMatrix();
                if (isHoverOnDownArrow) {
                    GL11.glColor4f(shade, shade, shade, 0.65f);
                }
                GL11.glTranslatef(this.x + 6 + 2.5f, this.y + 7.0f, 0.0f);
                GL11.glRotatef(90.0f, 0.0f, 0.0f, 1.0f);
                RenderHelper.drawTextureAt(this.arrowIcon, 2.5f, 2.0f, 0.0f);
                GL11.glPopMatrix();
            }
            // When neither move is possible, for example a single row, an unrotated arrow is drawn
            // as a marker.
            if (!showUpArrow && !showDownArrow) {
                RenderHelper.drawTextureAt(this.arrowIcon, 2.5f, this.x + 4, this.y + 6.0f);
            }
        }
        else {
            RenderHelper.drawTextureAt(this.arrowIcon, 2.5f, this.x + 4, this.y + 6.0f);
        }
        if (ClientContext.getInstance().selectedNotification == this.data) {
            // The selected row's text is drawn half a pixel higher than the others.
            ClientContext.getInstance().fontRenderer.drawString(this.data.text.toUpperCase(), (float)(this.x + 16), (float)(this.y + 3), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.cobbleTint : ColorConstants.clayTint);
        }
        else {
            ClientContext.getInstance().fontRenderer.drawString(this.data.text.toUpperCase(), (float)(this.x + 16), this.y + 3.5f, OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.cobbleTint : ColorConstants.clayTint);
        }
        if (ClientContext.getInstance().selectedNotification == this.data) {
            // The marker string starts one pixel after the upper-case text, measured with
            // fontRenderer's width.
            ClientContext.getInstance().activeState.drawString(StringConstants.stringTable[116], (float)(this.x + 17 + ClientContext.getInstance().fontRenderer.getStringWidth(this.data.text.toUpperCase())), (float)(this.y + 4), OptionsMenu.reserved20.getBooleanValue() ? ColorConstants.waterTint : ColorConstants.endTint);
        }
        if (!this.data.persistent) {
            // The icon at width - 26 reacts to the band 30 to 13 pixels from the right edge and
            // turns blue when hovered; this is the band mouseClicked sends to the rename screen.
            final boolean isHoverOnRemoveButton = mouseX > (this.x + this.width - 30) * this.guiScale && mouseX < (this.x + this.width - 13) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale;
            GL11.glColor4f(isHoverOnRemoveButton ? 0.0f : 0.25f, isHoverOnRemoveButton ? 0.0f : 0.25f, isHoverOnRemoveButton ? 0.5f : 0.25f, 0.65f);
            RenderHelper.drawTextureAt(this.removeIcon, 5.0f, this.x + this.width - 26, this.y + 3.5f);
            // The icon at width - 13 reacts to the band 17 to 2 pixels from the right edge and
            // turns red when hovered; this is the band mouseClicked treats as remove.
            final boolean isHoverOnMoveButton = mouseX > (this.x + this.width - 17) * this.guiScale && mouseX < (this.x + this.width - 2) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + this.height + this.yOffset) * this.guiScale;
            GL11.glColor4f(isHoverOnMoveButton ? 0.8f : 0.25f, isHoverOnMoveButton ? 0.0f : 0.25f, isHoverOnMoveButton ? 0.0f : 0.25f, 0.65f);
            RenderHelper.drawTextureAt(this.moveUpIcon, 5.0f, this.x + this.width - 13, this.y + 3.5f);
        }
    }
}
