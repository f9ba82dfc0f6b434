/*
 * Draws and handles a clickable row for one ItemRecord. drawScreen shows a hover highlight, an
 * icon, the title and a coloured dot for the enabled state, and mouseClicked toggles that state.
 * Enabling an entry of the special kind disables other entries of that kind, while enabling any
 * other entry disables the others outside that kind. After each click inside the row, the whole
 * item list from ClientContext is sent over the connection.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ToggleButton3 extends GuiComponent {

    private Object icon;
    private ItemRecord setting;
    private ByteArrayTag soundPlayer;
    private DroppedItem font;
    private ToStringCallable2 tooltip;
    private ResourceLocation guiTexture;

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        boolean hovered;
        // The bounds are strict, so a click exactly on an edge pixel counts as outside.
        if (hovered = mouseX > this.x && mouseX < this.x + this.width && mouseY > this.y && mouseY < this.y + this.height) {
            DisplayWindow.getInstance().soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(Strings.table[105]), 1.0F));
            // Clicking an enabled entry only disables it and leaves every other entry unchanged.
            if (this.setting.enabled) {
                this.setting.enabled = false;
            } else if (this.setting.kind.equals(LocaleStrings.table[63])) {
                this.setting.enabled = true;

                // Entries of this kind exclude each other
                for (ItemRecord entry : ClientContext.getInstance().getItems()) {
                    if (entry != this.setting && entry.kind.equals(LocaleStrings.table[63])) {
                        entry.enabled = false;
                    }
                }

                this.setting.enabled = true;
            } else {
                this.setting.enabled = true;

                // Any other entry turns off every other entry outside that kind
                for (ItemRecord entry : ClientContext.getInstance().getItems()) {
                    if (entry != this.setting && !entry.kind.equals(LocaleStrings.table[63])) {
                        entry.enabled = false;
                    }
                }

                this.setting.enabled = true;
            }

            // Sends the full list even when one entry changed, so the receiver gets every entry's
            // current state.
            ClientContext.getInstance().connection.sendPacket(new EntryListTag(ClientContext.getInstance().getItems()));
        }
    }

    public ToggleButton3(ItemRecord setting, float scale) {
        super(1.0F);

        new ResourceLocation(StringTable4.constants[684]);

        this.height = 30;
        this.setting = setting;
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        boolean hovered;
        if (hovered = mouseX > this.x && mouseX < this.x + this.width && mouseY > this.y && mouseY < this.y + this.height) {
            DrawUtils.drawRect(this.x, this.y, this.x + this.width, this.y + this.height, 788529152);
        }

        // Resets the colour to opaque white so the icon is not tinted by the dot colour left over
        // from an earlier draw.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (this.setting.kind.equals(LocaleStrings.table[63])) {
            DisplayWindow.getInstance().renderer2.bindTexture(this.setting.model);
            GL11.glPushMatrix();
            GL11.glTranslatef(this.x + 20, this.y + 7, 0.0F);
            GL11.glScalef(0.25F, 0.13F, 0.25F);
            RenderHelper.drawTexturedQuad(0.0F, 0.0F, 2.0F, 7.0F, 44, 120);
            GL11.glPopMatrix();
        } else {
            RenderHelper.drawTextureAt(this.setting.material, 8.0F, this.x + 20, this.y + 7);
        }

        // With a height of 30, the text is drawn at y + 10, which is 15 minus 5.
        ClientContext.getInstance().cloudListId.drawString(this.setting.title.replace(Strings.table[670], Strings.table[113]), this.x + 42, this.y + this.height / 2 - 5, -1342177281);
        if (this.setting.enabled) {
            GL11.glColor4f(0.0F, 0.8F, 0.0F, 0.45F);
        } else {
            GL11.glColor4f(0.0F, 0.0F, 0.0F, 0.25F);
        }

        // Draws a dot of radius 3, eight pixels in from the left and at mid-height, for example y
        // + 15.
        RenderHelper.drawCircle(this.x + 8, this.y + this.height / 2, 3.0);
    }

}
