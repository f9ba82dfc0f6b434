/*
 * Draws one settings row: the setting's title plus a field showing the name of its bound key. A
 * click on the field sets listening and swaps the label for a prompt. A later drawScreen that sees
 * a key-press event stores that key in the setting, relabels the field and clears listening. The
 * two methods work together only through the listening flag.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class KeyBindingButton extends GuiComponent {
    private AttributeValues renderer;
    private ActionBarSlot keyField;
    private boolean listening = false;
    private ToStringList keyBinding;

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int button) {
        // Only the field's area reacts, and the button index is ignored, so any mouse button
        // starts listening.
        if (this.keyField.isHovered(mouseX, mouseY)) {
            DisplayWindow minecraft = DisplayWindow.getInstance();
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.table[105]), 1.0f));
            this.listening = true;
            this.keyField.label = StringTable3.literals[27];
        }
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        // Two bands, each 10 high, sit at the right of the row and are compared in guiScale units.
        // With x=0, width=200 and guiScale 1, hoverLeft spans 108 to 152 and hoverRight spans 152
        // to 190.
        int hoverRight = mouseX > (this.x + this.width - 48) * this.guiScale && mouseX < (this.x + this.width - 10) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 10 + this.yOffset) * this.guiScale ? 1 : 0;
        int hoverLeft = mouseX > (this.x + this.width - 92) * this.guiScale && mouseX < (this.x + this.width - 48) * this.guiScale && mouseY > (this.y + this.yOffset) * this.guiScale && mouseY < (this.y + 10 + this.yOffset) * this.guiScale ? 1 : 0;
        // The title uses one color when either band is hovered and another otherwise.
        ClientContext.getInstance().fontRenderer.drawString(this.setting.title.toUpperCase(), this.x + 10, this.y + 4, hoverRight != 0 || hoverLeft != 0 ? -1090519040 : -1895825408);
        // Reads the current LWJGL keyboard event, so a key is captured only when drawScreen runs
        // while a press event is current.
        if (this.listening && Keyboard.getEventKeyState()) {
            DisplayWindow minecraft = DisplayWindow.getInstance();
            minecraft.soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.table[105]), 1.0f));
            Integer key = Keyboard.getEventKey();
            this.setting.setValue(key, true);
            // The label is rebuilt from the setting's stored value after setValue, so it shows
            // what the setting actually holds.
            this.keyField.label = Keyboard.getKeyName((Integer) this.setting.value);
            this.listening = false;
        }
        // Bounds and offset are reset every frame, so the field follows the row's position and
        // scroll offset. The bounds given in the constructor are therefore only the initial ones.
        this.keyField.yOffset = this.yOffset;
        this.keyField.setBounds(this.x + this.width - 100, this.y, 96, 18);
        this.keyField.drawScreen(mouseX, mouseY, partialTicks);
    }

    public KeyBindingButton(Setting setting, float f) {
        super(f);
        this.setting = setting;
        this.height = 12;
        TrueTypeFontRenderer fontRenderer = ClientContext.getInstance().fontRenderer;
        this.keyField = new ActionBarSlot(fontRenderer, null, Keyboard.getKeyName(((Integer) setting.value).intValue()), this.x + this.width - 100, this.y, 96, 18, -9442858, f);
    }
}
