/*
 * Holds a named entry made of a chain of text nodes, a NameLookup that turns type ids into names,
 * and a ConfigWrapper built around the entry itself. Building an entry publishes the wrapper to
 * ScoreCriterion.registry. Calling register then adds the entry to ResourceRegistry under its name
 * and rejects a name already present. buildChain and buildPath hand out styled copies, so the
 * stored chain is only read. The formats and lookups are static and shared by every entry.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * A named entry that puts its direction wrapper into the shared ScoreCriterion registry as soon as it
 * is built, before register is called. Equality and hashing use only the name, so the name must
 * not be null.
 */
public class CacheEntry {
    private static NumberFormat numberFormat = NumberFormat.getIntegerInstance(Locale.US);
    private static DecimalFormat decimalFormat = new DecimalFormat(StringConstants2.constantStrings[112]);
    private FluentNodeList chain;
    public String name;
    public ScoreCriterion direction;
    public boolean pinned;
    private NameLookup nameLookup;
    public Class targetType;
    /**
     * Default lookup for entries built with the two-argument constructor.
     */
    private static NameLookup integerLookup = new IntegerFormatter();
    public static NameLookup tenthsLookup = new TenthsFormatter();
    public static NameLookup tickLookup = new TickTimeFormatter();
    public static NameLookup durationLookup = new DurationFormatter();
    private TrunkFeature trunk;
    private SlimeBlock slime;

    /**
     * Returns the shared static instance itself, so a caller that changes its settings changes
     * them for every other caller.
     */
    public static NumberFormat getNumberFormat() {
        return numberFormat;
    }

    public static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    public FluentNodeList buildChain() {
        FluentNodeList list;
        list = chain.deepCopy();
        // The copy's style takes the action and the name key; the shared chain keeps its own.
        list.getStyle().setColor(Action2.NEUTRAL);
        list.getStyle().setHoverEvent(new BlockPosKey(HoverAction.NAME_ENTRY, new PlainTextNode(name)));
        return list;
    }

    public CacheEntry setTargetType(Class targetType) {
        this.targetType = targetType;
        return this;
    }

    public CacheEntry(String name, FluentNodeList chain, NameLookup nameLookup) {
        this.name = name;
        this.chain = chain;
        this.nameLookup = nameLookup;
        // Every field is set before this point because the wrapper receives the entry while it is
        // still being constructed.
        this.direction = new ConfigWrapper(this);
        ScoreCriterion.registry.put(direction.getName(), direction);
    }

    public CacheEntry(String name, FluentNodeList chain) {
        this(name, chain, integerLookup);
    }

    /**
     * Puts the styled copy from buildChain between two fixed texts and returns a new node on each
     * call.
     */
    public final FluentNodeList buildPath() {
        FluentNodeList base = buildChain();
        FluentNodeList config;
        config = new PlainTextNode(Strings.table[726]).concat(base).appendText(Strings.table[689]);
        // The wrapper takes over the head of the wrapped chain
        config.add(base.getStyle());
        return config;
    }

    public boolean isHidden() {
        return false;
    }

    public CacheEntry pin() {
        pinned = true;
        return this;
    }

    public CacheEntry register() {
        // The check comes before both additions, so a duplicate name leaves allEntries and
        // entryMap unchanged, and the message shows both chains.
        if (ResourceRegistry.entryMap.containsKey(name)) {
            throw new RuntimeException(StringConstants2.constantStrings[104] + ((CacheEntry) ResourceRegistry.entryMap.get(name)).chain + StringConstants2.constantStrings[105] + chain + StringConstants2.constantStrings[106] + name);
        }

        ResourceRegistry.allEntries.add(this);
        ResourceRegistry.entryMap.put(name, this);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CacheEntry that = (CacheEntry) o;
        // Only names are compared, so two entries with different chains or lookups are equal,
        // matching the key that register checks.
        return name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    /**
     * Uses the lookup given at construction, or integerLookup when the two-argument constructor
     * was used.
     */
    public final String lookupName(int typeId) {
        return nameLookup.getName(typeId);
    }

    @Override
    public String toString() {
        return StringConstants2.constantStrings[107] + name +
                StringConstants2.constantStrings[108] + chain +
                StringConstants2.constantStrings[109] + pinned +
                StringConstants2.constantStrings[110] + nameLookup +
                StringConstants2.constantStrings[111] + direction +
                '}';
    }
}
