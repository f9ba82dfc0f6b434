package unnamed;

/**
 * The screen the shader screen opens for the options of the current shader pack, and the text
 * of an option's button. No file of the first commit holds the pack's option list, so the screen
 * shows only its Done button, which returns to the parent.
 */
public class ProfileListScreen extends WidgetScreen {
   private WidgetScreen parent;
   private GameOptions settings;

   public ProfileListScreen(WidgetScreen parent, GameOptions settings) {
      this.parent = parent;
      this.settings = settings;
   }

   /**
    * The option's label and current value, cut to fit a button of the given width less the 4
    * pixels kept free at each end.
    */
   public static String truncateLabel(OptionSetting option, int width) {
      return StringTruncator.truncateToWidth(option.formatLabel(option.currentValue), width - 8);
   }

   @Override
   public void initGui() {
      this.components.clear();
      this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, 200, 20, TaskHub.format(Strings.strings[743])));
   }

   @Override
   public void onComponentSelected(ButtonWidget2 component) {
      if (component.enabled && component.buttonId == 200) {
         this.minecraft.displayScreen(this.parent);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
