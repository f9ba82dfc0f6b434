/*
 * A menu screen built from ButtonWidget2 entries. initGui lays out the buttons,
 * onComponentSelected turns each button id into a screen change or action, and drawScreen draws a
 * logo or a rotating label, a countdown on button 10 and a pulsing red banner. Button 10's
 * hold-to-confirm flow spans these calls: onComponentSelected sets confirmingQuit and
 * confirmStartTime, and each drawScreen frame either updates the countdown or clears both fields.
 */
package unnamed;

import java.awt.Color;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public final class GameMenuScreen extends WidgetScreen {
   private BucketItem fontHolder;
   private TagPair quitTimer;
   private long confirmStartTime;
   private boolean confirmingQuit;
   private CosineEase fadeTimer;
   private ResourceLocation titleLabel;
   private ResourceLocation subtitleLabel = new ResourceLocation(StringTable3.literals[845]);
   private ResourceLocation confirmLabel;
   private CosineEase holdTimer;
   private ButtonWidget2 optionsButton;
   private int tickCounter;
   private int tickCount;

   @Override
   public final void initGui() {
      this.components.clear();
      // Rows are placed relative to a quarter of the screen height, 24 pixels apart from +24 to
      // +120 (minus 16). Button 1's label is swapped when the world is not ready.
      this.components.add(new ButtonWidget2(1, this.screenWidth / 2 - 100, this.screenHeight / 4 + 120 - 16, TaskHub.format(StringTable4.constants[883])));
      if(!this.minecraft.isWorldReady()) {
         this.components.get(0).text = TaskHub.format(StringTable4.constants[884]);
      }

      this.components.add(new ButtonWidget2(4, this.screenWidth / 2 - 100, this.screenHeight / 4 + 24 - 16, TaskHub.format(StringTable5.strings[175])));
      this.components.add(new ButtonWidget2(0, this.screenWidth / 2 - 100, this.screenHeight / 4 + 96 - 16, 98, 20, TaskHub.format(StringConstants.stringTable[796])));
      // Button 7 is enabled only when the world is ready and the active layer's port is not
      // opened; its enabled flag later decides the layout.
      ButtonWidget2 conditionalButton;
      (conditionalButton = new ButtonWidget2(7, this.screenWidth / 2 + 2, this.screenHeight / 4 + 96 - 16, 98, 20, TaskHub.format(StringTable4.constants[885]))).enabled = this.minecraft.isWorldReady() && !this.minecraft.activeLayer.isPortOpened();
      this.components.add(new ButtonWidget2(5, this.screenWidth / 2 - 100, this.screenHeight / 4 + 48 - 16, 98, 20, TaskHub.format(StringTable5.strings[666])));
      this.components.add(new ButtonWidget2(6, this.screenWidth / 2 + 2, this.screenHeight / 4 + 48 - 16, 98, 20, TaskHub.format(LocaleStrings.table[765])));
      if(!conditionalButton.enabled) {
         // the disabled button is left out and button 10 takes its place
         this.optionsButton = new ButtonWidget2(10, this.screenWidth / 2 + 2, this.screenHeight / 4 + 96 - 16, 98, 20, ButtonLabels.table[956]);
         this.components.add(this.optionsButton);
         // Without button 7, button 16 spans the full 200-pixel row at +72 and button 10 moves to
         // the +96 row.
         this.components.add(new ButtonWidget2(16, this.screenWidth / 2 - 100, this.screenHeight / 4 + 72 - 16, 200, 20, StringTable4.constants[886]));
      } else {
         this.components.add(conditionalButton);
         // With button 7 present, buttons 16 and 10 share the +72 row at 98 pixels each.
         this.components.add(new ButtonWidget2(16, this.screenWidth / 2 - 100, this.screenHeight / 4 + 72 - 16, 98, 20, StringTable4.constants[886]));
         this.optionsButton = new ButtonWidget2(10, this.screenWidth / 2 + 2, this.screenHeight / 4 + 72 - 16, 98, 20, ButtonLabels.table[956]);
         this.components.add(this.optionsButton);
      }
   }

   @Override
   public final void update() {
      super.update();
      ++this.tickCount;
   }

   @Override
   public final void onComponentSelected(ButtonWidget2 button) {
      // Any click cancels a pending hold; only case 10 sets it again.
      this.confirmingQuit = false;
      switch(button.buttonId) {
      case 0:
         this.minecraft.displayScreen(new GameOptionsScreen(this, this.minecraft.gameSettings));
         return;
      case 1:
         if(ClientContext.getInstance().settings.confirmDisconnect.getBooleanValue()) {
            this.minecraft.displayScreen(new ControlPanel(this));
            return;
         } else {
            button.enabled = false;
            // The world gets its onTick call while it is still attached, before setWorld(null)
            // detaches it.
            this.minecraft.world.onTick();
            this.minecraft.setWorld((ClientWorld)null);
            this.minecraft.displayScreen(new PanoramaMenuScreen());
         }
         break;
      case 4:
         this.minecraft.displayScreen((WidgetScreen)null);
         this.minecraft.dispatchNext();
         return;
      case 5:
         this.minecraft.displayScreen(new MapScreen(this, this.minecraft.statWriter));
         return;
      case 6:
         this.minecraft.displayScreen(new StatsScreen(this, this.minecraft.statWriter));
         return;
      case 7:
         this.minecraft.displayScreen(new PresetConfigScreen(this));
         return;
      case 10:
         // If either toggle is off, EditorScreen opens at once; otherwise the hold countdown must
         // run out first.
         if(!ClientContext.getInstance().state.mainToggle.getBooleanValue() || !ClientContext.getInstance().state.mainSecondChildToggle.getBooleanValue()) {
            this.minecraft.displayScreen(new EditorScreen());
            return;
         }

         // start the hold-to-confirm countdown checked in drawScreen
         this.confirmingQuit = true;
         this.confirmStartTime = System.currentTimeMillis();
         return;
      case 16:
         this.minecraft.displayScreen(new ServerListScreen2(this));
      }

   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      // For example, on a 1920x1080 screen the scale is 1080 / 5400 = 0.2, so the logo is 120 by
      // 71 pixels (356 * 0.2 = 71.2, truncated).
      double scale = Math.min(this.screenHeight, this.screenWidth) / 5400.0D;
      int logoWidth = (int)(600.0D * scale);
      int logoHeight = (int)(356.0D * scale);
      // In mode 1, any exception from the label drawing is swallowed, so the rest of the screen
      // still draws.
      if(ClientContext.getInstance().state.modeSetting.getIntValue() == 1) {
         try {
            double x = (double)this.screenWidth;
            // The 4000 ms hold timer is reset only on the first frame, and repeat is set.
            if(!this.holdTimer.hasStarted()) {
               this.holdTimer.reset();
               this.holdTimer.repeat = true;
            }

            x = x / 2.0D - 18.0D;
            // Draws 50 pixels above component index 1 (button 4) once more than two components
            // exist; otherwise y is -100.
            double y = this.components.size() > 2 ? this.components.get(1).yPosition - 18.0F - 32.0F : -100.0D;
            GL11.glPushMatrix();
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glTranslatef((float)x, (float)y, 1.0F);
            // The translate, rotate and translate-back steps turn the label about its point (18,
            // 18), through 0 to 180 degrees as progress runs.
            GL11.glTranslatef(18.0F, 18.0F, 18.0F);
            GL11.glRotatef(180.0F * this.holdTimer.getProgress(), 0.0F, 0.0F, 1.0F);
            GL11.glTranslatef(-18.0F, -18.0F, -18.0F);
            RenderHelper.drawTexturedRect(this.titleLabel, 18.0F, 0.0F, 0.0F);
            GL11.glPopMatrix();
            RenderHelper.drawTexturedRect(this.confirmLabel, 18.0F, (float)x, (float)y);
         } catch (Exception ignored) {
         }
      } else {
         // Centred horizontally, with its top at twice the logo height (142 in the example above).
         RenderHelper.drawTexturedRect(this.subtitleLabel, this.screenWidth / 2 - logoWidth / 2, logoHeight << 1, logoWidth, logoHeight);
      }

      // Set when any context entry has kind SPECIAL.
      boolean showWarning = false;
      for(NameValuePair entry : ClientContext.getInstance().entries) {
         if(entry.kind == Kind.SPECIAL) {
            showWarning = true;
         }
      }

      if(this.confirmingQuit && Mouse.isButtonDown(0) && ClientContext.getInstance().state.mainToggle.getBooleanValue() && ClientContext.getInstance().state.mainSecondChildToggle.getBooleanValue()) {
         int secondsLeft;
         // A zero start time uses the intensity directly. Otherwise, with an intensity of 3 and
         // 1200 ms held: (3000 + 999 - 1200) / 1000 = 2.799, which truncates to 2.
         if(this.confirmStartTime == 0L) {
            secondsLeft = (int)ClientContext.getInstance().state.mainIntensity.getFloatValue();
         } else {
            // remaining whole seconds of the hold, rounded up
            secondsLeft = (int)((1000.0F * ClientContext.getInstance().state.mainIntensity.getFloatValue() + 999.0F - (System.currentTimeMillis() - this.confirmStartTime)) / 1000.0F);
         }

         this.optionsButton.text = StringTable4.constants[887] + secondsLeft + Strings.table[22];
         // Opens EditorScreen once the count reaches zero or goes below it.
         if(secondsLeft <= 0) {
            this.minecraft.displayScreen(new EditorScreen());
         }
      } else {
         // Releasing the mouse or turning off a toggle restores the label and cancels the hold.
         this.optionsButton.text = ButtonLabels.table[956];
         this.confirmStartTime = 0L;
         this.confirmingQuit = false;
      }

      if(showWarning) {
         if(!this.fadeTimer.hasStarted()) {
            this.fadeTimer.reset();
         }

         this.fadeTimer.repeat = true;
         // The fixed-colour base rectangle is covered by a red layer whose alpha follows the 1500
         // ms fade timer, up to 0.65.
         drawRect(this.screenWidth / 2 - 100, this.screenHeight / 4 + 128, this.screenWidth / 2 + 100, this.screenHeight / 4 + 142, 1862270976);
         drawRect(this.screenWidth / 2 - 100, this.screenHeight / 4 + 128, this.screenWidth / 2 + 100, this.screenHeight / 4 + 142, (new Color(1.0F, 0.15F, 0.15F, this.fadeTimer.getProgress() * 0.65F)).getRGB());
         ClientContext.getInstance().fontRenderer.drawString(StringTable4.constants[888].toUpperCase(), this.screenWidth / 2, this.screenHeight / 4 + 130, -1);
      }

      // Components draw last, so buttons appear above the background, labels and banner.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   /**
    * Both CosineEase timers and the two labels are set here, since drawScreen uses them from its
    * first frame.
    */
   public GameMenuScreen() {
      this.titleLabel = new ResourceLocation(StringTable4.constants[881]);
      this.confirmLabel = new ResourceLocation(StringTable4.constants[882]);
      this.holdTimer = new CosineEase(4000L);
      this.confirmingQuit = false;
      this.fadeTimer = new CosineEase(1500L);
   }
}
