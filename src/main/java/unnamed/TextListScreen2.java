/*
 * Shows a title above a block of wrapped text, with one button of id 0. onOpen rebuilds the
 * components and wraps the text; renderEntries then draws it. The button and key code 1 both pass
 * the parent screen to PacketDispatcher.sendPacket.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class TextListScreen2 extends ModelPartRenderer {
   private BoxFrustumCuller layout;
   private SliderButton3 background;
   private EntryHolder settings;
   private FluentNodeList textSource;
   private List lines;
   private String title;
   private GeneralUtils renderer3;
   private ModelPartRenderer parent;

   @Override
   public final void onSelect(int keyCode) {
      if (keyCode == 1) {
         PacketDispatcher.sendPacket(this.parent);
      }

   }

   public TextListScreen2(ModelPartRenderer parent, String title, FluentNodeList textSource) {
      this.parent = parent;
      this.title = this.translate(title);
      this.textSource = textSource;
   }

   @Override
   public final void onOpen() {
      // Clearing first keeps a repeated onOpen call from adding a second button.
      this.renderer.components.clear();
      // On a 320x240 screen the button sits at x = 160 - 100 = 60 and y = 60 + 120 + 12 = 192.
      ButtonWidget2 doneButton = new ButtonWidget2(0, this.renderer.screenWidth / 2 - 100, this.renderer.screenHeight / 4 + 120 + 12, this.translate(ClientStringTable.strings[599]));
      // the component list holds the button's wrapped widget, not the button itself
      this.renderer.components.add(new WorldBlock(doneButton, 0, doneButton.xPosition, doneButton.yPosition, doneButton.text));
      String text = this.textSource.getKey();
      // Packet2 is drawn centered, so this leaves 25 pixels on each side; a 320-wide screen wraps at
      // 270.
      int wrapWidth = this.renderer.screenWidth - 50;
      this.lines = this.renderer.fontRenderer.listFormattedStringToWidth(text, wrapWidth);
   }

   @Override
   public final void onChildAdded(ButtonWidget2 button) {
      if (button.buttonId == 0) {
         PacketDispatcher.sendPacket(this.parent);
      }

   }

   @Override
   public final void renderEntries(int mouseX, int mouseY, float partialTicks) {
      this.renderer.drawBackground();
      this.drawText(this.title, this.renderer.screenWidth / 2, this.renderer.screenHeight / 2 - 50, 11184810);
      // The title sits 50 pixels above the vertical center; text starts 20 pixels below the title,
      // and each line moves down by the font height.
      int lineY = this.renderer.screenHeight / 2 - 30;
      Iterator lineIterator;
      String line;
      // lines stays null until onOpen has run, so before that only the title is drawn.
      if(this.lines != null) {
         lineIterator = this.lines.iterator();

         while(lineIterator.hasNext()) {
            line = (String)lineIterator.next();
            this.drawText(line, this.renderer.screenWidth / 2, lineY, 16777215);
            lineY += this.renderer.fontRenderer.fontHeight;
         }
      }

      // super is called last, so whatever it draws lands on top of the text.
      super.renderEntries(mouseX, mouseY, partialTicks);
   }
}
