/*
 * Scrolling list of the available languages with one 18-pixel row per language, sorted by the
 * natural order of the entries. Clicking a row sets that language as the current one, reloads
 * resources, updates the font flags and button labels, and saves the options.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class LanguageList extends ScrollableSlotList {
  private LanguageScreen host;
  private Map slotMap;
  private RedstoneWire3 layout;
  private List slotKeys = Lists.newArrayList();
  private Object renderer;
  private StorageContainer context;

  /**
   * The list is 32 pixels from the top and ends at screenHeight - 61. Keys are added in TreeSet
   * order, so row index i matches the i-th sorted entry in both slotKeys and slotMap.
   */
  public LanguageList(LanguageScreen host) {
    super(host.minecraft, host.screenWidth, host.screenHeight, 32, host.screenHeight - 65 + 4, 18);
    this.host = host;
    slotMap = Maps.newHashMap();
    ResourceEntryMap entries = LanguageScreen.getLanguage(host);

    for(LabeledString slot : (TreeSet<LabeledString>)Sets.newTreeSet(entries.entries.values())) {
      slotMap.put(slot.key, slot);
      slotKeys.add(slot.key);
    }

  }

  @Override
  public final int getItemCount() {
    return slotKeys.size();
  }

  @Override
  public final boolean isSlotSelected(int key) {
    // A row counts as selected when its key equals the key of the language's current entry. Other
    // state on the row is not checked.
    return slotKeys.get(key).equals(LanguageScreen.getLanguage(host).getEntry().key);
  }

  @Override
  public final int getContentHeight() {
    // Must use the same 18-pixel row height that was passed to super. For example, 12 languages
    // give a height of 216 pixels.
    return getItemCount() * 18;
  }

  @Override
  public final void updateLayout() {
    host.drawBackground();
  }

  @Override
  public final void onSlotClicked(int key, boolean selected, int y, int z) {
    LabeledString slot = (LabeledString)slotMap.get(slotKeys.get(key));
    // The new key is written to the language and to the loader title before reloadResources, so
    // the reload picks it up. The font flags and button labels are set after the reload because
    // they read the reloaded state.
    LanguageScreen.getLanguage(host).key = slot.key;
    LanguageScreen.getResourceLoader(host).title = slot.key;
    host.minecraft.reloadResources();
    host.fontRenderer.setUnicodeFlag(LanguageScreen.getLanguage(host).isReady() || LanguageScreen.getResourceLoader(host).loaded);
    host.fontRenderer.setBidiFlag(LanguageScreen.getLanguage(host).hasEntry());
    LanguageScreen.getDoneButton(host).text = TaskHub.format(Strings.table[743]);
    LanguageScreen.getOptionsButton(host).text = LanguageScreen.getResourceLoader(host).formatOptionLabel(ActionListener2.settingKey);
    // The options are saved last, after the chosen language has been applied.
    LanguageScreen.getResourceLoader(host).saveOptions();
  }

  @Override
  public final void drawSlot(int slotIndex, int x, int y, int slotHeight, QuadBatch batch, int mouseX, int mouseY) {
    // Unicode is forced on for the row label, then restored as the language and the option set it.
    host.fontRenderer.setUnicodeFlag(true);
    LanguageScreen.drawCenteredString(host.fontRenderer, slotMap.get(slotKeys.get(slotIndex)).toString(), width / 2, y + 1, 16777215);
    host.fontRenderer.setUnicodeFlag(host.minecraft.isLoaded());
  }
}
