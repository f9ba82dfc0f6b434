/*
 * One row of an options list: a label, a binding button that shows the entry's current id as a key
 * name, and a second button that applies the entry's usesLeft value. Clicking the binding button
 * makes the entry the screen's held option, which the next draw shows as wrapped text. Clicking
 * the second button applies the value through game settings and rebuilds the registry. Each draw
 * sets both buttons' positions again, so hit tests use the positions from the latest visitRegion.
 */
package unnamed;

public final class SlotWidget implements RegionVisitor
{
    private KeyBindingList container;
    private RegisteredItem slot;
    private String label;
    private ButtonWidget2 pressButton;
    private ColorTable slotModel;
    private ButtonWidget2 hoverButton;

    /**
     * The third argument is ignored.
     */
    public SlotWidget(KeyBindingList container, RegisteredItem slot, Object unused)
    {
        this(container, slot);
    }

    @Override
    public final boolean testRegion(int x, int y, int width, int height, int index)
    {
        // The binding button is checked first, so a point over both buttons counts as selecting,
        // not applying.
        if (this.hoverButton.isMouseOver(KeyBindingList.getOwner(this.container), y, width))
        {
            KeyBindingList.getScreen(this.container).heldOption = this.slot;
            return true;
        }
        else if (this.pressButton.isMouseOver(KeyBindingList.getOwner(this.container), y, width))
        {
            KeyBindingList.getOwner(this.container).gameSettings.applyValue(this.slot, this.slot.usesLeft);
            RegisteredItem.rebuildRegistry();
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public final void visitPoint(int x, int y)
    {
        // Both buttons get every release, whichever one was pressed.
        this.hoverButton.onMouseReleased(x, y);
        this.pressButton.onMouseReleased(x, y);
    }

    public SlotWidget(KeyBindingList container, RegisteredItem slot)
    {
        this.container = container;
        this.slot = slot;
        this.label = TaskHub.format(slot.ownerId);
        this.hoverButton = new ButtonWidget2(0, 0, 0, 75, 18, TaskHub.format(slot.ownerId));
        this.pressButton = new ButtonWidget2(0, 0, 0, 50, 18, TaskHub.format(LiteralStrings.strings[426]));
    }

    @Override
    public final void visitRegion(int x, int y, int z, int width, int height, int mouseX, int mouseY, boolean hovered)
    {
        boolean selected = KeyBindingList.getScreen(this.container).heldOption == this.slot;
        // The second argument acts as the row's left edge and the third as its top; the label
        // starts 90 minus the list's max width from that edge and is centred vertically in height.
        KeyBindingList.getOwner(this.container).fontRenderer.drawString(this.label, y + 90 - KeyBindingList.getMaxWidth(this.container), z + height / 2 - KeyBindingList.getOwner(this.container).fontRenderer.fontHeight / 2, 16777215);
        this.pressButton.xPosition = y + 190;
        this.pressButton.yPosition = z;
        // Enabled only while the current id differs from usesLeft.
        this.pressButton.enabled = this.slot.registryId != this.slot.usesLeft;
        DrawUtils.zLevel = 0.0F;
        this.pressButton.drawButton(KeyBindingList.getOwner(this.container), mouseX, mouseY);
        this.hoverButton.xPosition = y + 105;
        this.hoverButton.yPosition = z;
        this.hoverButton.text = GameOptions.keyCodeToName(this.slot.registryId);
        boolean conflicting = false;
        // An id of 0 skips the scan, so such entries are never marked as conflicting.
        if (this.slot.registryId != 0)
        {
            // Another entry bound to the same id marks this one as conflicting
            RegisteredItem[] items;
            int count = (items = KeyBindingList.getOwner(this.container).gameSettings.items).length;

            for (int i = 0; i < count; ++i)
            {
                RegisteredItem other;
                if ((other = items[i]) != this.slot)
                {
                    if (other.registryId == this.slot.registryId)
                    {
                        conflicting = true;
                        break;
                    }
                }
            }
        }

        // Selection outranks conflict: a selected entry shows the wrapped text even if it also
        // clashes.
        if (selected)
        {
            this.hoverButton.text = Action2.suffix + ClientStrings.stringTable[485] + Action2.label + this.hoverButton.text + Action2.suffix + ClientStrings.stringTable[877];
        }
        else if (conflicting)
        {
            this.hoverButton.text = Action2.prefix + this.hoverButton.text;
        }

        this.hoverButton.drawButton(KeyBindingList.getOwner(this.container), mouseX, mouseY);
    }
}
