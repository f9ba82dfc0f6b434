package unnamed;

/**
 * The screen the game window opens when the player's health has dropped to zero: a darkened view
 * with the death title, a button that asks the server to respawn the player (a TypedByteValue
 * RESPAWN packet) and closes the screen, and a button back to the title menu, which leaves the
 * world.
 */
public final class GameOverScreen extends WidgetScreen {

   @Override
   public final void initGui() {
      this.components.clear();
      this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 100, this.screenHeight / 4 + 72, "GameOverScreen.text.0"));
      this.components.add(new ButtonWidget2(1, this.screenWidth / 2 - 100, this.screenHeight / 4 + 96, "GameOverScreen.text.1"));
   }

   @Override
   public final void onComponentSelected(ButtonWidget2 button) {
      if (button.buttonId == 0) {
         this.minecraft.context.connection.sendPacket(new TypedByteValue(ByteValueType.RESPAWN));
         this.minecraft.displayScreen((WidgetScreen) null);
      } else if (button.buttonId == 1) {
         button.enabled = false;
         this.minecraft.setWorld((ServerWorld) null);
         this.minecraft.displayScreen(new PanoramaMenuScreen());
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawGradientRect(0.0F, 0.0F, (float) this.screenWidth, (float) this.screenHeight, 1615855616, -1602211792);
      drawCenteredString(this.fontRenderer, "GameOverScreen.text.2", this.screenWidth / 2, 60, 16777215);
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public boolean pausesGame() {
      return false;
   }
}
