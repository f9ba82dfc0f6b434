/*
 * Edits a text string that starts from the parent screen's entries, writes it back with setEntries
 * when confirmed and then returns to the parent. A static list of named entries is built once in
 * the static initializer. Each entry comes from an icon, a layer stack, a biome id and optional
 * feature keys, and is stored as FlatWorldSettings.toString text. An ItemListEntry created with
 * this screen reaches the list and the text field through the static accessors. initGui must run
 * before update, drawing, input or updateDoneButton, because it creates the text field, option
 * list and confirm button they use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.lwjgl.input.Keyboard;

public class SettingsScreen extends WidgetScreen {
   private TextBox textField;
   /**
    * One instance shared by every screen and handed out by getRegistry.
    */
   private static EntityItemRenderer registry = new EntityItemRenderer();
   private String description;
   private String hint;
   private ToggleStateUpdater listener;
   private Object doneButton;
   private ListScreen parentScreen;
   private AnchorUtil doneEnabled;
   private Button2 confirmButton;
   /**
    * Filled only by addOption during class initialization; getOptions returns this same list
    * object, so callers share its entries.
    */
   private static List options = new ArrayList();
   private String title;
   private ItemListEntry optionList;
   private PacketByteBuf packetBuffer;
   static {
      // Each call lists layers top first as count and block pairs; the last call passes null
      // features, so its palette gets no property keys.
      addOption(CrashMessages.stringTable[659], Item.fromSource(Blocks.grass), Biome.biome1, Arrays.asList(ClientStrings.stringTable[820]), new StackedItem(1, Blocks.grass), new StackedItem(2, Blocks.dirt), new StackedItem(1, Blocks.bedrock));
      addOption(CrashMessages.stringTable[660], Item.fromSource(Blocks.stone), Biome.biome3, Arrays.asList(CrashMessages.stringTable[661], CrashMessages.stringTable[662], CrashMessages.stringTable[663], CrashMessages.stringTable[664], CrashMessages.stringTable[665]), new StackedItem(1, Blocks.grass), new StackedItem(5, Blocks.dirt), new StackedItem(230, Blocks.stone), new StackedItem(1, Blocks.bedrock));
      addOption(CrashMessages.stringTable[666], Item.fromSource(Blocks.flowing_water), Biome.biome1, Arrays.asList(ClientStrings.stringTable[820], CrashMessages.stringTable[661]), new StackedItem(90, Blocks.water), new StackedItem(5, Blocks.sand), new StackedItem(5, Blocks.dirt), new StackedItem(5, Blocks.stone), new StackedItem(1, Blocks.bedrock));
      addOption(CrashMessages.stringTable[667], Item.fromSource(Blocks.tallgrass), Biome.biome1, Arrays.asList(ClientStrings.stringTable[820], CrashMessages.stringTable[661], CrashMessages.stringTable[663], CrashMessages.stringTable[664], CrashMessages.stringTable[665], CrashMessages.stringTable[662], CrashMessages.stringTable[668], CrashMessages.stringTable[669]), new StackedItem(1, Blocks.grass), new StackedItem(3, Blocks.dirt), new StackedItem(59, Blocks.stone), new StackedItem(1, Blocks.bedrock));
      addOption(CrashMessages.stringTable[670], Item.fromSource(Blocks.snow_layer), Biome.biome12, Arrays.asList(ClientStrings.stringTable[820], CrashMessages.stringTable[661]), new StackedItem(1, Blocks.snow_layer), new StackedItem(1, Blocks.grass), new StackedItem(3, Blocks.dirt), new StackedItem(59, Blocks.stone), new StackedItem(1, Blocks.bedrock));
      addOption(CrashMessages.stringTable[671], DropTypes.feather, Biome.biome1, Arrays.asList(ClientStrings.stringTable[820], CrashMessages.stringTable[661]), new StackedItem(1, Blocks.grass), new StackedItem(3, Blocks.dirt), new StackedItem(2, Blocks.cobblestone));
      addOption(StringConstants.stringTable[276], Item.fromSource(Blocks.sand), Biome.biome2, Arrays.asList(ClientStrings.stringTable[820], CrashMessages.stringTable[661], CrashMessages.stringTable[663], CrashMessages.stringTable[664], CrashMessages.stringTable[665], CrashMessages.stringTable[662]), new StackedItem(8, Blocks.sand), new StackedItem(52, Blocks.sandstone), new StackedItem(3, Blocks.stone), new StackedItem(1, Blocks.bedrock));
      addOption(CrashMessages.stringTable[672], DropTypes.redstone, Biome.biome2, null, new StackedItem(52, Blocks.sandstone), new StackedItem(3, Blocks.stone), new StackedItem(1, Blocks.bedrock));
   }

   public static ItemListEntry getOptionList(SettingsScreen screen) {
      return screen.optionList;
   }

   public static List getOptions() {
      return options;
   }

   public SettingsScreen(ListScreen parentScreen) {
      this.parentScreen = parentScreen;
   }

   /**
    * Dereferences confirmButton, so calling it before initGui throws a NullPointerException.
    */
   public final void updateDoneButton() {
      boolean valid = this.isValidInput();
      this.confirmButton.enabled = valid;
   }

   private static void addOption(String name, Item icon, Biome biome, List features, StackedItem... layers) {
      FlatWorldSettings palette = new FlatWorldSettings();

      // layers are given top first and stored bottom first
      for(int i = layers.length - 1; i >= 0; --i) {
         // Walking backwards turns grass, dirt, bedrock into bedrock, dirt, grass in parts.
         palette.parts.add(layers[i]);
      }

      int anchor = biome.biomeId;
      // The biome id is stored before computeOffsets runs, so the offsets are computed with it
      // already set.
      palette.totalLength = anchor;
      palette.computeOffsets();
      // A null list is skipped; each feature name gets its own fresh empty HashMap rather than a
      // shared one.
      if (features != null) {
         Iterator iterator = features.iterator();

         while(iterator.hasNext()) {
            String feature = (String)iterator.next();
            palette.properties.put(feature, new HashMap());
         }
      }

      // Only the serialized string is kept, so the FlatWorldSettings object is dropped after this
      // call.
      options.add(new NamedEntry(icon, name, palette.toString()));
   }

   @Override
   public final void initGui() {
      // Clearing first keeps a repeated initGui from stacking duplicate buttons.
      this.components.clear();
      // Turned on here and off in onGuiClosed, so held keys repeat in the text field only while
      // this screen is open.
      Keyboard.enableRepeatEvents(true);
      this.title = TaskHub.format(CrashMessages.stringTable[655]);
      this.description = TaskHub.format(CrashMessages.stringTable[656]);
      this.hint = TaskHub.format(CrashMessages.stringTable[657]);
      // The width leaves a 50-pixel margin on each side of the screen.
      this.textField = new TextBox(this.fontRenderer, 50, 40, this.screenWidth - 100, 20);
      this.optionList = new ItemListEntry(this);
      this.textField.setMaxLength(1230);
      this.textField.setText(this.parentScreen.entries.toString());
      // Each button is 150 wide: confirm starts 155 left of centre and cancel 5 right of it,
      // leaving a 10-pixel gap; ids 0 and 1 are the ones onComponentSelected checks.
      this.components.add(this.confirmButton = new Button2(0, this.screenWidth / 2 - 155, this.screenHeight - 28, 150, 20, TaskHub.format(CrashMessages.stringTable[658])));
      this.components.add(new Button2(1, this.screenWidth / 2 + 5, this.screenHeight - 28, 150, 20, TaskHub.format(Strings.stringTable[211])));
      // Sets the confirm button's starting state from the text that was just loaded.
      this.updateDoneButton();
   }

   public static TextBox getTextField(SettingsScreen screen) {
      return screen.textField;
   }

   @Override
   public final void onGuiClosed() {
      Keyboard.enableRepeatEvents(false);
   }

   @Override
   public final void update() {
      this.textField.tick();
      super.update();
   }

   @Override
   public final void onComponentSelected(ButtonWidget2 button) {
      // Validity is checked again at click time, so a confirm with invalid input does nothing.
      if (button.buttonId == 0 && this.isValidInput()) {
         this.parentScreen.setEntries(this.textField.text);
         this.minecraft.displayScreen(this.parentScreen);
      } else if (button.buttonId == 1) {
         this.minecraft.displayScreen(this.parentScreen);
      }

   }

   private boolean isValidInput() {
      // True if the list selection is within range, or if the text has at least two characters;
      // with no selection, "a" fails and "ab" passes.
      return this.optionList.selectedIndex >= 0 && this.optionList.selectedIndex < options.size() || this.textField.text.length() > 1;
   }

   @Override
   public final void keyTyped(char typedChar, int keyCode) {
      // The text field gets the key first, and only keys it does not consume reach the base class.
      if (!this.textField.keyTyped(typedChar, keyCode)) {
         super.keyTyped(typedChar, keyCode);
      }

   }

   public static EntityItemRenderer getRegistry() {
      return registry;
   }

   @Override
   public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      this.drawBackground();
      // The option list gets the current mouse position before anything is drawn.
      this.optionList.updateMouse(mouseX, mouseY);
      this.drawCenteredString(this.fontRenderer, this.title, this.screenWidth / 2, 8, 16777215);
      this.drawString(this.fontRenderer, this.description, 50, 30, 10526880);
      this.drawString(this.fontRenderer, this.hint, 50, 70, 10526880);
      this.textField.render();
      // The base class draws last, so its components appear over the labels and text field.
      super.drawScreen(mouseX, mouseY, partialTicks);
   }

   @Override
   public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // The text field sees the click first, before the base class handles its components.
      this.textField.mouseClicked(mouseX, mouseY, mouseButton);
      super.mouseClicked(mouseX, mouseY, mouseButton);
   }
}
