/*
 * Shows a two-column screen for choosing packs: the left list (itemSlots) browses cache entries,
 * either all entries not yet chosen or those under a selected folder node, and the right list
 * (packList) holds the chosen entries kept in entryView. The constructor copies the cache's
 * selection in reverse order and starts a background task that refreshes the cache, builds the
 * folder nodes under the data directory and creates a directory watcher. update then polls that
 * watcher and rebuilds the lists when a pack archive or folder changes. Typing in the search box
 * replaces the left list with matches from the available entries and from every node, deduplicated
 * by source name. The button with id 2 writes the chosen order back only when it differs from the
 * starting snapshot; the other buttons open the folder, cycle the sort style or flip layout
 * settings that initGui, setSelectedNode and drawScreen read.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.awt.Desktop;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResourcePackScreen extends WidgetScreen {

    /**
     * Screen displayed again when the button with id 2 is pressed; its minecraft also supplies the
     * cache file.
     */
    public WidgetScreen screen;
    private PaletteCubeBuilder paletteBuilder;
    private Object nodeLink;
    private ButtonWidget2 doneButton;
    /**
     * Set true by the background load task once it finishes; drawScreen clears it at the start of
     * each frame.
     */
    private boolean customEnabled;
    private static Comparator<FileEntry2> nameComparator;
    private AbstractTimeFormatter formatter;
    private StringPair stringPair;
    private ItemSlotList itemSlots;
    /**
     * Null until the constructor's background task creates it, which is why update checks it
     * first.
     */
    private DirectoryWatcher watcher;
    private static Comparator<FileNode> nodeComparator;
    private Object listenerThread;
    private PackListWidget packList;
    private ScrollLayout layout;
    /**
     * Folder node whose entries the left list shows; null means the top-level view of all unchosen
     * entries.
     */
    public FileNode selectedNode;
    public List<FileEntry2> availableEntries;
    private CacheFile cacheFile;
    /**
     * Unmodifiable snapshot of entryView taken at construction, compared on confirm so an
     * unchanged selection skips saving and reloading.
     */
    private List<FileEntry2> initialEntries;
    /**
     * Written by refreshList on a background thread and read on the screen thread, hence the
     * copy-on-write list; the top-level left list receives this same list object.
     */
    public List<FileNode> rootNodes;
    private ButtonWidget2 extraButton;
    private SettingsPanel settingGroup;
    /**
     * Chosen entries in display order, the reverse of the cache's selected order; addSelected
     * inserts new ones at the front.
     */
    private List<FileEntry2> entryView;
    private TextBox searchBox;
    /**
     * Search results, rebuilt on each keystroke and kept sorted with no two entries sharing a
     * source name.
     */
    private List<FileEntry2> selectedEntries;
    private ButtonWidget2 pageButton;
    private ButtonWidget2 actionButton;
    private ColorTable colorTable;
    private ButtonWidget2 bottomButton;
    private StringPair secondPair;

    /**
     * Rebuilds the left list for the given node. rowHeight reserves 26 pixels below the list when
     * listSortToggle is on (room for the search box), otherwise 4, so with a screen 400 high and
     * the toggle on the list is 400 - 80 - 26 = 294 high. In compact (panelToggle) mode the list
     * starts at x 10 and is half the width minus margins, e.g. width 430 gives (430 - 30) / 2 =
     * 200; otherwise it is 200 wide starting 204 left of centre.
     */
    public final void setSelectedNode(FileNode node) {
        this.selectedNode = node;
        Setting setting = ClientContext.getInstance().state.listSortToggle;
        int rowHeight = ((Boolean)setting.value ? 26 : 4);
        if (this.selectedNode == null) {
            // searchBox is still null on the first call from initGui, which creates the box
            // afterwards.
            if (this.searchBox != null) {
                Setting searchSetting = ClientContext.getInstance().state.listSortToggle;
                this.searchBox.visible = (boolean)searchSetting.value;
            }
            CacheFile cacheFile = this.cacheFile;
            // Copies all cache entries, then removes the chosen ones, so an entry never appears in
            // both lists; removeAll matches by equals.
            this.availableEntries = new ArrayList<FileEntry2>(ImmutableList.copyOf(cacheFile.entries));
            this.availableEntries.removeAll(this.entryView);
            Setting compactSetting = ClientContext.getInstance().state.panelToggle;
            if ((boolean)compactSetting.value) {
                this.itemSlots = new ItemSlotList((ResourcePackScreen)this, 10, 32, (this.screenWidth - 30) / 2, this.screenHeight - 80 - rowHeight, 36, this.availableEntries, this.rootNodes, true);
            } else {
                this.itemSlots = new ItemSlotList((ResourcePackScreen)this, this.screenWidth / 2 - 204, 32, 200, this.screenHeight - 80 - rowHeight, 36, this.availableEntries, this.rootNodes, true);
            }
        } else {
            FileNode selectedNode = node;
            // Not a copy: the node's own matches list becomes availableEntries, so the sort below
            // reorders it in place.
            this.availableEntries = selectedNode.matches;
            Setting compactSetting = ClientContext.getInstance().state.panelToggle;
            if ((boolean)compactSetting.value) {
                this.itemSlots = new ItemSlotList((ResourcePackScreen)this, 10, 32, (this.screenWidth - 30) / 2, this.screenHeight - 80 - rowHeight, 36, this.availableEntries, node.children, true);
            } else {
                this.itemSlots = new ItemSlotList((ResourcePackScreen)this, this.screenWidth / 2 - 204, 32, 200, this.screenHeight - 80 - rowHeight, 36, this.availableEntries, node.children, true);
            }
        }
        ResourcePackScreen.sortByName(this.availableEntries);
    }

    static {
        // Both comparators strip colours and trim before comparing ignoring case, so leading
        // spaces or case never change the order.
        ResourcePackScreen.nodeComparator = (a, b) -> TextUtil.stripColors(a.name).trim().compareToIgnoreCase(TextUtil.stripColors(b.name).trim());
        ResourcePackScreen.nameComparator = (a, b) -> TextUtil.stripColors(a.getSourceName()).trim().compareToIgnoreCase(TextUtil.stripColors(b.getSourceName()).trim());
    }

    /**
     * Sorts in place by source name, ascending or descending according to the panelStyle setting;
     * any other style value leaves the order unchanged.
     */
    public static void sortByName(List<FileEntry2> list) {
        ClientContext minecraft = ClientContext.getInstance();
        Setting sortSetting = minecraft.state.panelStyle;
        String s = (String)sortSetting.value;
        if (s.equals(ModStrings.entries[149])) {
            list.sort(ResourcePackScreen.nameComparator);
        } else if (s.equals(ModStrings.entries[150])) {
            list.sort(ResourcePackScreen.nameComparator.reversed());
        }
    }

    @Override
    public final void mouseClicked(int x, int y, int mouseButton) {
        super.mouseClicked(x, y, mouseButton);
        // Clicks reach the search box only while it is shown.
        if (searchBox.visible) {
            searchBox.mouseClicked(x, y, mouseButton);
        }
    }

    public final void refreshList() {
        // The new nodes are collected and sorted first and then replace the old ones, so repeated
        // refreshes never stack duplicate roots.
        List<FileNode> nodes = new ArrayList<FileNode>();
        CacheFile cacheFile = this.cacheFile;
        // Only subdirectories accepted by ModFinder.isModDirectory become root nodes; if listFiles
        // returns null, as it does for a missing directory, requireNonNull throws and rootNodes is
        // left untouched.
        for (File root : Objects.requireNonNull(cacheFile.dataDir.listFiles((FileFilter) ModFinder::isModDirectory))) {
            nodes.add(new FileNode(root, this.entryView));
        }
        ClientContext minecraft = ClientContext.getInstance();
        Setting setting = minecraft.state.panelStyle;
        String sorting = (String)setting.value;
        if (sorting.equals(ModStrings.entries[149])) {
            nodes.sort(ResourcePackScreen.nodeComparator);
        } else if (sorting.equals(ModStrings.entries[150])) {
            nodes.sort(ResourcePackScreen.nodeComparator.reversed());
        }
        // Holding the lock makes clear and addAll one step for any code that also synchronizes on
        // this list; iterators already running keep their copy-on-write snapshot.
        synchronized (this.rootNodes) {
            this.rootNodes.clear();
            this.rootNodes.addAll(nodes);
        }
    }

    /**
     * Walks the node tree depth first, adding every entry whose source name or name contains the
     * already lowercased text.
     */
    private void filterNode(FileNode searchNode, String text) {
        for (FileEntry2 availableEntry : searchNode.matches) {
            if ((TextUtil.stripColors(availableEntry.getSourceName().toLowerCase()).contains(text)) || (TextUtil.stripColors(availableEntry.getName()).toLowerCase().contains(text))) {
                this.addToSelected(availableEntry);
            }
        }
        for (FileNode childNode : searchNode.children) {
            this.filterNode(childNode, text);
        }
    }

    /**
     * Deduplicates by source name rather than equals, with a linear scan; the list is re-sorted
     * after every addition so results stay ordered as they accumulate.
     */
    public final void addToSelected(FileEntry2 selectedEntry) {
        boolean selected = false;
        for (FileEntry2 selectedEntry2 : this.selectedEntries) {
            if (selectedEntry2.getSourceName().equals(selectedEntry.getSourceName())) {
                selected = true;
                break;
            }
        }
        if (!selected) {
            this.selectedEntries.add(selectedEntry);
            ResourcePackScreen.sortByName(this.selectedEntries);
        }
    }

    /**
     * Inserts at the front of the chosen list unless an equal entry is already there, and reports
     * whether anything was added.
     */
    public final boolean addSelected(FileEntry2 entry) {
        if (!this.entryView.contains(entry)) {
            this.entryView.add(0, entry);
            return true;
        }
        return false;
    }

    @Override
    public final void handleMouseInput() {
        super.handleMouseInput();
        this.itemSlots.handleMouseWheel();
        this.packList.handleMouseWheel();
    }

    @Override
    public final void drawScreen(int mouseX, int mouseY, float partialTicks) {
        if (this.customEnabled) {
            this.customEnabled = false;
        }
        Setting minecraftCursor = ClientContext.getInstance().state.panelBorderToggle;
        // In a world with panelBorderToggle on, the world background is drawn; otherwise the plain
        // menu background.
        if (this.minecraft.world != null && (boolean)minecraftCursor.value) {
            this.drawBackground();
        } else {
            this.drawMenuBackground(0);
        }
        this.itemSlots.drawScreen(mouseX, mouseY);
        this.packList.drawScreen(mouseX, mouseY);
        this.zLevel = 0.0f;
        boolean global = ClientContext.getInstance().state.panelToggle.getBooleanValue();
        if (this.itemSlots.entries.isEmpty()) {
            // Entries 14 appears only when text has been typed and nothing matched; an empty list
            // in any other case gets the other message.
            String text = !this.searchBox.text.isEmpty() && this.selectedEntries.isEmpty() ? ModStrings.entries[14] : ModStrings2.entries[3];
            if (this.customEnabled) {
                text = ModStrings.entries[15];
            }
            // In compact mode a quarter of the width centres the text over the left half;
            // otherwise screenWidth / 2 - 100 sits over the fixed 200-wide left column.
            this.drawCenteredString(this.fontRenderer, Action2.title + ModStrings2.entries[3] + Action2.label + text, (global ? this.screenWidth / 4 : this.screenWidth / 2 - 100), 60, 16777215);
        }
        if (this.packList.entries.isEmpty()) {
            String text = ModStrings.entries[16];
            this.drawCenteredString(this.fontRenderer, Action2.title + ModStrings2.entries[3] + Action2.label + text, (global ? this.screenWidth / 2 + this.screenWidth / 4 : this.screenWidth / 2 + 100), 60, 16777215);
        }
        // Each list's label is centred over that list, 14 pixels above its top.
        WidgetScreen.drawCenteredString(this.minecraft.fontRenderer2, this.packList.label, this.packList.left + this.packList.width / 2, this.packList.top - 14, -1);
        WidgetScreen.drawCenteredString(this.minecraft.fontRenderer2, this.itemSlots.label, this.itemSlots.left + this.itemSlots.width / 2, this.itemSlots.top - 14, -1);
        this.drawCenteredString(this.fontRenderer, LanguageLoader.translate(TranslationKeys.entries[377]), this.screenWidth / 2 - 77, this.screenHeight - 26, 8421504);
        super.drawScreen(mouseX, mouseY, partialTicks);
        this.searchBox.render();
        // The hint is drawn only while the box is visible, unfocused and empty; x 14 lines up with
        // the compact box at x 10.
        if (this.searchBox.visible && !this.searchBox.focused && this.searchBox.text.isEmpty()) {
            Setting setting = ClientContext.getInstance().state.panelToggle;
            WidgetScreen.drawString(this.fontRenderer, Action2.title + ModStrings2.entries[3] + Action2.label + ModStrings.entries[17], ((boolean)setting.value ? 14 : this.screenWidth / 2 - 200), this.screenHeight - 65, 16777215);
        }
    }

    public final boolean hasFilterText() {
        if (!this.searchBox.text.isEmpty()) {
            return true;
        }
        return false;
    }

    public ResourcePackScreen(WidgetScreen screen) {
        this.screen = screen;
        this.cacheFile = this.screen.minecraft.integratedServer;
        this.availableEntries = new ArrayList<FileEntry2>();
        this.selectedEntries = new ArrayList<FileEntry2>();
        // Reversed so the display order is the opposite of the cache's stored order; the confirm
        // handler reverses again before saving.
        this.entryView = new ArrayList<FileEntry2>(Lists.reverse(ImmutableList.copyOf(this.cacheFile.selected)));
        this.initialEntries = Collections.unmodifiableList(new ArrayList<FileEntry2>(this.entryView));
        this.rootNodes = new CopyOnWriteArrayList<FileNode>();
        // Runs off the screen thread; until it ends rootNodes stays empty and watcher stays null.
        TaskExecutor.execute(() -> {
            CacheFile cacheFile = this.cacheFile;
            cacheFile.refreshEntries();
            this.refreshList();
            File file = this.cacheFile.dataDir;
            Path path = file.toPath();
            this.watcher = new DirectoryWatcher(path);
            this.customEnabled = true;
        });
    }

    @Override
    public final void onComponentSelected(ButtonWidget2 button) {
        // Buttons are told apart by id: 0, 2, 100, 101 and 102 as assigned in initGui.
        if (button.buttonId == this.doneButton.buttonId) {
            try {
                // Opens the data directory with the desktop's handler; an IOException is logged
                // and the screen stays open.
                Desktop.getDesktop().open(this.cacheFile.dataDir);
            } catch (IOException e) {
                ClientContext instance = ClientContext.getInstance();
                instance.logger.error(ModStrings.entries[18], (Throwable)e);
            }
        } else if (button.buttonId == this.extraButton.buttonId) {
            // List.equals compares elements in order, so reordering the chosen packs alone counts
            // as a change.
            if (!this.initialEntries.equals(Collections.unmodifiableList((List<? extends FileEntry2>)this.packList.entries))) {
                // Reversed back into the cache's order before storing.
                ArrayList<FileEntry2> entries = new ArrayList<FileEntry2>(Lists.reverse(Collections.unmodifiableList((List<? extends FileEntry2>)this.packList.entries)));
                this.cacheFile.setSelected(entries);
                // The saved name list is cleared and refilled so it mirrors the new selection
                // exactly, before options are saved and resources reloaded.
                this.minecraft.gameSettings.selectedNames.clear();
                for (FileEntry2 entry : entries) {
                    this.minecraft.gameSettings.selectedNames.add(entry.getSourceName());
                }
                this.minecraft.gameSettings.saveOptions();
                this.minecraft.reloadResources();
            }
            // Leaves the screen whether or not anything was saved.
            this.minecraft.displayScreen(this.screen);
        } else if (button.buttonId == this.pageButton.buttonId) {
            Setting setting = ClientContext.getInstance().state.panelStyle;
            // Switch to the option after the current one, wrapping around to the first
            for (int i = 0; i < setting.options.length; ++i) {
                if (setting.options[i].toLowerCase().equalsIgnoreCase((String)setting.value)) {
                    // With options {A, B, C} and value C, i is 2 and i + 1 is 3, so A is chosen; a
                    // value matching no option leaves the setting as it is.
                    if (i + 1 >= setting.options.length) {
                        setting.setValue(setting.options[0], true);
                        break;
                    }
                    setting.setValue(setting.options[i + 1], true);
                    setting.setValue(setting.options[i + 1], true);
                    break;
                }
            }
            this.pageButton.text = ModStrings.entries[10] + setting.value;
            // Existing lists are re-sorted at once, while the root nodes are rebuilt on a
            // background task.
            ResourcePackScreen.sortByName(this.availableEntries);
            ResourcePackScreen.sortByName(this.selectedEntries);
            TaskExecutor.execute(this::refreshList);
            this.minecraft.gameSettings.saveOptions();
        } else if (button.buttonId == this.bottomButton.buttonId) {
            boolean fullscreen = ClientContext.getInstance().state.panelToggle.getBooleanValue();
            // The label is built from the value the setting is about to take, matching initGui;
            // list and button bounds change only when initGui runs again.
            this.bottomButton.text = ModStrings.entries[11] + (!fullscreen ? ModStrings2.entries[88] : ModStrings2.entries[499]);
            ClientContext.getInstance().state.panelToggle.setValue(!fullscreen, true);
            this.minecraft.gameSettings.saveOptions();
        } else if (button.buttonId == this.actionButton.buttonId) {
            boolean fancy = ClientContext.getInstance().state.panelBorderToggle.getBooleanValue();
            // drawScreen reads this setting every frame, so the background switch shows on the
            // next draw.
            this.actionButton.text = ModStrings.entries[12] + (!fancy ? ModStrings.entries[13] : LabelStrings.entries[694]);
            ClientContext.getInstance().state.panelBorderToggle.setValue(!fancy, true);
            this.minecraft.gameSettings.saveOptions();
        }
    }

    @Override
    public final void update() {
        if (this.watcher != null) {
            boolean changed = false;
            DirectoryWatcher watcher = this.watcher;
            WatchKey watchKey = null;
            // Reload the list when a pack archive or folder in the watched directory changes
            if (watcher.watchService != null && (watchKey = watcher.watchService.poll()) != null) {
                // pollEvents removes every pending event; the loop stops at the first one naming a
                // pack archive or folder.
                for (WatchEvent<?> event : watchKey.pollEvents()) {
                    Path dir = (Path)watchKey.watchable();
                    File file = dir.resolve(event.context().toString()).toFile();
                    if (ModFinder.isModArchive(file) || ModFinder.isModDirectory(file)) {
                        changed = true;
                        break;
                    }
                }
                // Resetting re-arms the key; without it the watch service would not queue this key
                // again and later changes would go unnoticed.
                watchKey.reset();
            }
            if (changed) {
                // refreshList runs asynchronously while refreshEntries runs here, so the left list
                // below is rebuilt from refreshed entries but the root nodes may still be replaced
                // after it.
                TaskExecutor.execute(this::refreshList);
                this.cacheFile.refreshEntries();
                this.setSelectedNode((FileNode)null);
            }
        }
        this.searchBox.tick();
    }

    @Override
    public final void keyTyped(char typedChar, int keyCode) {
        super.keyTyped(typedChar, keyCode);
        // Acts only when the search box consumed the key.
        if (this.searchBox.keyTyped(typedChar, keyCode)) {
            String searchText = this.searchBox.text.toLowerCase();
            // Clearing the text returns to the top-level browse view.
            if (searchText.isEmpty()) {
                this.setSelectedNode((FileNode)null);
                return;
            }
            this.selectedEntries.clear();
            for (FileEntry2 availableEntry : this.availableEntries) {
                if ((TextUtil.stripColors(availableEntry.getSourceName()).toLowerCase().contains(searchText)) || (TextUtil.stripColors(availableEntry.getName()).toLowerCase().contains(searchText))) {
                    this.addToSelected(availableEntry);
                }
            }
            // Every node is searched recursively as well, so matches from subfolders join the
            // results; addToSelected drops repeated source names.
            for (FileNode rootNode : this.rootNodes) {
                this.filterNode(rootNode, searchText);
            }
            Setting minecraftCursor = ClientContext.getInstance().state.panelToggle;
            if ((boolean)minecraftCursor.value) {
                // Height always reserves 26 pixels because the search box is showing whenever
                // results are listed.
                this.itemSlots = new ItemSlotList((ResourcePackScreen)this, 10, 32, (this.screenWidth - 30) / 2, this.screenHeight - 80 - 26, 36, this.selectedEntries, null, false);
            } else {
                this.itemSlots = new ItemSlotList((ResourcePackScreen)this, this.screenWidth / 2 - 204, 32, 200, this.screenHeight - 80 - 26, 36, this.selectedEntries, null, false);
            }
            ResourcePackScreen.sortByName(this.selectedEntries);
        }
    }

    @Override
    public final void initGui() {
        // Width of each column in compact mode, e.g. 200 for a screen 430 wide.
        int cornerHeight = (this.screenWidth - 30) / 2;
        int leftTop = this.screenHeight - 80 - 46;
        boolean global = ClientContext.getInstance().state.panelToggle.getBooleanValue();
        // Compact mode right-aligns the chosen list with a 12 pixel margin (430 - 200 - 12 = 218,
        // width 202); otherwise it starts 4 right of centre and is 200 wide.
        int leftPos = (global ? this.screenWidth - cornerHeight - 12 : this.screenWidth / 2 + 4);
        int leftWidth = (global ? cornerHeight + 2 : 200);
        // Rebuilds the left list before its label is registered below, keeping the current node.
        this.setSelectedNode(this.selectedNode);
        // Compact mode on a screen at least 678 wide gains 20 pixels of height, because the action
        // button then moves up to the row at screenHeight - 71 and frees the row at screenHeight -
        // 91.
        this.packList = new PackListWidget((ResourcePackScreen)this, leftPos, 32, leftWidth, leftTop + ((global && this.screenWidth / 2 > 338) ? 20 : 0), 36, this.entryView);
        this.doneButton = new ButtonWidget2(0, (this.screenWidth / 2) - 154, this.screenHeight - 48, 150, 20, LanguageLoader.translate(TranslationKeys.entries[374]));
        components.add(this.doneButton);
        this.extraButton = new ButtonWidget2(2, leftPos, this.screenHeight - 48, 200, 20, LanguageLoader.translate(ModStrings2.entries[743]));
        components.add(this.extraButton);
        this.fontRenderer.register(this.packList.label);
        this.fontRenderer.register(this.itemSlots.label);
        Setting compactSetting = ClientContext.getInstance().state.panelToggle;
        if ((boolean)compactSetting.value) {
            this.searchBox = new TextBox(this.fontRenderer, 10, this.screenHeight - 70, (this.screenWidth - 30) / 2, 18);
        } else {
            this.searchBox = new TextBox(this.fontRenderer, this.screenWidth / 2 - 204, this.screenHeight - 70, 200, 18);
        }
        // Shown only in the top-level view with listSortToggle on, matching the rowHeight
        // setSelectedNode reserved.
        this.searchBox.visible = this.selectedNode == null && (boolean)ClientContext.getInstance().state.listSortToggle.value;
        this.pageButton = new Button2(100, this.screenWidth / 2 + 4, this.screenHeight - 71, 114, 20, ModStrings.entries[10] + ClientContext.getInstance().state.panelStyle.value);
        components.add(this.pageButton);
        this.bottomButton = new Button2(101, this.screenWidth / 2 + 118, this.screenHeight - 71, 86, 20, ModStrings.entries[11] + ((boolean)ClientContext.getInstance().state.panelToggle.value ? ModStrings2.entries[88] : ModStrings2.entries[499]));
        components.add(this.bottomButton);
        // In the wide compact layout the button sits right after bottomButton (118 + 86 = 204)
        // with width 138; otherwise it spans 200 pixels on the row above.
        this.actionButton = new Button2(102, this.screenWidth / 2 + (global && this.screenWidth / 2 > 338 ? 204 : 4), this.screenHeight - (global && this.screenWidth / 2 > 338 ? 71 : 91), (global && this.screenWidth / 2 > 338 ? 114 + 4 + 20 : 200), 20, ModStrings.entries[12] + ((boolean)ClientContext.getInstance().state.panelBorderToggle.value ? ModStrings.entries[13] : LabelStrings.entries[694]));
        components.add(this.actionButton);
    }
}
