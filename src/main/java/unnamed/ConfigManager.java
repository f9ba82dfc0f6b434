/*
 * Saves and restores the client's configuration as line-based text files under a data directory
 * built from the game directory. One global file holds top-level settings, key ids, colour
 * entries, selected servers, allowed ids, notification offsets and the name of the selected
 * profile. Each profile file sits in a subdirectory and holds one block per widget: a header line,
 * property lines, then setting lines. Every loader reads key/value lines split at literals[759]
 * into at most two parts and matches them against objects held by the ClientContext and
 * DisplayWindow singletons. It then rewrites the file from memory, so entries that were rejected
 * or never matched drop out. A separate keys file stores one UUID per line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

public final class ConfigManager
{
    private IntPair pair;
    private IntArrayTag2 intArrayTag;
    /**
     * UUID list file, written by load through saveUuids and read by loadUuids when a caller passes
     * it in.
     */
    public File keysFile;
    private MBeanInfoHolder infoHolder;
    /**
     * Global settings file; load rewrites it with writeFile, and loadFile reads it when it is
     * passed in.
     */
    public File settingsFile;
    /**
     * Root of all files here; profile files live one level down in the stringTable[2]
     * subdirectory, which loaders and savers create on demand.
     */
    private File dataDir;
    private CachedEntity trackerEntry;
    private MeleeAttackGoal goal;
    /**
     * Only created empty by ensureFiles; nothing in this class reads or writes its contents.
     */
    private File pagesFile;
    
    /**
     * Applies the profile named s. The name strings[756] matched case-insensitively is handled
     * specially and never has a file. Any other name reads that profile's file into the widgets
     * and then rewrites the file from the resulting in-memory state.
     */
    public final void applySetting(final String s) {
        if (s.equalsIgnoreCase(StringTable2.strings[756])) {
            // reapply each widget's stored state instead of reading a file
            ClientContext.getInstance().selectedNotification = ClientContext.getInstance().notifications.get(0);
            // Only the main widget list is pushed through its setters here; extraWidgets keep
            // their state untouched.
            for (final Widget2 widget : ClientContext.getInstance().modules.widgets) {
                widget.setEnabled(widget.enabled);
                widget.setAnchor(widget.anchor);
                widget.setSize(widget.width, widget.height);
                widget.setOpen(widget.selected);
                // extras is read in step with settings by index. A shorter extras list throws for
                // each missing index, and the per-setting catch logs it. Unlike the file loaders,
                // this path passes false as setValue's second argument.
                for (int i = 0; i < widget.settings.size(); ++i) {
                    try {
                        widget.settings.get(i).setValue(widget.extras.get(i), false);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
        else {
            // If the profile directory neither exists nor can be created, file2 stays null and the
            // missing-file branch below runs.
            final File file = new File(this.dataDir + File.separator + ClientStrings.stringTable[2]);
            File file2 = null;
            if (file.exists() || file.mkdirs()) {
                file2 = new File(file + File.separator + s + ClientStrings.stringTable[3]);
            }
            // With no profile file yet, the current in-memory state is written out as the new
            // profile, so the first selection of a name creates its file.
            if (file2 == null || !file2.exists()) {
                this.saveSetting(s);
                return;
            }
            // Both widget lists are searched when matching block headers, so extra widgets can be
            // restored from a file even though the special branch above skips them.
            final ArrayList<Widget2> list = new ArrayList<Widget2>();
            list.addAll(ClientContext.getInstance().modules.widgets);
            list.addAll(ClientContext.getInstance().modules.extraWidgets);
            try {
                final BufferedReader bufferedReader = new BufferedReader(new FileReader(file2));
                Widget2 currentWidget = null;
                String s2;
                // The label lets every setting case jump straight to the next line once a matching
                // setting has been handled, which ends the search through the widget's settings.
                lines:
                while ((s2 = bufferedReader.readLine()) != null) {
                    try {
                        // Lines that start with strings[498] and empty lines are skipped before
                        // any other test.
                        if (!s2.startsWith(StringTable2.strings[498]) && s2.length() != 0) {
                            // Lines without the strings[726] prefix belong to the current widget.
                            // Prefixed lines are block headers and fall through to the widget
                            // search at the end of the loop body.
                            if (!s2.startsWith(StringTable2.strings[726])) {
                                // Property and setting lines are ignored until some header has
                                // matched a widget.
                                if (currentWidget == null) {
                                    continue;
                                }
                                // Property lines have their strings[710] prefix replaced once and
                                // are split into key and value. A line that yields no value part
                                // is skipped.
                                if (s2.startsWith(StringTable2.strings[710])) {
                                    final String[] split = s2.replaceFirst(StringTable2.strings[710], StringTable2.strings[3]).split(StringTable3.literals[759], 2);
                                    if (split.length != 2) {
                                        continue;
                                    }
                                    // the case values are the hash codes of the property keys
                                    int property = -1;
                                    // The equals check inside each case guards against unrelated
                                    // keys that share a hash code. Any key that matches none
                                    // leaves property at -1, and the second switch then ignores
                                    // it.
                                    switch (split[0].hashCode()) {
                                        case -1862721767:
                                            if (split[0].equals(ClientStringTable.strings[125])) {
                                                property = 3;
                                            }
                                            break;
                                        case -1733639048:
                                            if (split[0].equals(ClientStringTable.strings[126])) {
                                                property = 4;
                                            }
                                            break;
                                        case -451377311:
                                            if (split[0].equals(ClientStringTable.strings[124])) {
                                                property = 1;
                                            }
                                            break;
                                        case 80204913:
                                            if (split[0].equals(ClientStringTable.strings[123])) {
                                                property = 0;
                                            }
                                            break;
                                        case 812449097:
                                            if (split[0].equals(ClientStrings.stringTable[937])) {
                                                property = 2;
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                    // Property 0 sets enabled but is skipped for locked widgets, 1
                                    // sets open, 2 sets the anchor, and 3 and 4 set the offsets. A
                                    // float that does not parse throws to the per-line catch, so
                                    // the offset keeps its old value.
                                    switch (property) {
                                        case 0: {
                                            if (!currentWidget.locked) {
                                                currentWidget.setEnabled(Boolean.parseBoolean(split[1]));
                                            }
                                            break;
                                        }
                                        case 1: {
                                            currentWidget.setOpen(Boolean.parseBoolean(split[1]));
                                            break;
                                        }
                                        case 2: {
                                            // An anchor is restored only when the widget already
                                            // has one. The name is matched case-insensitively
                                            // against each Anchor's name, and an unmatched name
                                            // leaves the anchor as it was.
                                            if (currentWidget.anchor == null) {
                                                break;
                                            }
                                            final Anchor[] anchors = Anchor.values();
                                            for (int n = 0; n < anchors.length; ++n) {
                                                final Anchor anchor = anchors[n];
                                                if (anchor.name.equalsIgnoreCase(split[1])) {
                                                    currentWidget.setAnchor(anchor);
                                                    break;
                                                }
                                            }
                                            break;
                                        }
                                        case 3: {
                                            currentWidget.offsetX = Float.parseFloat(split[1]);
                                            break;
                                        }
                                        case 4: {
                                            currentWidget.offsetY = Float.parseFloat(split[1]);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                                else {
                                    // Setting lines are split once at literals[759], so a value
                                    // may itself contain that separator.
                                    final String[] split2 = s2.split(StringTable3.literals[759], 2);
                                    if (split2.length != 2) {
                                        continue;
                                    }
                                    // Settings titled strings[151] are never matched. For any
                                    // other setting, the first one whose title equals the key
                                    // ignoring case takes the value, and control then jumps to the
                                    // next line.
                                    for (final Setting setting : currentWidget.settings) {
                                        if (!setting.title.equalsIgnoreCase(StringTable2.strings[151])) {
                                            if (!setting.title.equalsIgnoreCase(split2[0])) {
                                                continue;
                                            }
                                            try {
                                                // OrdinalIndexMap turns the setting's kind ordinal
                                                // into a case number, and each case parses the value
                                                // its own way: 1 boolean, 2 int, 3 float, 4 double,
                                                // 5 list of ints, 6 one of the setting's options, 7
                                                // text. Any other number leaves the setting
                                                // unchanged.
                                                switch (OrdinalIndexMap.indexByOrdinal[setting.getKind().ordinal()]) {
                                                    case 1: {
                                                        setting.setValue(Boolean.parseBoolean(split2[1]), true);
                                                        continue lines;
                                                    }
                                                    case 2: {
                                                        // On a locked widget, the glyphs setting takes any
                                                        // integer with no range check and leaves its
                                                        // explicit flag as it was.
                                                        if (currentWidget.locked && setting == ((LabelledComponent)currentWidget).glyphs) {
                                                            ((LabelledComponent)currentWidget).glyphs.setValue(Integer.parseInt(split2[1]), true);
                                                            continue lines;
                                                        }
                                                        else {
                                                            // A value containing strings[127] marks the setting
                                                            // explicit, and only the text before the first
                                                            // literals[824] is parsed. The flag is set before
                                                            // the range check, so a rejected value still changes
                                                            // it.
                                                            if (split2[1].contains(ClientStringTable.strings[127])) {
                                                                final int int1 = Integer.parseInt(split2[1].split(StringTable3.literals[824])[0]);
                                                                setting.explicit = true;
                                                                // Out-of-range values are skipped and the setting
                                                                // keeps its current value. With min 0 and max 100,
                                                                // 150 is ignored and 100 is taken. One without a range
                                                                // (a key binding) takes any value.
                                                                if (setting.max != null && (int1 > (int)setting.max || int1 < (int)setting.min)) {
                                                                    continue lines;
                                                                }
                                                                setting.setValue(int1, true);
                                                                continue lines;
                                                            }
                                                            else {
                                                                // A plain integer clears explicit. Both writers
                                                                // append strings[139] to explicit values, so the
                                                                // flag survives a save and reload.
                                                                final int int2 = Integer.parseInt(split2[1]);
                                                                setting.explicit = false;
                                                                if (setting.max != null && (int2 > (int)setting.max || int2 < (int)setting.min)) {
                                                                    continue lines;
                                                                }
                                                                setting.setValue(int2, true);
                                                                continue lines;
                                                            }
                                                        }
                                                    }
                                                    case 3: {
                                                        final float float1 = Float.parseFloat(split2[1]);
                                                        // A float setting with no max takes any value;
                                                        // otherwise the range is inclusive. With min 0.5 and
                                                        // max 2.0, the value 2.0 is taken and 2.5 is
                                                        // skipped.
                                                        if (setting.max == null || float1 <= (float)setting.max && float1 >= (float)setting.min) {
                                                            setting.setValue(float1, true);
                                                        }
                                                        continue lines;
                                                    }
                                                    case 4: {
                                                        // The double bounds are unboxed directly and
                                                        // compared inclusively; a value outside them leaves
                                                        // the setting unchanged.
                                                        final double double1 = Double.parseDouble(split2[1]);
                                                        if (double1 <= (double)setting.max && double1 >= (double)setting.min) {
                                                            setting.setValue(double1, true);
                                                        }
                                                        continue lines;
                                                    }
                                                    case 5: {
                                                        // Three patterns are each replaced by strings[3]
                                                        // before the value is split at strings[37] and each
                                                        // part is parsed. A single part that is not an
                                                        // integer throws before setValue, so the list is
                                                        // replaced entirely or not at all.
                                                        final List<Integer> list2 = new ArrayList<>(Arrays.asList(split2[1].replaceAll(ClientStringTable.strings[128], StringTable2.strings[3]).replaceAll(StringTable2.strings[689], StringTable2.strings[3]).replaceAll(StringTable2.strings[113], StringTable2.strings[3]).split(StringTable2.strings[37]))).stream().map(Integer::parseInt).collect(Collectors.toList());
                                                        setting.setValue(list2, true);
                                                        continue lines;
                                                    }
                                                    case 6: {
                                                        boolean b2 = false;
                                                        // The value is accepted when it equals any option
                                                        // ignoring case. It is stored with the file's own
                                                        // casing, not the casing of the option.
                                                        for (final String s3 : setting.options) {
                                                            if (s3.equalsIgnoreCase(split2[1])) {
                                                                b2 = true;
                                                            }
                                                        }
                                                        if (b2) {
                                                            setting.setValue(split2[1], true);
                                                        }
                                                        continue lines;
                                                    }
                                                    case 7: {
                                                        if (!setting.title.equalsIgnoreCase(StringTable2.strings[151])) {
                                                            // Only the cpsCounterWidget's cachedY setting gets
                                                            // the extra strings[129] replacement. Every text
                                                            // value then has strings[904] replaced by
                                                            // strings[905] before it is stored.
                                                            if (setting == ClientContext.getInstance().modules.cpsCounterWidget.cachedY) {
                                                                split2[1] = split2[1].replaceAll(ClientStringTable.strings[129], StringTable3.literals[55]);
                                                            }
                                                            setting.setValue(split2[1].replaceAll(StringTable2.strings[904], StringTable2.strings[905]), true);
                                                        }
                                                        continue lines;
                                                    }
                                                    default: {
                                                        continue lines;
                                                    }
                                                }
                                            }
                                            catch (Exception ex2) {
                                                // A failing setting is logged and the search goes on
                                                // through the widget's remaining settings. For the
                                                // chat's moreOptions setting, the chat GUI is
                                                // rebuilt and then cleared.
                                                ex2.printStackTrace();
                                                if (setting == ClientContext.getInstance().modules.chat.moreOptions) {
                                                    DisplayWindow.getInstance().ingameGui.chatGui.rebuildChat();
                                                    DisplayWindow.getInstance().ingameGui.chatGui.clearChat();
                                                }
                                            }
                                        }
                                    }
                                }
                                // Every non-header line ends here, so the header search below runs
                                // only for prefixed lines.
                                continue;
                            }
                            for (final Widget2 widget2 : list) {
                                // A header matches when the prefix, the widget's name and
                                // strings[689] together equal the line ignoring case. The first
                                // match in the combined list becomes the target of the lines that
                                // follow.
                                if ((StringTable2.strings[726] + widget2.name + StringTable2.strings[689]).equalsIgnoreCase(s2)) {
                                    currentWidget = widget2;
                                    break;
                                }
                            }
                        }
                    }
                    catch (Exception ex3) {
                        // Any exception from one line, such as a number that fails to parse, is
                        // logged and reading goes on with the next line.
                        ex3.printStackTrace();
                    }
                }
                bufferedReader.close();
            }
            catch (IOException ex4) {
                ex4.printStackTrace();
            }
            // The profile is rewritten from memory after reading, so rejected lines are dropped
            // and settings missing from the file are added with their current values.
            this.saveSetting(s);
        }
    }
    
    /**
     * Writes everything rather than reading: the global file, the UUID list and the profile of the
     * current selection, and only when ensureFiles reports success. selectedNotification must be
     * set, because its text is read here without a null check, unlike in writeFile.
     */
    public final void load() {
        if (this.ensureFiles()) {
            // The value returned by getStore is not used here.
            ClientContext.getInstance().modules.accessor.connection.dataQueue.getStore();
            writeFile(this.settingsFile);
            saveUuids(this.keysFile);
            this.saveSetting(ClientContext.getInstance().selectedNotification.text);
        }
    }
    
    public final void saveSetting(final String s) {
        // The special profile name is never written to disk, which matches applySetting handling
        // it without a file.
        if (s.equalsIgnoreCase(StringTable2.strings[756])) {
            return;
        }
        final File file = new File(this.dataDir + File.separator + ClientStrings.stringTable[2]);
        File file2 = null;
        if (file.exists() || file.mkdirs()) {
            file2 = new File(file + File.separator + s + ClientStrings.stringTable[3]);
        }
        final ArrayList<Widget2> list = new ArrayList<Widget2>();
        list.addAll(ClientContext.getInstance().modules.widgets);
        list.addAll(ClientContext.getInstance().modules.extraWidgets);
        // Returns without writing when the profile directory could not be created.
        if (file2 == null) {
            return;
        }
        // FileWriter truncates an existing file, so the profile is always fully replaced, never
        // appended to.
        try (final BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file2))) {
            // A three-line header and a blank line come first. Each widget then gets a header
            // line, its enabled, anchor (only when set), offset and open lines, its settings and a
            // closing blank line.
            bufferedWriter.write(ClientStringTable.strings[136]);
            bufferedWriter.newLine();
            bufferedWriter.write(ClientStringTable.strings[144]);
            bufferedWriter.newLine();
            bufferedWriter.write(ClientStringTable.strings[136]);
            bufferedWriter.newLine();
            bufferedWriter.newLine();
            for (final Widget2 widget : list) {
                bufferedWriter.write(StringTable2.strings[726] + widget.name + StringTable2.strings[689]);
                bufferedWriter.newLine();
                bufferedWriter.write(ClientStringTable.strings[145] + widget.enabled);
                bufferedWriter.newLine();
                if (widget.anchor != null) {
                    bufferedWriter.write(ClientStringTable.strings[146] + widget.anchor.name);
                    bufferedWriter.newLine();
                }
                bufferedWriter.write(ClientStringTable.strings[147] + widget.offsetX);
                bufferedWriter.newLine();
                bufferedWriter.write(ClientStringTable.strings[148] + widget.offsetY);
                bufferedWriter.newLine();
                bufferedWriter.write(ClientStringTable.strings[149] + widget.isOpen());
                bufferedWriter.newLine();
                for (final Setting setting : widget.settings) {
                    // Twelve fixed lines from ClientStringTable are written just before the glyph
                    // widget's glyphs setting, inside that widget's block.
                    if (setting == ClientContext.getInstance().modules.glyphWidget.glyphs) {
                        bufferedWriter.write(ClientStringTable.strings[150]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[151]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[152]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[153]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[154]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[155]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[156]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[157]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[158]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[159]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[160]);
                        bufferedWriter.newLine();
                        bufferedWriter.write(ClientStringTable.strings[161]);
                        bufferedWriter.newLine();
                    }
                    // Section titles are never written, as the loaders never read them.
                    if (setting.title.equalsIgnoreCase(StringTable2.strings[151])) {
                        continue;
                    }
                    if (setting.getKind() == ModelKind.STRING) {
                        // Text settings have strings[90] replaced by StringTable.strings[225] and
                        // never get the explicit marker. Other settings get strings[139] appended
                        // when they are explicit.
                        bufferedWriter.write((setting.title + StringTable3.literals[759] + (setting.value + StringTable2.strings[3]).replaceAll(StringTable2.strings[90], StringTable.strings[225])));
                    }
                    else if (setting.explicit) {
                        bufferedWriter.write(setting.title + StringTable3.literals[759] + setting.value + ClientStringTable.strings[139]);
                    }
                    else {
                        bufferedWriter.write(setting.title + StringTable3.literals[759] + setting.value);
                    }
                    bufferedWriter.newLine();
                }
                bufferedWriter.newLine();
            }
            bufferedWriter.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only builds paths and does no file I/O. It needs DisplayWindow's instance and gameDir to be
     * ready before construction.
     */
    public ConfigManager() {
        this.dataDir = new File(DisplayWindow.getInstance().gameDir + File.separator + ClientStrings.stringTable[0] + File.separator + ClientStrings.stringTable[1]);
        this.settingsFile = new File(this.dataDir + File.separator + ClientStringTable.strings[120]);
        this.keysFile = new File(this.dataDir + File.separator + ClientStringTable.strings[121]);
        this.pagesFile = new File(this.dataDir + File.separator + ClientStringTable.strings[122]);
    }
    
    /**
     * Reads the global settings file. A missing file is written fresh from memory instead, and
     * after a read the file is rewritten too, so unmatched or invalid entries are dropped.
     */
    public final void loadFile(final File file) {
        if (!file.exists()) {
            writeFile(file);
            return;
        }
        try {
            final BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String s;
            lines:
            while ((s = bufferedReader.readLine()) != null) {
                try {
                    // The same skip rule as in profile files: lines starting with strings[498] and
                    // empty lines are ignored.
                    if (s.startsWith(StringTable2.strings[498]) || s.length() == 0) {
                        continue;
                    }
                    final String[] split = s.split(StringTable3.literals[759], 2);
                    if (split.length != 2) {
                        continue;
                    }
                    if (split[0].equalsIgnoreCase(ClientStringTable.strings[130])) {
                        final String[] split2;
                        for (int length = (split2 = split[1].split(StringTable2.strings[37])).length, i = 0; i < length; ++i) {
                            final String s2 = split2[i];
                            try {
                                // Each number becomes a TintedRect and is appended to
                                // state.entries. The list is not cleared first, unlike allowedIds
                                // below, so loading twice adds the entries again.
                                ClientContext.getInstance().state.entries.add(new TintedRect(1.0f, Integer.parseInt(s2), 1.0f));
                            }
                            catch (NumberFormatException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    else if (split[0].equalsIgnoreCase(ClientStringTable.strings[131])) {
                        final String[] split3;
                        for (int length2 = (split3 = split[1].split(StringTable2.strings[37])).length, j = 0; j < length2; ++j) {
                            final String s3 = split3[j];
                            try {
                                // Each listed name marks every server with that name, ignoring
                                // case, as selected. Servers that are not listed keep whatever
                                // selection they already had.
                                for (final RadioStation serverInfo : ClientContext.getInstance().serverPinger.servers) {
                                    if (serverInfo.name.equalsIgnoreCase(s3)) {
                                        serverInfo.selected = true;
                                    }
                                }
                            }
                            catch (NumberFormatException ex2) {
                                ex2.printStackTrace();
                            }
                        }
                    }
                    else if (split[0].equalsIgnoreCase(ClientStringTable.strings[132])) {
                        // The allowed ids are cleared first, so the file's list replaces the old
                        // one. Each id that fails to parse is logged and skipped on its own.
                        ClientContext.getInstance().modules.integerFilter.allowedIds.clear();
                        final String[] split4;
                        for (int length3 = (split4 = split[1].split(StringTable2.strings[37])).length, k = 0; k < length3; ++k) {
                            final String s4 = split4[k];
                            try {
                                ClientContext.getInstance().modules.integerFilter.allowedIds.add(Integer.parseInt(s4));
                            }
                            catch (NumberFormatException ex3) {
                                ex3.printStackTrace();
                            }
                        }
                    }
                    else if (split[0].startsWith(LiteralStrings.strings[876])) {
                        for (final RegisteredItem registeredItem : DisplayWindow.getInstance().gameSettings.items) {
                            // Only the client's own keys take an id. A value that is not an
                            // integer ends the whole line through the outer catch.
                            if (registeredItem.visible && split[0].equalsIgnoreCase(LiteralStrings.strings[876] + registeredItem.ownerId)) {
                                // setRegistryId runs once for every visible item whose
                                // owner-specific key matches, ignoring case.
                                registeredItem.setRegistryId(Integer.parseInt(split[1]));
                            }
                        }
                    }
                    else if (split[0].equalsIgnoreCase(ClientStringTable.strings[133])) {
                        final String[] split5;
                        for (int length4 = (split5 = split[1].split(ClientStringTable.strings[134])).length, l = 0; l < length4; ++l) {
                            // Each entry has its first strings[128] removed and is split once at
                            // strings[37] into a name and an offset. An entry without that
                            // separator throws ArrayIndexOutOfBoundsException, which only the
                            // outer catch takes, so the rest of the line is lost.
                            final String replaceFirst = split5[l].replaceFirst(ClientStringTable.strings[128], StringTable2.strings[3]);
                            final String[] split6 = replaceFirst.split(StringTable2.strings[37], 2);
                            try {
                                final int int1 = Integer.parseInt(split6[1]);
                                for (final Notification notification : ClientContext.getInstance().notifications) {
                                    // An offset of zero is never applied. Every notification whose
                                    // text matches, not only the first, gets the offset.
                                    if (int1 != 0 && notification.text.equalsIgnoreCase(split6[0])) {
                                        notification.offset = int1;
                                    }
                                }
                            }
                            catch (NumberFormatException ex4) {}
                        }
                    }
                    else if (split[0].equalsIgnoreCase(ClientStringTable.strings[135])) {
                        File file2 = null;
                        final File file3 = new File(this.dataDir + File.separator + ClientStrings.stringTable[2]);
                        if (file3.exists() || file3.mkdirs()) {
                            file2 = new File(file3 + File.separator + split[1] + ClientStrings.stringTable[3]);
                        }
                        // The selection changes only when the named profile's file exists. The
                        // last notification whose text matches wins, and the special name is
                        // ignored. Reading that profile is left to applySetting.
                        if (file2 != null && file2.exists()) {
                            Notification selectedNotification = null;
                            for (final Notification notification2 : ClientContext.getInstance().notifications) {
                                if (split[1].equalsIgnoreCase(notification2.text)) {
                                    selectedNotification = notification2;
                                }
                            }
                            if (selectedNotification == null || selectedNotification.text.equalsIgnoreCase(StringTable2.strings[756])) {
                                continue;
                            }
                            ClientContext.getInstance().selectedNotification = selectedNotification;
                        }
                    }
                    else {
                        // Top-level settings use the same matching and parsing as widget settings,
                        // with three differences. The int range check has no null guard, the list
                        // value is split without stripping anything, and there is no text case, so
                        // text settings fall through to the default case and keep their values.
                        for (final Setting setting : ClientContext.getInstance().state.settings) {
                            if (!setting.title.equalsIgnoreCase(StringTable2.strings[151])) {
                                if (!setting.title.equalsIgnoreCase(split[0])) {
                                    continue;
                                }
                                try {
                                    switch (OrdinalIndexMap.indexByOrdinal[setting.getKind().ordinal()]) {
                                        case 1: {
                                            setting.setValue(Boolean.parseBoolean(split[1]), true);
                                            continue lines;
                                        }
                                        case 2: {
                                            if (split[1].contains(ClientStringTable.strings[127])) {
                                                final int int2 = Integer.parseInt(split[1].split(StringTable3.literals[824])[0]);
                                                setting.explicit = true;
                                                if (int2 > (int)setting.max || int2 < (int)setting.min) {
                                                    continue lines;
                                                }
                                                setting.setValue(int2, true);
                                                continue lines;
                                            }
                                            else {
                                                final int int3 = Integer.parseInt(split[1]);
                                                setting.explicit = false;
                                                if (int3 > (int)setting.max || int3 < (int)setting.min) {
                                                    continue lines;
                                                }
                                                setting.setValue(int3, true);
                                                continue lines;
                                            }
                                        }
                                        case 3: {
                                            final float float1 = Float.parseFloat(split[1]);
                                            if (float1 <= (float)setting.max && float1 >= (float)setting.min) {
                                                setting.setValue(float1, true);
                                            }
                                            continue lines;
                                        }
                                        case 4: {
                                            final double double1 = Double.parseDouble(split[1]);
                                            if (double1 <= (double)setting.max && double1 >= (double)setting.min) {
                                                setting.setValue(double1, true);
                                            }
                                            continue lines;
                                        }
                                        case 5: {
                                            final List<Integer> list = new ArrayList<>(Arrays.asList(split[1].split(StringTable2.strings[37]))).stream().map(Integer::parseInt).collect(Collectors.toList());
                                            setting.setValue(list, true);
                                            continue lines;
                                        }
                                        case 6: {
                                            boolean b = false;
                                            for (final String s5 : setting.options) {
                                                if (s5.equalsIgnoreCase(split[1])) {
                                                    b = true;
                                                }
                                            }
                                            if (b) {
                                                setting.setValue(split[1], true);
                                            }
                                            continue lines;
                                        }
                                        default: {
                                            continue lines;
                                        }
                                    }
                                }
                                catch (Exception ex5) {
                                    ex5.printStackTrace();
                                }
                            }
                        }
                    }
                }
                catch (Exception ex6) {
                    ex6.printStackTrace();
                }
            }
            bufferedReader.close();
        }
        catch (IOException ex7) {
            ex7.printStackTrace();
        }
        writeFile(file);
    }
    
    public final boolean ensureFiles() {
        try {
            // Stops at the first step that fails: the directory, then pagesFile, then
            // settingsFile. The keys file is not created here, because saveUuids creates it when
            // it writes.
            return (this.dataDir.exists() || this.dataDir.mkdirs()) && (this.pagesFile.exists() || this.pagesFile.createNewFile()) && (this.settingsFile.exists() || this.settingsFile.createNewFile());
        }
        catch (IOException ex) {
            ex.printStackTrace();
            // An IOException is logged and still returns true, so load goes on and tries to write
            // the files anyway.
            return true;
        }
    }
    
    /**
     * Adds each UUID in the file to ClientContext's uuids without clearing it first. A missing
     * file is written from the current set instead.
     */
    public final void loadUuids(final File file) {
        try {
            if (!file.exists()) {
                saveUuids(file);
                return;
            }
            final BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
            String s;
            while ((s = bufferedReader.readLine()) != null) {
                try {
                    // Lines that are not valid UUIDs are dropped silently, with no log, unlike the
                    // other loaders.
                    ClientContext.getInstance().uuids.add(UUID.fromString(s));
                }
                catch (Exception ex) {}
            }
            bufferedReader.close();
        }
        catch (IOException ex2) {}
    }
    
    /**
     * Writes one UUID per line in the collection's iteration order. Write errors are swallowed
     * without a log.
     */
    private static void saveUuids(final File file) {
        try (final BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
            for (final UUID uuid : ClientContext.getInstance().uuids) {
                bufferedWriter.write(uuid.toString());
                bufferedWriter.newLine();
            }
            bufferedWriter.close();
        }
        catch (IOException ex) {}
    }
    
    /**
     * Writes the global file in this order: a header, the selected profile line, the top-level
     * settings, the key ids, then the colour, server, allowed-id and notification lines.
     */
    private static void writeFile(final File file) {
        try (final BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file))) {
            bufferedWriter.write(ClientStringTable.strings[136]);
            bufferedWriter.newLine();
            bufferedWriter.write(ClientStringTable.strings[137]);
            bufferedWriter.newLine();
            bufferedWriter.write(ClientStringTable.strings[136]);
            bufferedWriter.newLine();
            bufferedWriter.newLine();
            // The profile line is left out when nothing is selected or the special name is
            // selected. The loader treats both of those as no selection.
            if (ClientContext.getInstance().selectedNotification != null && !ClientContext.getInstance().selectedNotification.text.equals(StringTable2.strings[756])) {
                bufferedWriter.write(ClientStringTable.strings[138] + ClientContext.getInstance().selectedNotification.text);
                bufferedWriter.newLine();
            }
            for (final Setting setting : ClientContext.getInstance().state.settings) {
                if (!setting.title.equalsIgnoreCase(StringTable2.strings[151])) {
                    if (setting.explicit) {
                        bufferedWriter.write(setting.title + StringTable3.literals[759] + setting.value + ClientStringTable.strings[139]);
                    }
                    else {
                        bufferedWriter.write(setting.title + StringTable3.literals[759] + setting.value);
                    }
                    bufferedWriter.newLine();
                }
            }
            for (final RegisteredItem registeredItem : DisplayWindow.getInstance().gameSettings.items) {
                if (registeredItem.visible) {
                    // Only visible items are written, matching the loader, which applies ids only
                    // to visible items.
                    bufferedWriter.write(LiteralStrings.strings[876] + registeredItem.ownerId + StringTable3.literals[759] + registeredItem.registryId);
                    bufferedWriter.newLine();
                }
            }
            String string = StringTable2.strings[3];
            for (final TintedRect tintedRect : ClientContext.getInstance().state.entries) {
                // Colours are joined with strings[37] between them, and the separator is left off
                // after the entry at the list's last index. Three entries c1, c2, c3 give c1,
                // strings[37], c2, strings[37], c3.
                string += tintedRect.color + ((ClientContext.getInstance().state.entries.indexOf(tintedRect) == ClientContext.getInstance().state.entries.size() - 1) ? StringTable2.strings[3] : StringTable2.strings[37]);
            }
            // The colour key is left out when nothing was appended to the start value.
            if (!string.equals(StringTable2.strings[3])) {
                bufferedWriter.write(ClientStringTable.strings[140] + string);
                bufferedWriter.newLine();
            }
            final StringBuilder sb = new StringBuilder();
            for (final RadioStation serverInfo : ClientContext.getInstance().serverPinger.servers) {
                if (serverInfo.selected) {
                    if (sb.length() != 0) {
                        sb.append(StringTable2.strings[37]);
                    }
                    sb.append(serverInfo.name);
                }
            }
            // Names of the selected servers are joined with strings[37] in list order, and the key
            // is left out when none is selected.
            if (!sb.toString().equals(StringTable2.strings[3])) {
                bufferedWriter.write(ClientStringTable.strings[141] + sb);
                bufferedWriter.newLine();
            }
            final StringBuilder sb2 = new StringBuilder();
            for (final int intValue : ClientContext.getInstance().modules.integerFilter.allowedIds) {
                if (sb2.length() != 0) {
                    sb2.append(StringTable2.strings[37]);
                }
                sb2.append(intValue);
            }
            // Always written, even when empty. On reload the loader clears the set, and the single
            // empty element fails to parse and is logged.
            bufferedWriter.write(ClientStringTable.strings[142] + sb2);
            bufferedWriter.newLine();
            bufferedWriter.write(ClientStringTable.strings[143]);
            for (final Notification notification : ClientContext.getInstance().notifications) {
                // All notifications go on the one line that starts with strings[143]. Each is
                // wrapped in strings[726] and strings[689], with strings[37] between its text and
                // its offset. The newline comes after the whole loop.
                bufferedWriter.write(StringTable2.strings[726] + notification.text + StringTable2.strings[37] + notification.offset + StringTable2.strings[689]);
            }
            bufferedWriter.newLine();
            bufferedWriter.close();
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
