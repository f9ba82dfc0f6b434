/*
 * Drives an item-renaming container screen: the constructor builds a StorageContainer for the
 * player's inventory and a world position, and the screen listens to that container while open.
 * Updates to slot 0 copy the item's display name into a text box, which is editable only while an
 * item is present. Each accepted keystroke pushes the typed name into the container and sends it
 * over the player's connection as a custom payload. Drawing reads the states of slots 0, 1 and 2
 * and the container's levelCost to choose overlays and cost text. initGui must run before drawing
 * or input, since it creates the text box.
 */
package unnamed;

import java.util.List;

import org.apache.commons.io.Charsets;
import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public final class AnvilScreen extends AbstractInventoryGui implements ContainerListener {
    /**
     * Texture bound in drawBackground for the whole panel and its overlays.
     */
    private static ResourceLocation titleText = new ResourceLocation(StringTable5.strings[398]);
    private StorageContainer repairContainer;
    private TextBox nameField;
    private ComparisonPredicate renderer;
    private ResourceHolder7 inputSlot;
    private BurstParticle resultSlot;
    private PlayerInventory containerSlot;

    @Override
    public final void onGuiClosed() {
        super.onGuiClosed();
        // Undoes the key repeat turned on in initGui and stops slot callbacks reaching this screen
        // after it closes.
        Keyboard.enableRepeatEvents(false);
        this.container.removeListener(this);
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        super.drawScreen(mouseX, mouseY, partialTicks);
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        // The text box is drawn after super.drawScreen so it lands on top of the panel, with
        // lighting and blending off.
        this.nameField.render();
    }

    @Override
    public final void onSlotUpdate(final AbstractContainer container, final int index, final ItemStack stack) {
        // Only slot 0, the item being renamed, drives the name field; updates to other slot
        // indexes are ignored.
        if (index == 0) {
            this.nameField.setText((stack == null) ? Strings.strings[3] : stack.getDisplayName());
            this.nameField.editable = (stack != null);
            if (stack != null) {
                // Re-seeding the field with a new item's name is sent on at once, so the
                // container's pending name follows the item.
                this.updateDragSplit();
            }
        }
    }

    @Override
    public final void drawBackground(final float partialTicks, final int mouseX, final int mouseY) {
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        this.minecraft.renderer2.bindTexture(AnvilScreen.titleText);
        // Centres the panel: with screenWidth 427 and guiWidth 176, n is (427 - 176) / 2 = 125.
        final int n = (this.screenWidth - this.guiWidth) / 2;
        final int n2 = (this.screenHeight - this.guiHeight) / 2;
        this.drawTexturedQuad(n, n2, 0, 0, this.guiWidth, this.guiHeight);
        // The strip behind the text box comes from below the panel in the texture, 16 rows further
        // down when slot 0 is empty.
        this.drawTexturedQuad(n + 59, n2 + 20, 0, this.guiHeight + (this.repairContainer.getSlot(0).hasStack() ? 0 : 16), 110, 16);
        // The overlay at (99, 45) appears when either input slot holds an item but slot 2 has no
        // result.
        if ((this.repairContainer.getSlot(0).hasStack() || this.repairContainer.getSlot(1).hasStack()) && !this.repairContainer.getSlot(2).hasStack()) {
            this.drawTexturedQuad(n + 99, n2 + 45, this.guiWidth, 0, 28, 21);
        }
    }

    @Override
    public final void onDataUpdate(final AbstractContainer attackMode, final int j, final int i) {
    }

    // Sends the typed name; a name equal to the item's own name is sent as the empty string.
    private void updateDragSplit() {
        String text = this.nameField.text;
        final Slot slot;
        // The swap applies only when the item has no custom display name, and the null check keeps
        // a missing slot from being dereferenced.
        if ((slot = this.repairContainer.getSlot(0)) != null && slot.hasStack() && !slot.peekStack().hasDisplayName() && text.equals(slot.peekStack().getDisplayName())) {
            text = Strings.strings[3];
        }
        // The local container gets the name before the packet goes out; the packet carries the
        // text as UTF-8 bytes.
        this.repairContainer.setItemName(text);
        this.minecraft.player.connection.sendPacket(new CustomPayloadPacket(StringTable5.strings[397], text.getBytes(Charsets.UTF_8)));
    }

    @Override
    public final void drawForeground(int mouseX, int mouseY) {
        GL11.glDisable(GL11.GL_LIGHTING);
        GL11.glDisable(GL11.GL_BLEND);
        fontRenderer.drawString(TaskHub.format(StringTable5.strings[394]), 60, 6, 4210752);
        // Nothing about cost is drawn while levelCost is zero or below.
        if (this.repairContainer.levelCost > 0) {
            int colour = 8453920;
            boolean flag = true;
            String s = TaskHub.format(StringTable5.strings[395], this.repairContainer.levelCost);
            // A cost of 40 or more outside creative mode replaces the cost text with another
            // message in the alternate colour, whatever the result slot holds.
            if (this.repairContainer.levelCost >= 40 && !this.minecraft.context.abilities.creative) {
                s = TaskHub.format(StringTable5.strings[396]);
                colour = 16736352;
            } else if (!this.repairContainer.getSlot(2).hasStack()) {
                flag = false;
            } else if (!this.repairContainer.getSlot(2).canTake(this.containerSlot.player)) {
                colour = 16736352;
            }
            if (flag) {
                // darker variant of the cost colour, used for the text shadow
                int shadowColour = (0xFF000000 | (colour & 0xFCFCFC) >> 2);
                // k right-aligns the text so it ends 8 pixels inside the panel's right edge.
                final int k = this.guiWidth - 8 - fontRenderer.getStringWidth(s);
                // With the unicode font, a two-layer box is drawn behind the text instead of the
                // three offset shadow copies.
                if (fontRenderer.isUnicodeFlag()) {
                    drawRect(k - 3, 65.0f, this.guiWidth - 7, 77.0f, -16777216);
                    drawRect(k - 2, 66.0f, this.guiWidth - 8, 76.0f, -12895429);
                } else {
                    fontRenderer.drawString(s, k, 68, shadowColour);
                    fontRenderer.drawString(s, k + 1, 67, shadowColour);
                    fontRenderer.drawString(s, k + 1, 68, shadowColour);
                }
                fontRenderer.drawString(s, k, 67, colour);
            }
        }
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    @Override
    public final void initGui() {
        super.initGui();
        Keyboard.enableRepeatEvents(true);
        final int n = (this.screenWidth - this.guiWidth) / 2;
        final int n2 = (this.screenHeight - this.guiHeight) / 2;
        // Placed relative to the centred panel, just inside the strip drawn in drawBackground at
        // offset (59, 20).
        this.nameField = new TextBox(fontRenderer, n + 62, n2 + 24, 103, 12);
        this.nameField.enabledColor = -1;
        this.nameField.disabledColor = -1;
        this.nameField.bordered = false;
        this.nameField.setMaxLength(40);
        // Removing first keeps a repeated initGui from registering this screen twice.
        this.container.removeListener(this);
        this.container.addListener(this);
    }

    @Override
    public final void keyTyped(final char ch, final int keyChar) {
        // Keys the text box consumes resend the name; all other keys fall through to the inventory
        // screen's handling.
        if (this.nameField.keyTyped(ch, keyChar)) {
            this.updateDragSplit();
        } else {
            super.keyTyped(ch, keyChar);
        }
    }

    @Override
    public final void mouseClicked(final int n, final int n2, final int n3) {
        super.mouseClicked(n, n2, n3);
        this.nameField.mouseClicked(n, n2, n3);
    }

    @Override
    public final void onContentsUpdate(final AbstractContainer container, final List list) {
        // A full contents refresh is treated as an update of slot 0 with its current stack,
        // re-seeding the name field.
        this.onSlotUpdate(container, 0, container.getSlot(0).peekStack());
    }

    public AnvilScreen(final PlayerInventory containerSlot, final AbstractWorld world, final int n, final int n2, final int n3) {
        super(new StorageContainer(containerSlot, world, n, n2, n3, DisplayWindow.getInstance().context));
        this.containerSlot = containerSlot;
        // repairContainer is the same object as container, cast to reach its slots, cost and
        // setItemName.
        this.repairContainer = (StorageContainer) this.container;
    }
}
