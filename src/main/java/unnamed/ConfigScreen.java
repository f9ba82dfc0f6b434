/*
 * Edits a RequestEntry's requestUrl and title through two text boxes and cycles its mode with a
 * third button. initGui builds the buttons and text boxes and must run before drawing or input,
 * which use them. The confirm button is enabled only when both fields are non-empty and the second
 * field's text splits into at least one piece. Confirm copies both fields into the entry and
 * reports true to the parent through StateListener2; cancel reports false and leaves the entry's
 * text unchanged.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class ConfigScreen extends WidgetScreen {
    private WidgetScreen parentScreen;
    private Object miscHolder;
    private ControlPanel2 controlPanel;
    private TypeRecord tabButton;
    private RequestEntry optionHolder;
    private TextBox primaryField;
    private TextBox secondaryField;
    private ButtonWidget2 cycleButton;
    private JsonListStorage renderer;
    private WorldBlock buttonList5;
    private Object settingsPanel;

    @Override
    public final void onGuiClosed() {
        // Undoes the key-repeat setting turned on in initGui.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawBackground();
        // The title is drawn in white (0xFFFFFF) and the two field labels in grey (0xA0A0A0), just
        // above the fields at y 66 and 106.
        drawCenteredString(this.fontRenderer, TaskHub.format(LocaleStrings.strings[797]), this.screenWidth / 2, 17, 16777215);
        drawString(this.fontRenderer, TaskHub.format(LocaleStrings.strings[798]), this.screenWidth / 2 - 100, 53, 10526880);
        drawString(this.fontRenderer, TaskHub.format(StringConstants.stringTable[965]), this.screenWidth / 2 - 100, 94, 10526880);
        this.primaryField.render();
        this.secondaryField.render();
        super.drawScreen(mouseX, mouseY, partialTicks);
    }

    @Override
    public final void keyTyped(char typedChar, int keyCode) {
        // Both boxes receive every key; focus is what separates them.
        this.primaryField.keyTyped(typedChar, keyCode);
        this.secondaryField.keyTyped(typedChar, keyCode);
        // Tab swaps focus between the two text boxes
        if(keyCode == 15) {
            // initGui focuses only the first box, so flipping both flags keeps exactly one
            // focused.
            this.primaryField.setFocused(!this.primaryField.focused);
            this.secondaryField.setFocused(!this.secondaryField.focused);
        }

        // Enter or numpad enter confirms
        if(keyCode == 28 || keyCode == 156) {
            // Index 0 is the confirm button because initGui adds it first. Its enabled flag still
            // holds the value from before this key, since the check below runs afterwards.
            this.onComponentSelected((ButtonWidget2)this.components.get(0));
        }

        ((ButtonWidget2)this.components.get(0)).enabled = this.secondaryField.text.length() > 0 && this.secondaryField.text.split(StringTable2.strings[653]).length > 0 && this.primaryField.text.length() > 0;
    }

    @Override
    public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        this.secondaryField.mouseClicked(mouseX, mouseY, mouseButton);
        this.primaryField.mouseClicked(mouseX, mouseY, mouseButton);
    }

    @Override
    public final void initGui() {
        // Lets a held key repeat while typing in the boxes.
        Keyboard.enableRepeatEvents(true);
        // Clearing first stops a repeated initGui from stacking duplicate buttons, and keeps the
        // confirm button at index 0.
        this.components.clear();
        this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 100, this.screenHeight / 4 + 96 + 18, TaskHub.format(StringTable5.strings[727])));
        this.components.add(new ButtonWidget2(1, this.screenWidth / 2 - 100, this.screenHeight / 4 + 120 + 18, TaskHub.format(StringTable2.strings[211])));
        // The mode button is kept in cycleButton so its label can be rewritten when the mode
        // changes.
        ButtonWidget2 modeButton = this.cycleButton = new ButtonWidget2(2, this.screenWidth / 2 - 100, this.screenHeight / 4 + 72, TaskHub.format(LocaleStrings.strings[796]) + StringTable2.strings[270] + TaskHub.format(this.optionHolder.mode.labelKey));
        this.components.add(modeButton);
        this.primaryField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, 66, 200, 20);
        this.primaryField.setFocused(true);
        this.primaryField.setText(this.optionHolder.requestUrl);
        this.secondaryField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, 106, 200, 20);
        // Only the second box sets a limit; the first keeps TextBox's own default.
        this.secondaryField.setMaxLength(128);
        this.secondaryField.setText(this.optionHolder.title);
        ((ButtonWidget2)this.components.get(0)).enabled = this.secondaryField.text.length() > 0 && this.secondaryField.text.split(StringTable2.strings[653]).length > 0 && this.primaryField.text.length() > 0;
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        // Disabled buttons do nothing, which blocks an Enter press while the fields are invalid.
        if(button.enabled) {
            if(button.buttonId == 2) {
                // Cycle to the next mode, wrapping around
                this.optionHolder.mode = ProfileMap.values()[(this.optionHolder.mode.ordinal() + 1) % ProfileMap.values().length];
                this.cycleButton.text = TaskHub.format(LocaleStrings.strings[796]) + StringTable2.strings[270] + TaskHub.format(this.optionHolder.mode.labelKey);
            } else if(button.buttonId == 1) {
                ((StateListener2) this.parentScreen).onStateChanged(false, 0);
            } else if(button.buttonId == 0) {
                // Text is written back only on confirm. Mode changes are written at once and stay
                // even after cancel.
                this.optionHolder.requestUrl = this.primaryField.text;
                this.optionHolder.title = this.secondaryField.text;
                ((StateListener2) this.parentScreen).onStateChanged(true, 0);
            }
        }

    }

    @Override
    public final void update() {
        // Advances each box's per-update state.
        this.primaryField.tick();
        this.secondaryField.tick();
    }

    /**
     * parentScreen must implement StateListener2, or the cast in onComponentSelected throws a
     * ClassCastException when a choice is made.
     */
    public ConfigScreen(WidgetScreen parentScreen, RequestEntry optionHolder) {
        this.parentScreen = parentScreen;
        this.optionHolder = optionHolder;
    }
}
