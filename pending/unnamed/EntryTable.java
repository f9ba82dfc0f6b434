package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lookup table of entries keyed by sprite index; the static array is shared by all callers and is
 * replaced as a whole on every load.
 */
public final class EntryTable {

    private Loader sourceFile;
    private static Entry[] entries = new Entry[0];

    private BlockPosPacket nameIndex;
    private NodePair stringIndex;
    private Parser reader;
    private GrowingColumnBlock pageIndex;

    public static void loadEntries() {
        // Reset first, so a disabled config or a failed load leaves an empty table rather than the
        // previous one.
        entries = new Entry[0];

        if (!Config.isEnabled()) {
            return;
        }

        String path = ConstantsTable.constantStrings[497];

        try {
            ResourceLocation location = new ResourceLocation(path);

            // A missing file is not an error; the built-in defaults are used instead.
            if (!Config.exists(location)) {
                Config.logInfo(ConstantsTable.constantStrings[498] + path + ConstantsTable.constantStrings[499]);
                entries = buildDefaults();
                return;
            }

            InputStream stream = Config.open(location);
            ArrayList list = new ArrayList(256);
            String text = Config.readStreamText(stream);
            stream.close();
            String[] lines = Config.splitString(text, IconTable.literals[522]);
            Config.logInfo(ConstantsTable.constantStrings[500] + path + IconTable.literals[663]);

            for (int i = 0; i < lines.length; ++i) {
                String line = lines[i].trim();

                if (line.startsWith(Strings.values[498])) {
                    continue;
                }

                // Each kept line must split into exactly a name and a value; anything else is
                // logged and skipped.
                String[] parts = Config.splitString(line, IconTable.literals[759]);

                if (parts.length != 2) {
                    Config.logWarning(ConstantsTable.constantStrings[501] + path + ConstantsTable.constantStrings[502] + line);
                    continue;
                }

                String name = parts[0].trim();
                String value = parts[1].trim();
                // The name must resolve to a known sprite, whose index becomes the slot in the
                // table.
                Indexed sprite = Registry.blockInstance.getSprite(name);

                if (sprite == null) {
                    Config.logWarning(ConstantsTable.constantStrings[503] + path + ConstantsTable.constantStrings[502] + line);
                    continue;
                }

                Indexed spriteRef = sprite;
                int index = sprite.index;

                // A negative index cannot address a slot, so the line is skipped.
                if (index < 0) {
                    Config.logWarning(ConstantsTable.constantStrings[501] + path + ConstantsTable.constantStrings[502] + line);
                    continue;
                }

                Entry entry = new Entry(value);
                Entry parsed = entry;

                // levels 2 and 4 are always kept, other levels only when enabled
                if (entry.level == 2 || parsed.level == 4 || parsed.enabled) {
                    // Pad with nulls so the list position equals the sprite index; for index 5 on
                    // a list of size 2, nulls go into slots 2 to 5 before the set. A later line
                    // for the same index overwrites the earlier one.
                    while (list.size() <= index) {
                        list.add(null);
                    }

                    list.set(index, parsed);
                    Config.logInfo(ConstantsTable.constantStrings[504] + name + Strings.values[651] + value);
                }
            }

            // The array length is the highest stored index plus one, and unused slots stay null.
            entries = (Entry[]) (Entry[]) list.toArray(new Entry[list.size()]);
        } catch (FileNotFoundException e) {
            Config.logWarning(ConstantsTable.constantStrings[498] + path + ConstantsTable.constantStrings[499]);
            entries = buildDefaults();
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a provider that is not Indexed, an index outside the table, or an unfilled
     * slot.
     */
    public static Entry getEntry(ValueProvider provider) {
        if (!(provider instanceof Indexed)) {
            return null;
        }

        Indexed indexed = (Indexed) provider;
        Indexed indexedRef = indexed;
        int index = indexed.index;

        if (index >= 0 && index < entries.length) {
            Entry entry = entries[index];
            return entry;
        } else {
            return null;
        }
    }

    /**
     * Built-in fallback table; each pair goes through the same index placement as file entries.
     */
    private static Entry[] buildDefaults() {
        Config.logInfo(ConstantsTable.constantStrings[505]);
        ArrayList list = new ArrayList();

        addEntry(list, ConstantsTable.constantStrings[506], ConstantsTable.constantStrings[507]);
        addEntry(list, Strings.values[310], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[312], ConstantsTable.constantStrings[507]);
        addEntry(list, Blocks2.strings[213], ConstantsTable.constantStrings[509]);
        addEntry(list, ConstantsTable.constantStrings[510], ConstantsTable.constantStrings[509]);
        addEntry(list, Blocks2.strings[757], ConstantsTable.constantStrings[509]);
        addEntry(list, Strings.values[316], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[321], ConstantsTable.constantStrings[507]);
        addEntry(list, Strings.values[322], ConstantsTable.constantStrings[511]);
        addEntry(list, ConstantsTable.constantStrings[512], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[513], ConstantsTable.constantStrings[507]);
        addEntry(list, Strings.values[323], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[324], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[325], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[367], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[384], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[332], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[360], ConstantsTable.constantStrings[507]);
        addEntry(list, ConstantsTable.constantStrings[514], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[515], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[516], ConstantsTable.constantStrings[511]);
        addEntry(list, ConstantsTable.constantStrings[517], ConstantsTable.constantStrings[511]);
        addEntry(list, Strings.values[391], ConstantsTable.constantStrings[507]);
        addEntry(list, ConstantsTable.constantStrings[518], ConstantsTable.constantStrings[509]);
        addEntry(list, ConstantsTable.constantStrings[519], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[393], ConstantsTable.constantStrings[507]);
        addEntry(list, ConstantsTable.constantStrings[520], ConstantsTable.constantStrings[509]);
        addEntry(list, ConstantsTable.constantStrings[521], ConstantsTable.constantStrings[507]);
        addEntry(list, ConstantsTable.constantStrings[522], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[523], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[398], ConstantsTable.constantStrings[507]);
        addEntry(list, Strings.values[399], ConstantsTable.constantStrings[507]);
        addEntry(list, Strings.values[400], Strings.values[171]);
        addEntry(list, ConstantsTable.constantStrings[524], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[525], ConstantsTable.constantStrings[509]);
        addEntry(list, ConstantsTable.constantStrings[526], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[527], ConstantsTable.constantStrings[508]);
        addEntry(list, ConstantsTable.constantStrings[528], ConstantsTable.constantStrings[508]);
        addEntry(list, Strings.values[431], Strings.values[171]);
        addEntry(list, ConstantsTable.constantStrings[529], Strings.values[171]);
        addEntry(list, ConstantsTable.constantStrings[530], ConstantsTable.constantStrings[507]);
        addEntry(list, Messages.strings[260], ConstantsTable.constantStrings[507]);

        Entry[] result = (Entry[]) (Entry[]) list.toArray(new Entry[list.size()]);
        return result;
    }

    /**
     * Stores the entry at the sprite's index. Unknown names and negative indices are logged and
     * dropped.
     */
    private static void addEntry(List list, String name, String value) {
        Registry registry = Registry.blockInstance;
        Indexed sprite = registry.getSprite(name);

        if (sprite == null) {
            Config.logWarning(ConstantsTable.constantStrings[531] + name + ConstantsTable.constantStrings[532]);
        } else if (!(sprite instanceof Indexed)) {
            Config.logWarning(ConstantsTable.constantStrings[533] + name + Strings.values[270] + sprite.getClass().getName() + ConstantsTable.constantStrings[532]);
        } else {
            Indexed spriteRef = sprite;
            int index = sprite.index;

            if (index < 0) {
                Config.logWarning(ConstantsTable.constantStrings[534] + name + Strings.values[270] + index + ConstantsTable.constantStrings[532]);
                return;
            }

            // The entry is added only when the resource derived from the name is usable; otherwise
            // it is silently left out.
            ResourceLocation location = new ResourceLocation(Messages.strings[650] + name + Strings.values[557]);

            if (Config.isResourceUsable(location)) {
                // Same null padding as in loading, so the slot matches the sprite index.
                while (index >= list.size()) {
                    list.add(null);
                }

                list.set(index, new Entry(value));
                Config.logInfo(ConstantsTable.constantStrings[504] + name + Strings.values[651] + value);
            }
        }
    }
}
