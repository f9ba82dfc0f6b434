/*
 * Defines a fixed set of constants, each a subclass instance created with an ordinal and a name
 * string and registered in BY_ORDINAL by the constructor. Some constants also get an array of
 * EnchantmentData children or their own description, and WARNING is made invisible and inactive.
 * collect fills a caller's list in two steps: first the drops of items whose getParent2 is this
 * constant, then spawn-entry stacks for block types whose name field matches one of the children.
 * getCache builds one ItemStack on first use from the subclass's getHandler and getLevel.
 */
package unnamed;

import com.jagrosh.discordipc.entities.pipe.UnixPipe;

import java.util.List;

public abstract class EventType {

    public static EventType PROGRESS;

    public static EventType ALERT;

    public static EventType MESSAGE;

    public static EventType DISMISS;

    public static EventType ERROR;

    public static EventType DEFAULT;
    /**
     * Optional; when non-null, collect also adds a stack for each block type whose name field is
     * one of these exact objects.
     */
    public EnchantmentData[] children;

    public static EventType VALUES;
    private String name;
    private UnixPipe pipe;
    private Object presetModel;

    public static EventType INFO;
    public String description;
    public static EventType WARNING;
    // filled by the constructor, indexed by ordinal
    public static EventType[] BY_ORDINAL = new EventType[12];
    /**
     * Declared after BY_ORDINAL on purpose, since the constructor writes into BY_ORDINAL and would throw
     * a NullPointerException if the array were not yet created.
     */
    public static EventType NONE = new NamedTypeKey(0, StringTable5.strings[908]);
    public static EventType ROOT;
    public static EventType GROUPED;
    private Object extraData;

    static {
        // Each constructor registers its instance under its ordinal, so the ordinals 0 to 11 must
        // stay unique and below 12, the size of BY_ORDINAL.
        ALERT = new StatusPacket(1, StringTable5.strings[909]);
        PROGRESS = new TypedItemEntry(2, StringTable3.literals[217]);
        ERROR = new BlockPieceType(3, StringTable5.strings[910]);
        (ROOT = new SimpleRegistryEntry(4, StringTable5.strings[911])).children = new EnchantmentData[] { EnchantmentData.ALL };
        (MESSAGE = new TypedEntry(5, StringTable5.strings[912])).description = StringTable5.strings[913];
        DISMISS = new NamedValueType(6, StringTable5.strings[914]);
        (INFO = new BuiltinCommandType(7, StringTable5.strings[915])).children = new EnchantmentData[] { EnchantmentData.DIGGER, EnchantmentData.FISHING_ROD, EnchantmentData.BREAKABLE };
        (GROUPED = new VariantType(8, StringTable5.strings[916])).children = new EnchantmentData[] { EnchantmentData.ARMOR, EnchantmentData.ARMOR_HEAD, EnchantmentData.ARMOR_TORSO, EnchantmentData.ARMOR_LEGS, EnchantmentData.ARMOR_FEET, EnchantmentData.WEAPON, EnchantmentData.BOW };
        VALUES = new SolidBlockVariant(9, StringTable5.strings[917]);
        DEFAULT = new NamedTag(10, StringTable5.strings[918]);
        (WARNING = new PlaceholderItem(11, StringTable5.strings[919])).description = StringTable5.strings[920];
        // The constructor sets both flags to true for every constant, so these assignments
        // override that for WARNING only.
        WARNING.visible = false;
        WARNING.active = false;
    }

    public int ordinal;
    private ItemStack cache;
    public boolean visible;
    public boolean active;

    /**
     * Defaults are set before registration, so the description starts as StringTable5 entry 906
     * unless the caller replaces it. A repeated ordinal silently replaces the earlier entry in
     * BY_ORDINAL.
     */
    public EventType(final int ordinal, final String name) {
        this.active = true;
        this.description = StringTable5.strings[906];
        this.visible = true;
        this.ordinal = ordinal;
        this.name = name;
        EventType.BY_ORDINAL[ordinal] = this;
    }

    public abstract Item getHandler();

    public final void collect(final List list) {
        // Item.ownerId is cast to an Iterable of Item. Null entries are skipped, and only items
        // whose getParent2 is this same instance, compared by reference, add their drops.
        for (final Item handler : (Iterable<Item>) Item.ownerId) {
            if (handler != null && handler.getParent2() == this) {
                handler.addDrops(handler, this, list);
            }
        }
        if (this.children != null) {
            collectFrom(list, this.children);
        }
    }

    /**
     * True for ordinals 0 through 5, which are NONE, ALERT, PROGRESS, ERROR, ROOT and MESSAGE;
     * DISMISS at 6 and every later constant is not short.
     */
    public final boolean isShort() {
        return this.ordinal < 6;
    }

    public int getLevel() {
        return 0;
    }

    private static void collectFrom(final List list, final EnchantmentData... array) {
        final BlockType[] all = BlockType.byId;
        for (int i = 0; i < all.length; ++i) {
            final BlockType type;
            if ((type = all[i]) != null && type.name != null) {
                boolean b = false;
                for (int j = 0; j < array.length; ++j) {
                    // A reference comparison, not equals, so a block type matches only when its
                    // name field is the very same EnchantmentData object.
                    if (type.name == array[j]) {
                        b = true;
                        break;
                    }
                }
                if (b) {
                    // Each matching block type adds exactly one stack, wrapping a SpawnEntry built
                    // from the type and its tick rate.
                    list.add(Items.ENTRY_ITEM.createStack(new SpawnEntry(type, type.getTickRate())));
                }
            }
        }
    }

    public final String getName() {
        // Builds a new string on each call by prefixing the stored name with StringTable5 entry
        // 907.
        return StringTable5.strings[907] + this.name;
    }

    public final ItemStack getCache() {
        // Built on the first call only. Later calls return the same stack even if an override of
        // getLevel would now give a different value.
        if (this.cache == null) {
            this.cache = new ItemStack(this.getHandler(), 1, this.getLevel());
        }
        return this.cache;
    }
}
