/*
 * Builds a static table of Entry objects indexed by each sprite's spriteIndex, then serves lookups
 * from it. When Config is enabled, loadEntries resets the table and reads a text resource of name
 * and value lines. It resolves each name to a sprite through AtlasStitcher.blockInstance and
 * stores an Entry parsed from the value at that sprite's index. When the resource is missing, it
 * falls back to buildDefaults, which registers a fixed list of name and value pairs through
 * addEntry. getEntry reads the shared static array, so it only returns entries after loadEntries
 * has run, and slots never filled hold null.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class EntryTable {

    private Object sourceFile;
    /**
     * Shared by every caller and indexed by spriteIndex, with null in slots that no line or
     * default filled. loadEntries replaces the whole array rather than changing it in place.
     */
    private static Entry[] entries = new Entry[0];

    private BlockPosPacket nameIndex;
    private NodePair stringIndex;
    private Object reader;
    private GrowingColumnBlock pageIndex;

    /**
     * Rebuilds the table from scratch on each call. Any exception other than FileNotFoundException
     * is printed and leaves the table as the empty array set at the start, so a partly parsed list
     * is discarded rather than applied.
     */
    public static void loadEntries() {
        // Reset first, so that a disabled config or a failed load leaves no entries from an
        // earlier call.
        entries = new Entry[0];

        if (!Config.isEnabled()) {
            return;
        }

        // The resource path comes from a shared string table and appears in each log message
        // below.
        String path = StringConstants2.constantStrings[497];

        try {
            ResourceLocation location = new ResourceLocation(path);

            // A missing resource is not treated as an error: it is logged and the built-in
            // defaults are used instead.
            if (!Config.exists(location)) {
                Config.logInfo(StringConstants2.constantStrings[498] + path + StringConstants2.constantStrings[499]);
                entries = buildDefaults();
                return;
            }

            InputStream stream = Config.open(location);
            // Raw list grown on demand to reach each index; 256 is only the starting capacity, not
            // a limit.
            ArrayList list = new ArrayList(256);
            String text = Config.readStreamText(stream);
            stream.close();
            // The whole text is split into lines, and each line is trimmed before any check.
            String[] lines = Config.splitString(text, StringTable3.literals[522]);
            Config.logInfo(StringConstants2.constantStrings[500] + path + StringTable3.literals[663]);

            for (int i = 0; i < lines.length; ++i) {
                String line = lines[i].trim();

                // Lines beginning with this fixed prefix are skipped without a warning.
                if (line.startsWith(Strings.values[498])) {
                    continue;
                }

                String[] parts = Config.splitString(line, StringTable3.literals[759]);

                // Each line must split into exactly two parts, a sprite name and a value; any
                // other count is logged and the line is skipped.
                if (parts.length != 2) {
                    Config.logWarning(StringConstants2.constantStrings[501] + path + StringConstants2.constantStrings[502] + line);
                    continue;
                }

                String name = parts[0].trim();
                String value = parts[1].trim();
                Indexed sprite = AtlasStitcher.blockInstance.getSprite(name);

                // Names that do not resolve to a sprite are warned about and skipped.
                if (sprite == null) {
                    Config.logWarning(StringConstants2.constantStrings[503] + path + StringConstants2.constantStrings[502] + line);
                    continue;
                }

                Indexed spriteRef = sprite;
                int index = sprite.spriteIndex;

                // A negative spriteIndex cannot address the table, so the line is skipped with the
                // same warning as a malformed line.
                if (index < 0) {
                    Config.logWarning(StringConstants2.constantStrings[501] + path + StringConstants2.constantStrings[502] + line);
                    continue;
                }

                // The Entry constructor parses the value string and sets the level and enabled
                // fields tested below.
                Entry entry = new Entry(value);
                Entry parsed = entry;

                // levels 2 and 4 are always kept, other levels only when enabled
                if (entry.level == 2 || parsed.level == 4 || parsed.enabled) {
                    // Pads with null up to the index; for example, index 5 into an empty list adds
                    // six nulls, so set(5) is in range. If two lines name sprites with the same
                    // index, the later one overwrites the earlier.
                    while (list.size() <= index) {
                        list.add(null);
                    }

                    list.set(index, parsed);
                    Config.logInfo(StringConstants2.constantStrings[504] + name + Strings.values[651] + value);
                }
            }

            // Converted to a typed array so getEntry can index it directly; its length is the
            // highest stored index plus one.
            entries = (Entry[]) (Entry[]) list.toArray(new Entry[list.size()]);
        } catch (FileNotFoundException e) {
            Config.logWarning(StringConstants2.constantStrings[498] + path + StringConstants2.constantStrings[499]);
            entries = buildDefaults();
        } catch (Exception e) {
            Exception caught = e;
            e.printStackTrace();
        }
    }

    /**
     * Returns null for providers that are not Indexed, for indexes outside the table and for slots
     * left empty; for example, with a table of length 4, index 4 or -1 gives null.
     */
    public static Entry getEntry(BlockStateValue provider) {
        if (!(provider instanceof Indexed)) {
            return null;
        }

        Indexed indexed = (Indexed) provider;
        Indexed indexedRef = indexed;
        int index = indexed.spriteIndex;

        if (index >= 0 && index < entries.length) {
            Entry entry = entries[index];
            return entry;
        } else {
            return null;
        }
    }

    /**
     * Builds the fallback table from a fixed list of sprite name and value pairs, handing each to
     * addEntry, which skips pairs whose sprite is missing or whose resource is not usable. The
     * result has the same null-padded layout as a loaded table.
     */
    private static Entry[] buildDefaults() {
        Config.logInfo(StringConstants2.constantStrings[505]);
        ArrayList list = new ArrayList();

        addEntry(list, StringConstants2.constantStrings[506], StringConstants2.constantStrings[507]);
        addEntry(list, Strings.values[310], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[312], StringConstants2.constantStrings[507]);
        addEntry(list, StringTable5.strings[213], StringConstants2.constantStrings[509]);
        addEntry(list, StringConstants2.constantStrings[510], StringConstants2.constantStrings[509]);
        addEntry(list, StringTable5.strings[757], StringConstants2.constantStrings[509]);
        addEntry(list, Strings.values[316], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[321], StringConstants2.constantStrings[507]);
        addEntry(list, Strings.values[322], StringConstants2.constantStrings[511]);
        addEntry(list, StringConstants2.constantStrings[512], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[513], StringConstants2.constantStrings[507]);
        addEntry(list, Strings.values[323], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[324], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[325], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[367], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[384], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[332], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[360], StringConstants2.constantStrings[507]);
        addEntry(list, StringConstants2.constantStrings[514], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[515], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[516], StringConstants2.constantStrings[511]);
        addEntry(list, StringConstants2.constantStrings[517], StringConstants2.constantStrings[511]);
        addEntry(list, Strings.values[391], StringConstants2.constantStrings[507]);
        addEntry(list, StringConstants2.constantStrings[518], StringConstants2.constantStrings[509]);
        addEntry(list, StringConstants2.constantStrings[519], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[393], StringConstants2.constantStrings[507]);
        addEntry(list, StringConstants2.constantStrings[520], StringConstants2.constantStrings[509]);
        addEntry(list, StringConstants2.constantStrings[521], StringConstants2.constantStrings[507]);
        addEntry(list, StringConstants2.constantStrings[522], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[523], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[398], StringConstants2.constantStrings[507]);
        addEntry(list, Strings.values[399], StringConstants2.constantStrings[507]);
        addEntry(list, Strings.values[400], Strings.values[171]);
        addEntry(list, StringConstants2.constantStrings[524], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[525], StringConstants2.constantStrings[509]);
        addEntry(list, StringConstants2.constantStrings[526], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[527], StringConstants2.constantStrings[508]);
        addEntry(list, StringConstants2.constantStrings[528], StringConstants2.constantStrings[508]);
        addEntry(list, Strings.values[431], Strings.values[171]);
        addEntry(list, StringConstants2.constantStrings[529], Strings.values[171]);
        addEntry(list, StringConstants2.constantStrings[530], StringConstants2.constantStrings[507]);
        addEntry(list, LiteralStrings.strings[260], StringConstants2.constantStrings[507]);

        Entry[] result = (Entry[]) (Entry[]) list.toArray(new Entry[list.size()]);
        return result;
    }

    /**
     * Adds one default entry at its sprite's index, padding the list with null as loadEntries
     * does. Unlike loaded lines, a default is kept only when a resource whose location is built
     * from the name is usable, and no level or enabled filter is applied.
     */
    private static void addEntry(List list, String name, String value) {
        AtlasStitcher registry = AtlasStitcher.blockInstance;
        Indexed sprite = registry.getSprite(name);

        if (sprite == null) {
            Config.logWarning(StringConstants2.constantStrings[531] + name + StringConstants2.constantStrings[532]);
        } else if (!(sprite instanceof Indexed)) {
            Config.logWarning(StringConstants2.constantStrings[533] + name + Strings.values[270] + sprite.getClass().getName() + StringConstants2.constantStrings[532]);
        } else {
            Indexed spriteRef = sprite;
            int index = sprite.spriteIndex;

            // Negative indexes are logged along with their value, and the pair is dropped.
            if (index < 0) {
                Config.logWarning(StringConstants2.constantStrings[534] + name + Strings.values[270] + index + StringConstants2.constantStrings[532]);
                return;
            }

            // Location built from a fixed prefix, the sprite name and a fixed suffix.
            ResourceLocation location = new ResourceLocation(LiteralStrings.strings[650] + name + Strings.values[557]);

            // When the resource is not usable, the pair is dropped with no log message.
            if (Config.isResourceUsable(location)) {
                while (index >= list.size()) {
                    list.add(null);
                }

                // A later pair with the same index overwrites the earlier entry.
                list.set(index, new Entry(value));
                Config.logInfo(StringConstants2.constantStrings[504] + name + Strings.values[651] + value);
            }
        }
    }
}
