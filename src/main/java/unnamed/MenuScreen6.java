/*
 * Edits a single text value on a screen with a text box and two buttons, then reports the outcome
 * to the parent screen, which must implement StateListener2. initGui builds the buttons and fills
 * the box from gameSettings.lastServer, and keyTyped keeps button 0 enabled only while the text is
 * non-empty after splitting. Button 0 stores the text into the entry's title and reports true;
 * button 1 reports false. Whichever way the screen closes, onGuiClosed writes the current text
 * back to lastServer and saves the options.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class MenuScreen6 extends WidgetScreen {
   private RequestEntry options;
   private Object keyOptions;
   private KeyedLookup entries;
   private FixedValueLayer parentScreen;
   private WidgetScreen menuParent;
   private TextBox textField;

   public MenuScreen6(WidgetScreen parent, RequestEntry entry) {
      this.menuParent = parent;
      this.options = entry;
   }

   @Override
   public final void onComponentSelected(ButtonWidget2 button) {
      // Disabled buttons are ignored, so a disabled button 0 never writes the title or notifies
      // the parent.
      if(button.enabled) {
         if(button.buttonId == 1) {
            ((StateListener2) this.menuParent).onStateChanged(false, 0);
         } else if(button.buttonId == 0) {
            // The title is written before the parent is notified, so the parent already sees the
            // new value when its callback runs.
            this.options.title = this.textField.text;
            ((StateListener2) this.menuParent).onStateChanged(true, 0);
         }
      }

   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      this.drawCenteredString(this.fontRenderer, TaskHub.format(Strings.stringTable[208]), this.screenWidth / 2, 20, 16777215);
      this.drawString(this.fontRenderer, TaskHub.format(StringConstants.stringTable[965]), this.screenWidth / 2 - 100, 100, 10526880);
      this.textField.render();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public final void update() {
      this.textField.tick();
   }

   @Override
   public final void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
      // This runs on every close, cancel included, so the edited text is saved to lastServer even
      // when the title was not changed.
      this.minecraft.gameSettings.lastServer = this.textField.text;
      this.minecraft.gameSettings.saveOptions();
   }

   @Override
   public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      super.mouseClicked(mouseX, mouseY, mouseButton);
      this.textField.mouseClicked(mouseX, mouseY, mouseButton);
   }

   @Override
   public final void initGui() {
      // Key repeat is switched on so held keys repeat in the text box, and onGuiClosed switches it
      // off again.
      Keyboard.enableRepeatEvents(true);
      // Clearing first stops a second initGui call from adding duplicate buttons; button 0 must
      // stay first because it is looked up by index 0.
      this.components.clear();
      this.components.add(new Button2(0, this.screenWidth / 2 - 100, this.screenHeight / 4 + 96 + 12, TaskHub.format(Strings.stringTable[207])));
      this.components.add(new Button2(1, this.screenWidth / 2 - 100, this.screenHeight / 4 + 120 + 12, TaskHub.format(Strings.stringTable[211])));
      this.textField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, 116, 200, 20);
      this.textField.setMaxLength(128);
      this.textField.setFocused(true);
      this.textField.setText(this.minecraft.gameSettings.lastServer);
      // A text made only of matches of the split pattern yields an empty array, since String.split
      // drops trailing empty strings, so button 0 stays disabled for it.
      this.components.get(0).enabled = this.textField.text.length() > 0 && this.textField.text.split(Strings.stringTable[653]).length > 0;
   }

   @Override
   public final void keyTyped(char typedChar, int keyCode) {
      // The box returns true when it used the key, and only then can the text have changed, so
      // only then is button 0 re-checked.
      if(this.textField.keyTyped(typedChar, keyCode)) {
         this.components.get(0).enabled = this.textField.text.length() > 0 && this.textField.text.split(Strings.stringTable[653]).length > 0;
      } else {
         // Enter or numpad Enter confirms
         if(keyCode == 28 || keyCode == 156) {
            // This goes through onComponentSelected, so Enter does nothing while Done is disabled.
            this.onComponentSelected(this.components.get(0));
         }

      }
   }
}
