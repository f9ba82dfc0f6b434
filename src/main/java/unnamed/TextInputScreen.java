/*
 * A rename screen with a text box prefilled with the title of the entry the given text keys, a
 * confirm button (id 0) and a cancel button (id 1). Confirm passes the trimmed box text to
 * renameFile and returns to the parent screen, while cancel only returns. Each keystroke goes to
 * the box and then enables confirm only while the trimmed text is non-empty. initGui turns
 * keyboard repeat on and onGuiClosed turns it off.
 */
package unnamed;

import org.lwjgl.input.Keyboard;

public final class TextInputScreen extends WidgetScreen { private String text;

   private WidgetScreen parentScreen;
   private TextBox inputField;

   @Override
   public final void initGui() {
     Keyboard.enableRepeatEvents(true);
     // Clearing first means a repeated initGui call does not add the two buttons a second time.
     this.components.clear();

     this.components.add(new Button2(0, this.screenWidth / 2 - 100, this.screenHeight / 4 + 96 + 12, TaskHub.format(StringConstants2.constantStrings[223])));
     this.components.add(new Button2(1, this.screenWidth / 2 - 100, this.screenHeight / 4 + 120 + 12, TaskHub.format(GuiStrings.strings[211])));


     String title = (minecraft.resolver2.getEntry(this.text)).getTitle();

     // The box is rebuilt on each initGui, so any text typed earlier is replaced by the entry's
     // title.
     this.inputField = new TextBox(this.fontRenderer, this.screenWidth / 2 - 100, 60, 200, 20);
     this.inputField.setFocused(true);
     this.inputField.setText(title);
   }

   @Override
   public final void update() {
     this.inputField.tick();
   }

   @Override
   public final void mouseClicked(int mouseX, int mouseY, int button) {
     super.mouseClicked(mouseX, mouseY, button);
     this.inputField.mouseClicked(mouseX, mouseY, button);
   }

   public TextInputScreen(WidgetScreen parentScreen, String text) {
     this.parentScreen = parentScreen;
     this.text = text;
   }

   @Override
   public final void onComponentSelected(ButtonWidget2 button) {
     // Clicks on a disabled button do nothing.
     if (!button.enabled)
       return;  if (button.buttonId == 1) {
       this.minecraft.displayScreen(this.parentScreen);
     } else if (button.buttonId == 0) {
       minecraft.resolver2.renameFile(this.text, this.inputField.text.trim());
       this.minecraft.displayScreen(this.parentScreen);
     }
   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
     drawBackground();
     drawCenteredString(this.fontRenderer, TaskHub.format(StringConstants2.constantStrings[224]), this.screenWidth / 2, 20, 16777215);

     drawString(this.fontRenderer, TaskHub.format(LiteralStrings.strings[604]), this.screenWidth / 2 - 100, 47, 10526880);
     this.inputField.render();

     super.drawScreen(mouseX, mouseY, partialTicks);
   }


   @Override
   public final void keyTyped(char typedChar, int keyCode) {
     this.inputField.keyTyped(typedChar, keyCode);
     // Index 0 is the confirm button, added first in initGui, and its state is recomputed after
     // every key.
     this.components.get(0).enabled = (this.inputField.text.trim().length() > 0);

     // Key codes 28 and 156 are LWJGL's main and keypad Enter. Routing them through
     // onComponentSelected means Enter is ignored while confirm is disabled.
     if (keyCode == 28 || keyCode == 156) onComponentSelected(this.components.get(0));
   }

   @Override
   public final void onGuiClosed() {
     Keyboard.enableRepeatEvents(false);
   }
}
