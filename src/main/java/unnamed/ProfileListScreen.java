package unnamed;

/**
 * The screen the shader screen opens for the options of the current shader pack, and the text
 * of an option's button: one button an option in two columns, a slider for the options the pack
 * names as sliders, and Done, which returns to the parent.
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
      OptionSetting[] options = GameEngine.packOptions;
      for (int i = 0; i < options.length; ++i) {
         int x = this.screenWidth / 2 - 155 + i % 2 * 160;
         int y = this.screenHeight / 6 + 24 * (i / 2) - 12;
         if (GameEngine.packSliders.contains(options[i].key)) {
            this.components.add(new ValueSlider(i, x, y, 150, 20, options[i], null));
         } else {
            this.components.add(new WeightedEntry(i, x, y, 150, 20, options[i], truncateLabel(options[i], 150)));
         }
      }
      this.components.add(new ButtonWidget2(200, this.screenWidth / 2 - 100, this.screenHeight / 6 + 168, 200, 20, TaskHub.format(Strings.strings[743])));
   }

   @Override
   public void onComponentSelected(ButtonWidget2 component) {
      if (component.enabled && component.buttonId == 200) {
         // The programs are built again with the options' new values.
         if (GLState.isShaderSupported()) {
            GameEngine.buildPrograms();
         }
         this.minecraft.displayScreen(this.parent);
      } else if (component.enabled && component instanceof WeightedEntry && !(component instanceof ValueSlider)) {
         // A button steps its option to the next value.
         OptionSetting option = ((WeightedEntry)component).callback;
         option.cycleValue();
         component.text = truncateLabel(option, component.width);
      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
