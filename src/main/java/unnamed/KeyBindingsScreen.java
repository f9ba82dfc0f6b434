/*
 * Lists key bindings and option controls and captures new bindings. initGui builds a back button
 * (id 200), a button with id 201 and one control per ACTIONS entry. While heldOption is set, the
 * next key or mouse press is written to it through optionStore, after which the registry is
 * rebuilt. drawScreen enables the 201 button only while some item's registryId differs from its
 * usesLeft, and pressing it copies usesLeft back into every item.
 */
package unnamed;

public class KeyBindingsScreen extends WidgetScreen {
   private WidgetScreen parentScreen;
   public long lastTime;
   /**
    * The order of this array fixes each option control's position in the grid built by initGui.
    */
   private static ActionListener2[] ACTIONS = {ActionListener2.FIRST, ActionListener2.SECOND, ActionListener2.THIRD};
   private ButtonWidget2 applyButton;
   private BookNavigationPanel tooltipHelper;
   private KeyBindingList widgetList;
   private ParticleType optionRows;
   private ComponentKey footerLabel;
   private String label = StringTable2.entries[742];
   private GameOptions optionStore;
   private AiTask optionCache;
   public RegisteredItem heldOption;

   @Override public final void initGui() {
      widgetList = new KeyBindingList(this, minecraft);
      components.add(new ButtonWidget2(200, (screenWidth / 2 - 155), screenHeight - 29, 150, 20, TaskHub.format(StringTable2.entries[743])));
      // Kept in applyButton so that drawScreen can toggle its enabled state on every frame.
      components.add(applyButton = new ButtonWidget2(201, (screenWidth / 2 - 155) + 160, screenHeight - 29, 150, 20, TaskHub.format(StringTable2.entries[744])));
      label = TaskHub.format(StringTable2.entries[745]);
      int index = 0;
      for (ActionListener2 action : ACTIONS) {
         if (action.isFloat) {
            // Controls fill a two-column grid. index % 2 picks a column 160 pixels apart and index
            // >> 1 picks a row 24 pixels apart, so index 3 lands in the second column at y = 18 +
            // 24 = 42. Entries with isFloat get a TerrainLayer; the others get a Button2 labelled
            // by optionStore.
            components.add(new TerrainLayer(action.ordinal(), (screenWidth / 2 - 155) + index % 2 * 160, 18 + 24 * (index >> 1), action));
         } else {
            components.add(new Button2(action.ordinal(), (screenWidth / 2 - 155) + index % 2 * 160, 18 + 24 * (index >> 1), action, optionStore.formatOptionLabel(action)));
         }
         ++index;
      }
   }

   @Override public final void mouseReleased(int mouseX, int mouseY, int state) {
      // Only state 0 is passed to the list before the screen's normal release handling.
      if (state == 0) {
         widgetList.mouseClicked(mouseX, mouseY, state);
      }
      super.mouseReleased(mouseX, mouseY, state);
   }

   @Override public final void onComponentSelected(ButtonWidget2 button) {
      if (button.buttonId == 200) {
         minecraft.displayScreen(parentScreen);
      } else if (button.buttonId == 201) {
         // Each item gets usesLeft as its registry id, and the registry is rebuilt once after the
         // loop.
         for (RegisteredItem registeredItem : minecraft.gameSettings.items) {
            registeredItem.setRegistryId(registeredItem.usesLeft);
         }
         RegisteredItem.rebuildRegistry();
      } else if (button.buttonId < 100 && button instanceof Button2) {
         optionStore.handleButton(((Button2)button).listener, 1);
         button.text = optionStore.formatOptionLabel(ActionListener2.fromId(button.buttonId));
      }
   }

   public KeyBindingsScreen(WidgetScreen parentScreenIn, GameOptions listLow) {
      heldOption = null;
      parentScreen = parentScreenIn;
      optionStore = listLow;
   }

   @Override public final void keyTyped(char typedChar, int keyCode) {
      if (heldOption != null) {
         // Key code 1 stores 0, and any other code is stored as is. lastTime records when the
         // capture ended.
         if (keyCode == 1) {
            optionStore.applyValue(heldOption, 0);
         } else {
            optionStore.applyValue(heldOption, keyCode);
         }
         heldOption = null;
         lastTime = DisplayWindow.getSystemTimeMillis();
         RegisteredItem.rebuildRegistry();
      } else {
         super.keyTyped(typedChar, keyCode);
      }
   }

   @Override public final void mouseClicked(int mouseX, int mouseY, int mouseButton) {
      // The capture takes priority, so the list never sees the click that completes a binding.
      if (heldOption != null) {
         // mouse buttons are bound as key codes offset by -100
         optionStore.applyValue(heldOption, mouseButton - 100);
         heldOption = null;
         RegisteredItem.rebuildRegistry();
      } else if (mouseButton != 0 || !widgetList.clickEntry(mouseX, mouseY, mouseButton)) {
         super.mouseClicked(mouseX, mouseY, mouseButton);
      }
   }

   @Override public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
      drawBackground();
      widgetList.render(mouseX, mouseY);
      drawCenteredString(fontRenderer, label, screenWidth / 2, 8, 16777215);
      // A single item whose registryId differs from its usesLeft is enough to enable applyButton.
      boolean allDefault = true;
      for (RegisteredItem registeredItem : optionStore.items) {
         if (registeredItem.registryId != registeredItem.usesLeft) {
            allDefault = false;
            break;
         }
      }
      applyButton.enabled = !allDefault;
      super.drawScreen(mouseX, mouseY, partialTicks);
   }
}
