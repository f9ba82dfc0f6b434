/*
 * A pause-style screen that shows a title whose colour fades back and forth, two white text lines
 * under it, and two text buttons. Layout is set once in initGui, and renderScaled redraws the text
 * and button hover state on every frame. Clicks act only on release, and closing the screen resets
 * RegisteredItem.
 */
package unnamed;

public final class ControlPanel extends AccountListModel {
   private ColoredTextRenderer topButton;
   private ColoredTextRenderer bottomButton;
   private WidgetScreen screen;
   private Projectile2 animationDriver;
   private boolean pressed;
   private ColorFade flashAnimation;
   private Object decoration;
   private MapScreen overlay;

   @Override
   public final void renderScaled(float mouseX, float mouseY) {
      // Each time the fade reports finished, pressed flips, so getColor gets the opposite flag
      // from then on; initGui starts it at true.
      if (this.pressed && this.flashAnimation.isFinished()) {
         this.pressed = false;
      } else if (!this.pressed && this.flashAnimation.isFinished()) {
         this.pressed = true;
      }

      this.drawDarkBackground(this.originX, this.originY);
      // This uses the same layout maths as initGui, so text and buttons line up; with originX 400
      // and originY 300, centerX is 200 and titleY is 100.
      float centerX = this.originX / 2.0F;
      float titleY = this.originY / 2.0F - 50.0F;
      ClientContext.getInstance().fontRenderer.drawString(LiteralStrings.strings[995], centerX, titleY, this.flashAnimation.getColor(this.pressed).getRGB());
      // The two extra lines sit 15 and 25 below the title in a fixed colour, -1.
      ClientContext.getInstance().fontRenderer.drawString(LiteralStrings.strings[1007], centerX, titleY + 15.0F, -1);
      ClientContext.getInstance().fontRenderer.drawString(LiteralStrings.strings[1008], centerX, titleY + 25.0F, -1);
      this.topButton.onHover(mouseX, mouseY, true);
      this.bottomButton.onHover(mouseX, mouseY, true);
   }

   @Override
   public final void initGui() {
      this.setupBackground();
      this.pressed = true;
      float centerX = this.originX / 2.0F;
      float titleY = this.originY / 2.0F - 50.0F;
      // Both buttons are 150 by 12, centred on centerX; the bottom button is placed higher (50
      // below the title) than the top one (64 below), so with titleY 100 they sit at y 150 and
      // 164, from x 125.
      this.bottomButton.setBounds(centerX - 75.0F, titleY + 50.0F, 150.0F, 12.0F);
      this.topButton.setBounds(centerX - 75.0F, titleY + 64.0F, 150.0F, 12.0F);
      this.topButton.onLoad();
   }

   @Override
   public final void mouseClickedScaled(float mouseX, float mouseY, int button) {
   }

   public ControlPanel(WidgetScreen screen) {
      this.screen = screen;
      // The title colour fades over 2000 ms between the two given colours.
      this.flashAnimation = new ColorFade(2000L, -1, -52429);
      this.topButton = new ColoredTextRenderer(StringTable3.literals[594]);
      this.bottomButton = new ColoredTextRenderer(LiteralStrings.strings[1006]);
   }

   @Override
   public final void mouseReleasedScaled(float mouseX, float mouseY, int button) {
      // Clicks act on release only. Both buttons play the same sound. The top one returns to the
      // stored screen, and the bottom one clears the resolver, drops the world and installs a
      // fresh PanoramaMenuScreen.
      if (this.topButton.contains(mouseX, mouseY)) {
         DisplayWindow minecraft;
         (minecraft = this.minecraft).soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
         this.minecraft.displayScreen(this.screen);
      } else if (this.bottomButton.contains(mouseX, mouseY)) {
         DisplayWindow minecraft;
         (minecraft = this.minecraft).soundHandler.addSound(ProjectileEntity.createWithSpeed(new ResourceLocation(StringTable2.strings[105]), 1.0F));
         this.minecraft.world.onTick();
         this.minecraft.setWorld((ClientWorld)null);
         this.minecraft.displayScreen(new PanoramaMenuScreen());
      }

   }

   @Override
   public final void onGuiClosed() {
      // Leaving the screen in any way resets RegisteredItem.
      RegisteredItem.resetAll();
   }
}
