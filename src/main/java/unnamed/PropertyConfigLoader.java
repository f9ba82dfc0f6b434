/*
 * Turns one properties file into a checked set of settings. The constructor takes the file's path
 * and its Properties, derives a short name and a base directory from the path, and parses every
 * key into fields: index ranges, name lists, a mode, a map mode, a flag bitmask, integer lists,
 * biome and item-set limits, and weights. validateMode then fills in missing values, checks them
 * against the chosen mode and reports failure through a warning and a false result. resolveAll
 * runs afterwards and turns the alias and name lists into BlockStateValue arrays, so names that
 * validateMode filled in are resolved only if it has already run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Properties;

public final class PropertyConfigLoader {
    private Callback2 cache;
    private Binding bindings;
    private FramebufferRenderer codec;
    private PoseRenderer loader;
    private NullPass seedHint;
    /**
     * Bitmask built by parseFlags: it defaults to maxFlags (63), and bit 0x80 is set whenever any
     * token was unknown.
     */
    public int flags;
    /**
     * Entries parsed by parseStringList and already normalized against baseDir; validateMode
     * compares their count with what the mode requires.
     */
    private String[] names;
    private String className;
    /**
     * Normalized paths from parseClassNames; if no key supplies them, validateMode may set this to
     * the single entry className.
     */
    private String[] aliases;
    private String baseDir;
    /**
     * 1 to 9 for a recognized value, 1 when the key is absent, and 0 when the value is
     * unrecognized; validateMode rejects 0.
     */
    public int mode;
    private static int width;
    private static int height;
    private static int depth;
    /**
     * 0 means unset and is resolved by validateMode; 1 to 3 are recognized values; 128 means
     * invalid.
     */
    public int mapMode;
    private static int blockSize;
    /**
     * -1 when the key is absent, and validateMode rejects any positive value.
     */
    private int gridSize;
    public ItemSet limiter;
    private boolean hasPrefix;
    public boolean strict;
    public BlockStateValue[] resolvedAliases;
    /**
     * 1 by default or for unknown text, otherwise 2 or 6; validateMode also rejects the 0x80 bit.
     */
    public int shiftCount;
    public BlockStateValue[] lookupTables;
    /**
     * Per-entry weights, used only in mode 4, where applyWeights trims or pads them to the length
     * of names.
     */
    public int[] weights;
    /**
     * Sum of the weights after applyWeights, forced to at least 1; it stays 1 when no weights are
     * given.
     */
    public int totalWeight;
    public int rowCount;
    /**
     * Running totals of the weights, for example {2,4,3,3} gives {2,6,9,12}; this stays null
     * unless mode 4 has weights.
     */
    public int[] weightSums;
    /**
     * In mode 5, this and rowCount must each be 1 to 16, and their product must equal the number
     * of names.
     */
    public int leftWingTip;
    public int[] ranges;
    /**
     * Explicit index list from parseIndexRanges, or a single number taken from className by
     * parseVersionNumber.
     */
    public int[] nodes;
    public Biome[] sections;
    private static int cacheSize;
    private static int cacheBits;
    private static int maxFlags;
    private static int maxLevel;
    private static int defaultLevel;
    private static int minLevel;
    private static int minCount;
    private static int maxC;
    private static int maxB;
    private static int maxA;
    private static int enabled;
    private static int defaultStep;
    private static int offset;
    private static int sizeBits;
    private static int rangeCount;
    private static int bitCount;
    private static int maxBits;
    private static int minBits;
    private static int channels;
    private static int bufferSize;
    private static int maxDepth;
    private static int alignShift;
    private static int timeout;
    private static int swampColorMap;
    
    static {
        PropertyConfigLoader.width = 9;
        PropertyConfigLoader.height = 3;
        PropertyConfigLoader.depth = 4;
        PropertyConfigLoader.blockSize = 32;
        PropertyConfigLoader.cacheSize = 16;
        PropertyConfigLoader.cacheBits = 7;
        // 63 is the OR of the six single-bit values parseFlags accepts (1, 2, 4, 8, 16 and 32), so
        // an absent flags key enables every bit.
        PropertyConfigLoader.maxFlags = 63;
        PropertyConfigLoader.maxLevel = 2;
        PropertyConfigLoader.defaultLevel = 0;
        PropertyConfigLoader.minLevel = 1;
        PropertyConfigLoader.minCount = 1;
        PropertyConfigLoader.maxC = 128;
        PropertyConfigLoader.maxB = 128;
        PropertyConfigLoader.maxA = 128;
        PropertyConfigLoader.enabled = 1;
        PropertyConfigLoader.defaultStep = 1;
        PropertyConfigLoader.offset = 0;
        PropertyConfigLoader.sizeBits = 6;
        PropertyConfigLoader.rangeCount = 2;
        PropertyConfigLoader.bitCount = 8;
        PropertyConfigLoader.maxBits = 3;
        PropertyConfigLoader.minBits = 2;
        PropertyConfigLoader.channels = 6;
        PropertyConfigLoader.bufferSize = 8;
        PropertyConfigLoader.maxDepth = 4;
        PropertyConfigLoader.alignShift = 2;
        PropertyConfigLoader.timeout = 60;
        PropertyConfigLoader.swampColorMap = 5;
    }
    
    /**
     * Null input gives null, which leaves aliases unset so that validateMode can fall back to the
     * sprite check.
     */
    private String[] parseClassNames(final String s) {
        if (s == null) {
            return null;
        }
        final String[] splitString = Config.splitString(s, Strings.stringTable[113]);
        final int n = 0;
        for (int i = n; i < splitString.length; ++i) {
            String value = splitString[i];
            if (value.endsWith(Strings.stringTable[557])) {
                // The last four characters are dropped only when the value ends with the suffix
                // tested just above.
                value = value.substring(0, value.length() - 4);
            }
            // Results are written back into the split array in place, so the output keeps the same
            // length and order as the input.
            splitString[i] = PathNormalizer.normalize(value, this.baseDir);
        }
        return splitString;
    }
    
    /**
     * The argument is used only as text for the warnings. Checks run in a fixed order and the
     * first failure returns false. Along the way the method may fill nodes, aliases and mapMode,
     * and in mode 4 it also rewrites weights, weightSums and totalWeight, so calling it again sees
     * the values it filled in.
     */
    public final boolean validateMode(final String s) {
        if (this.className == null || this.className.length() <= 0) {
            Config.logWarning(LiteralStrings.strings[660] + s);
            return false;
        }
        if (this.baseDir == null) {
            Config.logWarning(LiteralStrings.strings[656] + s);
            return false;
        }
        if (this.nodes == null) {
            // A number is derived from className only when the nodes key gave nothing;
            // parseVersionNumber returns null when className has no numeric part.
            this.nodes = this.parseVersionNumber();
        }
        if (this.aliases == null && this.nodes == null) {
            final PropertyConfigLoader propertyConfigLoader = this;
            // The fallback applies only when neither nodes nor aliases exist. A null sprite leaves
            // aliases null, so the very next check rejects the file.
            final Indexed sprite = AtlasStitcher.blockInstance.getSprite(this.className);
            String[] strings;
            if (sprite == null) {
                strings = null;
            }
            else {
                final int n = 1;
                strings = new String[n];
                strings[0] = this.className;
            }
            propertyConfigLoader.aliases = strings;
        }
        if (this.nodes == null && this.aliases == null) {
            Config.logWarning(LocaleStrings.stringTable[142] + s);
            return false;
        }
        if (this.mode == 0) {
            Config.logWarning(LocaleStrings.stringTable[143] + s);
            return false;
        }
        if (this.names == null || this.names.length <= 0) {
            Config.logWarning(LocaleStrings.stringTable[148] + s);
            return false;
        }
        // 128 marks an invalid map mode
        if (this.mapMode == 0) {
            // Explicit or derived nodes win over aliases. For example, a className with trailing
            // digits gives nodes, and so mapMode 1; with only aliases it is 2.
            this.mapMode = ((this.nodes != null) ? 1 : ((this.aliases != null) ? 2 : 128));
        }
        if (this.mapMode == 128) {
            Config.logWarning(LocaleStrings.stringTable[144] + s);
            return false;
        }
        // Because parseInt returns -1 for an absent key, an absent grid size and a 0 both pass
        // here.
        if (this.gridSize > 0) {
            Config.logWarning(LocaleStrings.stringTable[145] + this.gridSize);
            return false;
        }
        // One unknown flag token sets this bit even if the other tokens are valid, so the whole
        // file is rejected.
        if ((this.flags & 0x80) != 0x0) {
            Config.logWarning(LocaleStrings.stringTable[146] + s);
            return false;
        }
        if ((this.shiftCount & 0x80) != 0x0) {
            Config.logWarning(LocaleStrings.stringTable[147] + s);
            return false;
        }
        // Each mode fixes how many names it needs: mode 1 needs at least 47, modes 2 and 6 exactly
        // 4, modes 3 and 7 exactly 1, modes 8 and 9 exactly 7, mode 5 needs rowCount times
        // leftWingTip, and mode 4 only needs at least one.
        switch (this.mode) {
            default: {
                Config.logWarning(LiteralStrings.strings[645] + s);
                return false;
            }
            case 1: {
                final String s2 = s;
                final PropertyConfigLoader propertyConfigLoader2 = this;
                if (propertyConfigLoader2.names == null) {
                    propertyConfigLoader2.names = propertyConfigLoader2.parseStringList(LocaleStrings.stringTable[149]);
                }
                if (propertyConfigLoader2.names.length < 47) {
                    Config.logWarning(LocaleStrings.stringTable[150] + s2);
                    return false;
                }
                return true;
            }
            case 2: {
                final String s3 = s;
                final PropertyConfigLoader propertyConfigLoader3 = this;
                if (propertyConfigLoader3.names == null) {
                    propertyConfigLoader3.names = propertyConfigLoader3.parseStringList(LocaleStrings.stringTable[151]);
                }
                if (propertyConfigLoader3.names.length != 4) {
                    Config.logWarning(LocaleStrings.stringTable[152] + s3);
                    return false;
                }
                return true;
            }
            case 3: {
                final String s4 = s;
                final PropertyConfigLoader propertyConfigLoader4 = this;
                if (propertyConfigLoader4.names == null) {
                    propertyConfigLoader4.names = propertyConfigLoader4.parseStringList(LocaleStrings.stringTable[164]);
                }
                if (propertyConfigLoader4.names.length != 1) {
                    Config.logWarning(LocaleStrings.stringTable[165] + s4);
                    return false;
                }
                return true;
            }
            case 4: {
                // Mode 4 has no fixed count; applyWeights checks the names and also builds the
                // cumulative weight table.
                return this.applyWeights(s);
            }
            case 5: {
                final String s5 = s;
                final PropertyConfigLoader propertyConfigLoader5 = this;
                if (propertyConfigLoader5.names == null) {
                    Config.logWarning(LocaleStrings.stringTable[159] + s5);
                    return false;
                }
                // An absent key gives -1 and fails this range check. For example, rowCount 2 and
                // leftWingTip 3 require exactly 6 names.
                if (propertyConfigLoader5.rowCount <= 0 || propertyConfigLoader5.rowCount > 16) {
                    Config.logWarning(LocaleStrings.stringTable[162] + s5);
                    return false;
                }
                if (propertyConfigLoader5.leftWingTip <= 0 || propertyConfigLoader5.leftWingTip > 16) {
                    Config.logWarning(LocaleStrings.stringTable[161] + s5);
                    return false;
                }
                if (propertyConfigLoader5.names.length != propertyConfigLoader5.rowCount * propertyConfigLoader5.leftWingTip) {
                    Config.logWarning(LocaleStrings.stringTable[160] + s5);
                    return false;
                }
                return true;
            }
            case 6: {
                final String s6 = s;
                final PropertyConfigLoader propertyConfigLoader6 = this;
                if (propertyConfigLoader6.names == null) {
                    Config.logWarning(LocaleStrings.stringTable[153] + s6);
                    return false;
                }
                if (propertyConfigLoader6.names.length != 4) {
                    Config.logWarning(LocaleStrings.stringTable[152] + s6);
                    return false;
                }
                return true;
            }
            case 7: {
                final String s7 = s;
                final PropertyConfigLoader propertyConfigLoader7 = this;
                if (propertyConfigLoader7.names == null) {
                    Config.logWarning(LocaleStrings.stringTable[159] + s7);
                    return false;
                }
                if (propertyConfigLoader7.names.length != 1) {
                    Config.logWarning(LocaleStrings.stringTable[163]);
                    return false;
                }
                return true;
            }
            case 8: {
                final String s8 = s;
                final PropertyConfigLoader propertyConfigLoader8 = this;
                if (propertyConfigLoader8.names == null) {
                    Config.logWarning(LocaleStrings.stringTable[154] + s8);
                    return false;
                }
                if (propertyConfigLoader8.names.length != 7) {
                    Config.logWarning(LocaleStrings.stringTable[155] + s8);
                    return false;
                }
                return true;
            }
            case 9: {
                final String s9 = s;
                final PropertyConfigLoader propertyConfigLoader9 = this;
                if (propertyConfigLoader9.names == null) {
                    Config.logWarning(LocaleStrings.stringTable[156] + s9);
                    return false;
                }
                if (propertyConfigLoader9.names.length != 7) {
                    Config.logWarning(LocaleStrings.stringTable[155] + s9);
                    return false;
                }
                return true;
            }
        }
    }
    
    /**
     * Splits the value into parts, each either a single index or a two-ended range. A bad part is
     * logged and skipped while the other parts are still used. Order is kept and duplicates are
     * not removed. Null input gives null.
     */
    private static int[] parseIndexRanges(final String s) {
        if (s == null) {
            return null;
        }
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final String[] splitString = Config.splitString(s, LocaleStrings.stringTable[121]);
        for (int i = 0; i < splitString.length; ++i) {
            final String part = splitString[i];
            // A range such as 5 to 7 expands inclusively to 5, 6, 7. A part holding the range
            // separator but not exactly two ends is rejected.
            if (part.contains(Strings.stringTable[710])) {
                final String[] splitString2 = Config.splitString(part, Strings.stringTable[710]);
                if (splitString2.length != 2) {
                    Config.logWarning(LocaleStrings.stringTable[122] + part + LocaleStrings.stringTable[123] + s);
                }
                else {
                    final int index = parseIndex(splitString2[0]);
                    final int index2 = parseIndex(splitString2[1]);
                    // Both ends must resolve, either as numbers or as block names, and a reversed
                    // range such as 7 to 5 is rejected as a whole.
                    if (index < 0 || index2 < 0 || index > index2) {
                        Config.logWarning(LocaleStrings.stringTable[122] + part + LocaleStrings.stringTable[123] + s);
                    }
                    else {
                        for (int j = index; j <= index2; ++j) {
                            list.add(j);
                        }
                    }
                }
            }
            else {
                final int index3 = parseIndex(part);
                if (index3 < 0) {
                    Config.logWarning(JsonKeys.stringTable[323] + part + LocaleStrings.stringTable[123] + s);
                }
                else {
                    list.add(index3);
                }
            }
        }
        final int[] array = new int[list.size()];
        for (int k = 0; k < array.length; ++k) {
            array[k] = list.get(k).intValue();
        }
        return array;
    }
    
    // Accepts a numeric id or a block name
    private static int parseIndex(final String s) {
        // A failed or negative parse falls through to the name lookup. -1 tells callers that both
        // attempts failed, and they test for a value below zero.
        final int intOrDefault = Config.parseIntOrDefault(s, -1);
        if (intOrDefault >= 0) {
            return intOrDefault;
        }
        final Block3 byName = Block3.lookupByName(s);
        if (byName != null) {
            return Block3.getIdFromBlock(byName);
        }
        return -1;
    }
    
    @Override
    public final String toString() {
        return LocaleStrings.stringTable[166] + this.className + LocaleStrings.stringTable[167] + this.baseDir + LocaleStrings.stringTable[168] + Config.joinIntArray(this.nodes) + LocaleStrings.stringTable[169] + Config.joinArray((Object[])this.aliases);
    }
    
    /**
     * Each token is lowercased and mapped to bits, and the bits are ORed together. For example,
     * the tokens for 1 and 2 give 3. Null input gives all six bits (63) rather than none.
     */
    private static int parseFlags(final String s) {
        if (s == null) {
            return PropertyConfigLoader.maxFlags;
        }
        final String[] splitString = Config.splitString(s, LocaleStrings.stringTable[121]);
        int n2 = 0;
        for (int i = 0; i < splitString.length; ++i) {
            final String lowerCase = splitString[i].toLowerCase();
            // One token stands for 60 (4|8|16|32) and one for 63. Anything else maps to 128 and
            // triggers the warning below.
            final int n3 = lowerCase.equals(StringTable5.strings[463]) ? 1 : (lowerCase.equals(CrashMessages.stringTable[336]) ? 2 : (lowerCase.equals(LocaleStrings.stringTable[127]) ? 4 : (lowerCase.equals(LocaleStrings.stringTable[128]) ? 8 : (lowerCase.equals(LocaleStrings.stringTable[129]) ? 32 : (lowerCase.equals(LocaleStrings.stringTable[130]) ? 16 : (lowerCase.equals(LocaleStrings.stringTable[131]) ? 60 : (lowerCase.equals(JsonKeys.stringTable[1017]) ? 63 : 128)))))));
            if (n3 == 128) {
                Config.logWarning(LocaleStrings.stringTable[132] + lowerCase);
            }
            // ORing 128 into the result keeps the unknown-token mark, so validateMode can reject
            // on bit 0x80.
            n2 |= n3;
        }
        return n2;
    }
    
    /**
     * A null list leaves its resolved array unchanged; otherwise the array is replaced with one
     * entry per name.
     */
    public final void resolveAll(final AtlasStitcher registry) {
        if (this.aliases != null) {
            this.resolvedAliases = resolveNames(this.aliases, registry);
        }
        if (this.names != null) {
            this.lookupTables = resolveNames(this.names, registry);
        }
    }
    
    /**
     * Each name is checked for an existing resource, built by adding a prefix when the name lacks
     * the separator and then adding the suffix. A missing resource only logs a warning. The
     * registry always receives the original name, so the output matches the input in length and
     * order.
     */
    private static BlockStateValue[] resolveNames(final String[] array, final AtlasStitcher registry) {
        if (array == null) {
            return null;
        }
        final ArrayList<BlockStateValue> list = new ArrayList<BlockStateValue>();
        for (int i = 0; i < array.length; ++i) {
            final String s = array[i];
            final String value = s.contains(Strings.stringTable[92]) ? s : (LiteralStrings.strings[650] + s);
            if (!Config.resourceExists(new ResourceLocation(value + Strings.stringTable[557]))) {
                Config.logWarning(LiteralStrings.strings[661] + value + Strings.stringTable[557]);
            }
            list.add(registry.resolve(s));
        }
        return list.toArray(new BlockStateValue[list.size()]);
    }
    
    /**
     * The path argument is also reused to hold each trimmed property value after the name and
     * directory have been taken from it.
     */
    public PropertyConfigLoader(final Properties properties, String substring) {
        this.className = null;
        this.baseDir = null;
        this.nodes = null;
        this.aliases = null;
        this.mode = 0;
        this.names = null;
        this.mapMode = 0;
        this.flags = PropertyConfigLoader.maxFlags;
        this.ranges = null;
        this.sections = null;
        this.limiter = null;
        this.gridSize = 0;
        this.rowCount = 0;
        this.leftWingTip = 0;
        this.weights = null;
        this.shiftCount = 1;
        this.strict = false;
        this.weightSums = null;
        this.totalWeight = 1;
        this.resolvedAliases = null;
        this.lookupTables = null;
        // This parser serves only the biome, item-set and integer keys below.
        final ListParser listParser = new ListParser(LocaleStrings.stringTable[113]);
        // File name without directory and extension
        String substring2 = substring;
        // 47 and 46 are the char codes of '/' and '.'. For example, "a/b/c.x" gives className "c"
        // and baseDir "a/b". Only the last dot is cut, so "c.d.x" gives "c.d".
        final int lastIndex = substring2.lastIndexOf(47);
        if (lastIndex >= 0) {
            substring2 = substring2.substring(lastIndex + 1);
        }
        final int lastIndex2 = substring2.lastIndexOf(46);
        if (lastIndex2 >= 0) {
            substring2 = substring2.substring(0, lastIndex2);
        }
        this.className = substring2;
        // This uses the original path, not the trimmed name. A path without '/' gets a fixed
        // default directory from the string table.
        final int lastIndex3 = substring.lastIndexOf(47);
        String baseDir;
        if (lastIndex3 < 0) {
            baseDir = Strings.stringTable[3];
        }
        else {
            baseDir = substring.substring(0, lastIndex3);
        }
        this.baseDir = baseDir;
        // baseDir must already be set here, because parseClassNames and parseStringList normalize
        // against it.
        this.nodes = parseIndexRanges(properties.getProperty(CrashMessages.stringTable[329]));
        this.aliases = this.parseClassNames(properties.getProperty(CrashMessages.stringTable[330]));
        final String property = properties.getProperty(CrashMessages.stringTable[327]);
        int mode;
        // An unrecognized value only warns here and stores 0, so the rejection happens later in
        // validateMode.
        if (property != null) {
            substring = property.trim();
            if (substring.equals(LocaleStrings.stringTable[135]) || substring.equals(Strings.stringTable[331])) {
                mode = 1;
            }
            else if (substring.equals(Strings.stringTable[155]) || substring.equals(Strings.stringTable[358])) {
                mode = 2;
            }
            else if (substring.equals(Strings.stringTable[154])) {
                mode = 6;
            }
            else if (substring.equals(CrashMessages.stringTable[336])) {
                mode = 3;
            }
            else if (substring.equals(StringTable3.literals[720])) {
                mode = 4;
            }
            else if (substring.equals(LocaleStrings.stringTable[136])) {
                mode = 5;
            }
            else if (substring.equals(LocaleStrings.stringTable[137])) {
                mode = 7;
            }
            else if (substring.equals(LocaleStrings.stringTable[138]) || substring.equals(LocaleStrings.stringTable[139])) {
                mode = 8;
            }
            else if (substring.equals(LocaleStrings.stringTable[140]) || substring.equals(LocaleStrings.stringTable[141])) {
                mode = 9;
            }
            else {
                Config.logWarning(LiteralStrings.strings[645] + substring);
                mode = 0;
            }
        }
        else {
            mode = 1;
        }
        this.mode = mode;
        this.names = this.parseStringList(properties.getProperty(CrashMessages.stringTable[332]));
        final String property2 = properties.getProperty(LocaleStrings.stringTable[114]);
        int mapMode;
        // An absent key stays 0 for validateMode to pick, while an unknown value becomes 128 and
        // fails validation.
        if (property2 == null) {
            mapMode = 0;
        }
        else {
            substring = property2.trim();
            if (substring.equals(StringTable3.literals[18])) {
                mapMode = 1;
            }
            else if (substring.equals(LiteralStrings.strings[633])) {
                mapMode = 2;
            }
            else if (substring.equals(LocaleStrings.stringTable[133])) {
                mapMode = 3;
            }
            else {
                Config.logWarning(LocaleStrings.stringTable[134] + substring);
                mapMode = 128;
            }
        }
        this.mapMode = mapMode;
        this.flags = parseFlags(properties.getProperty(CrashMessages.stringTable[328]));
        this.ranges = parseIntList(properties.getProperty(CrashMessages.stringTable[331]));
        this.sections = listParser.parseBiomes(properties.getProperty(LiteralStrings.strings[457]));
        this.limiter = listParser.parseItemSet(properties.getProperty(LiteralStrings.strings[458]));
        // An item set takes precedence. Otherwise two integer keys, with defaults -1 and 1024,
        // build a range only if either one was changed; for example, setting only the first to 10
        // gives the range 10 to 1024.
        if (this.limiter == null) {
            final int intOrDefault = listParser.parseIntValue(properties.getProperty(LocaleStrings.stringTable[115]), -1);
            final int intOrDefault2 = listParser.parseIntValue(properties.getProperty(LocaleStrings.stringTable[116]), 1024);
            if (intOrDefault != -1 || intOrDefault2 != 1024) {
                this.limiter = new ItemSet(new IntRange(intOrDefault, intOrDefault2));
            }
        }
        this.gridSize = parseInt(properties.getProperty(CrashMessages.stringTable[333]));
        substring = properties.getProperty(LocaleStrings.stringTable[117]);
        if (substring != null) {
            // strict becomes true only for one exact lowercase value, and stays false for anything
            // else or when the key is absent.
            this.strict = substring.toLowerCase().equals(ClientStrings.stringTable[355]);
        }
        this.rowCount = parseInt(properties.getProperty(ClientStrings.stringTable[518]));
        this.leftWingTip = parseInt(properties.getProperty(LiteralStrings.strings[497]));
        this.weights = parseIntList(properties.getProperty(LocaleStrings.stringTable[118]));
        substring = properties.getProperty(LocaleStrings.stringTable[119]);
        int shiftCount;
        // Unlike the map mode, an unknown value here falls back to 1 after a warning instead of
        // making the file invalid.
        if (substring == null) {
            shiftCount = 1;
        }
        else {
            substring = substring.trim();
            if (substring.equals(LocaleStrings.stringTable[125])) {
                shiftCount = 2;
            }
            else if (substring.equals(JsonKeys.stringTable[1017])) {
                shiftCount = 6;
            }
            else {
                Config.logWarning(LocaleStrings.stringTable[126] + substring);
                shiftCount = 1;
            }
        }
        this.shiftCount = shiftCount;
    }
    
    /**
     * Returns -1 both when the key is absent and when the value is invalid, but warns only in the
     * second case; "0" is returned as 0 with no warning.
     */
    private static int parseInt(final String s) {
        if (s == null) {
            return -1;
        }
        final int intOrDefault = Config.parseIntOrDefault(s, -1);
        if (intOrDefault < 0) {
            Config.logWarning(LocaleStrings.stringTable[124] + s);
        }
        return intOrDefault;
    }
    
    /**
     * Works like parseIndexRanges but accepts only non-negative numbers, with no block-name
     * lookup. For example, a range from 2 to 4 together with 9 gives {2,3,4,9}.
     */
    private static int[] parseIntList(final String s) {
        if (s == null) {
            return null;
        }
        final ArrayList<Integer> list = new ArrayList<Integer>();
        final String[] splitString = Config.splitString(s, LocaleStrings.stringTable[121]);
        for (int i = 0; i < splitString.length; ++i) {
            final String part = splitString[i];
            if (part.contains(Strings.stringTable[710])) {
                final String[] splitString2 = Config.splitString(part, Strings.stringTable[710]);
                if (splitString2.length != 2) {
                    Config.logWarning(LocaleStrings.stringTable[122] + part + LocaleStrings.stringTable[123] + s);
                }
                else {
                    final int intOrDefault = Config.parseIntOrDefault(splitString2[0], -1);
                    final int intOrDefault2 = Config.parseIntOrDefault(splitString2[1], -1);
                    if (intOrDefault < 0 || intOrDefault2 < 0 || intOrDefault > intOrDefault2) {
                        Config.logWarning(LocaleStrings.stringTable[122] + part + LocaleStrings.stringTable[123] + s);
                    }
                    else {
                        for (int j = intOrDefault; j <= intOrDefault2; ++j) {
                            list.add(j);
                        }
                    }
                }
            }
            else {
                final int intOrDefault3 = Config.parseIntOrDefault(part, -1);
                if (intOrDefault3 < 0) {
                    Config.logWarning(LocaleStrings.stringTable[124] + part + LocaleStrings.stringTable[123] + s);
                }
                else {
                    list.add(intOrDefault3);
                }
            }
        }
        final int[] array = new int[list.size()];
        for (int k = 0; k < array.length; ++k) {
            array[k] = list.get(k);
        }
        return array;
    }
    
    // Reads the digits that follow the prefix in the class name
    private int[] parseVersionNumber() {
        if (!this.className.startsWith(StringTable3.literals[18])) {
            return null;
        }
        int n;
        for (n = StringTable3.literals[18].length(); n < this.className.length() && this.className.charAt(n) >= '0' && this.className.charAt(n) <= '9'; ++n) {}
        if (n == StringTable3.literals[18].length()) {
            return null;
        }
        final int intOrDefault = Config.parseIntOrDefault(this.className.substring(StringTable3.literals[18].length(), n), -1);
        if (intOrDefault < 0) {
            return null;
        }
        return new int[] { intOrDefault };
    }
    
    /**
     * Returns false only when names is empty. Without weights it returns true and leaves
     * weightSums null and totalWeight at 1.
     */
    private boolean applyWeights(final String s) {
        if (this.names == null || this.names.length <= 0) {
            Config.logWarning(LocaleStrings.stringTable[159] + s);
            return false;
        }
        if (this.weights == null) {
            return true;
        }
        // Extra weights beyond the number of names are cut off after a warning.
        if (this.weights.length > this.names.length) {
            Config.logWarning(LocaleStrings.stringTable[157] + s);
            final int[] weights = new int[this.names.length];
            System.arraycopy(this.weights, 0, weights, 0, weights.length);
            this.weights = weights;
        }
        if (this.weights.length < this.names.length) {
            Config.logWarning(LocaleStrings.stringTable[158] + s);
            final int[] weights2 = new int[this.names.length];
            System.arraycopy(this.weights, 0, weights2, 0, this.weights.length);
            // Missing weights are filled with the average of the given ones
            final int average = averageOf(this.weights);
            // With 4 names and weights {2,4}, the average is 3, giving {2,4,3,3}. Integer division
            // truncates, so {1,2} pads with 1.
            for (int length = this.weights.length; length < weights2.length; ++length) {
                weights2[length] = average;
            }
            this.weights = weights2;
        }
        this.weightSums = new int[this.weights.length];
        int totalWeight = 0;
        for (int i = 0; i < this.weights.length; ++i) {
            totalWeight += this.weights[i];
            this.weightSums[i] = totalWeight;
        }
        this.totalWeight = totalWeight;
        // A zero or negative total is replaced by 1 after a warning, and the method still returns
        // true.
        if (this.totalWeight <= 0) {
            Config.logWarning(ClientStrings.stringTable[292] + totalWeight);
            this.totalWeight = 1;
        }
        return true;
    }
    
    /**
     * Numeric ranges expand to decimal strings, for example 1 to 3 gives "1","2","3". A range
     * whose ends are not both numbers is kept as raw text, and a reversed numeric range is dropped
     * with a warning. Every entry is then normalized into a path.
     */
    private String[] parseStringList(final String s) {
        if (s == null) {
            return null;
        }
        final ArrayList<String> list = new ArrayList<String>();
        final String[] splitString = Config.splitString(s, LocaleStrings.stringTable[121]);
        for (int i = 0; i < splitString.length; ++i) {
            final String s2 = splitString[i];
            if (!s2.contains(Strings.stringTable[710])) {
                list.add(s2);
            }
            else {
                final String[] splitString2 = Config.splitString(s2, Strings.stringTable[710]);
                if (splitString2.length != 2) {
                    list.add(s2);
                }
                else {
                    final int intOrDefault = Config.parseIntOrDefault(splitString2[0], -1);
                    final int intOrDefault2 = Config.parseIntOrDefault(splitString2[1], -1);
                    if (intOrDefault < 0 || intOrDefault2 < 0) {
                        list.add(s2);
                    }
                    else if (intOrDefault > intOrDefault2) {
                        Config.logWarning(LocaleStrings.stringTable[122] + s2 + LocaleStrings.stringTable[123] + s);
                    }
                    else {
                        for (int j = intOrDefault; j <= intOrDefault2; ++j) {
                            list.add(String.valueOf(j));
                        }
                    }
                }
            }
        }
        final String[] array = list.toArray(new String[list.size()]);
        for (int k = 0; k < array.length; ++k) {
            final String s3 = array[k];
            String normalize = PathNormalizer.normalize(s3, this.baseDir);
            // Entries that start with none of baseDir and the two fixed prefixes are placed under
            // baseDir with a separator.
            if (!normalize.startsWith(this.baseDir) && !normalize.startsWith(LiteralStrings.strings[648]) && !normalize.startsWith(LiteralStrings.strings[649])) {
                normalize = this.baseDir + Strings.stringTable[92] + normalize;
            }
            if (normalize.endsWith(Strings.stringTable[557])) {
                normalize = normalize.substring(0, normalize.length() - 4);
            }
            // The same prefix that resolveNames adds back is removed here, along with any leading
            // separator left after it.
            final String string = LiteralStrings.strings[650];
            if (normalize.startsWith(string)) {
                normalize = normalize.substring(string.length());
            }
            if (normalize.startsWith(Strings.stringTable[92])) {
                normalize = normalize.substring(1);
            }
            array[k] = normalize;
        }
        return array;
    }
    
    /**
     * Integer division truncates the average. An empty array, for example one where every weight
     * failed to parse, gives 0, so every padded weight is 0.
     */
    private static int averageOf(final int[] array) {
        if (array.length <= 0) {
            return 0;
        }
        int n = 0;
        for (int i = 0; i < array.length; ++i) {
            n += array[i];
        }
        return n / array.length;
    }
}
