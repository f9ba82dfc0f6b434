/*
 * Builds a fixed tree of 33 AtlasSprite entries once, at class initialization, and publishes each
 * one in a static field. The second static block creates each entry with two key texts, a grid
 * position, an icon and a parent entry. It may set a flag on the entry, then stores whatever
 * register() returns. Each parent is read from a field filled by an earlier statement, so the
 * statements must run top to bottom for parents to exist before their children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemRegistry {
    public static AtlasSprite primaryEntry;
    public static AtlasSprite secondaryEntry;
    public static AtlasSprite tertiaryEntry;
    public static AtlasSprite quaternaryEntry;
    public static AtlasSprite quinaryEntry;
    public static AtlasSprite senaryEntry;
    public static int stackSizeFlag;
    public static AtlasSprite septenaryEntry;
    public static AtlasSprite octonaryEntry;
    public static AtlasSprite nonaryEntry;
    public static AtlasSprite denaryEntry;
    public static AtlasSprite undecimalEntry;
    public static AtlasSprite duodecimalEntry;
    public static AtlasSprite tridecimalEntry;
    public static AtlasSprite quattuordecimalEntry;
    public static AtlasSprite quindecimalEntry;
    public static AtlasSprite sexdecimalEntry;
    public static AtlasSprite septendecimalEntry;
    public static AtlasSprite octodecimalEntry;
    public static AtlasSprite novendecimalEntry;
    public static AtlasSprite vigesimalEntry;
    public static AtlasSprite unvigesimalEntry;
    public static AtlasSprite duovigesimalEntry;
    /**
     * Root of the tree. It is the only entry built with a null parent and the only one marked
     * pinned, and each other entry is constructed with a parent chain leading back to it. For
     * example, primaryEntry goes through nonary, septendecimal, novemvigesimal, denary and
     * quinvigesimal.
     */
    public static AtlasSprite emptyEntry;
    private AppController appController;
    private ColorTable colorTint;
    public static AtlasSprite trivigesimalEntry;
    public static AtlasSprite quattuorvigesimalEntry;
    public static AtlasSprite sexvigesimalEntry;
    private ProximityBehavior proximity;
    private DistanceScaler distanceScaler;
    public static AtlasSprite unitricesimalEntry;
    public static AtlasSprite duotrigesimalEntry;
    public static AtlasSprite quadritricesimalEntry;
    public static int minU;
    public static int maxU;
    public static AtlasSprite quinvigesimalEntry;
    /**
     * Static blocks run in textual order, so this list is already an empty ArrayList before any
     * entry below is constructed or registered.
     */
    public static List<AtlasSprite> seedHint;
    public static int maxV;
    public static AtlasSprite octovigesimalEntry;
    public static AtlasSprite novemvigesimalEntry;
    public static AtlasSprite septemvigesimalEntry;

    /**
     * Has no body, but the first call triggers class initialization, which runs both static
     * blocks. Later calls do nothing.
     */
    public static void reserveSlots() {
    }

    static {
        ItemRegistry.seedHint = new ArrayList();
    }

    // Each entry gets its key texts, grid position, icon and parent entry before it is registered.
    static {
        // Held in a local first so pinned is set before register() sees the entry. The field then
        // receives register()'s return value.
        final AtlasSprite emptyEntry = new AtlasSprite(StringTable4.constants[181], StringTable4.constants[182], 0, 0, DropTypes.noDrop, null);
        emptyEntry.pinned = true;
        ItemRegistry.emptyEntry = emptyEntry.register();
        // Order matters here because unassigned static fields are null. A child built before its
        // parent field is assigned would get null as its parent. Here emptyEntry was assigned on
        // the line above.
        ItemRegistry.quinvigesimalEntry = new AtlasSprite(StringTable4.constants[183], StringTable4.constants[184], 2, 1, Blocks.glassBlock, ItemRegistry.emptyEntry).register();
        // Grid positions may be negative: across this block x runs from -4 to 9 and y from -5 to
        // 13. A child need not sit beside its parent, e.g. denary at (4, -1) under quinvigesimal
        // at (2, 1).
        ItemRegistry.denaryEntry = new AtlasSprite(StringTable4.constants[185], StringTable4.constants[186], 4, -1, Blocks.grassBlock, ItemRegistry.quinvigesimalEntry).register();
        ItemRegistry.novemvigesimalEntry = new AtlasSprite(StringTable4.constants[187], StringTable4.constants[188], 4, 2, DropTypes.plainDrop, ItemRegistry.denaryEntry).register();
        ItemRegistry.septendecimalEntry = new AtlasSprite(StringTable4.constants[189], StringTable4.constants[190], 3, 4, Blocks.leafBlock, ItemRegistry.novemvigesimalEntry).register();
        ItemRegistry.nonaryEntry = new AtlasSprite(StringTable4.constants[191], StringTable4.constants[192], 1, 4, DropTypes.bulkDrop, ItemRegistry.septendecimalEntry).register();
        // Entries can share a parent: denary parents novemvigesimal, duovigesimal and secondary,
        // and duovigesimal in turn parents unitricesimal and octonary.
        ItemRegistry.duovigesimalEntry = new AtlasSprite(StringTable4.constants[193], StringTable4.constants[194], 2, -3, DropTypes.rareDrop, ItemRegistry.denaryEntry).register();
        ItemRegistry.unitricesimalEntry = new AtlasSprite(StringTable4.constants[195], StringTable4.constants[196], -1, -3, DropTypes.fixedDrop, ItemRegistry.duovigesimalEntry).register();
        ItemRegistry.octonaryEntry = new AtlasSprite(StringTable4.constants[197], StringTable4.constants[198], 0, -5, DropTypes.chanceDrop, ItemRegistry.duovigesimalEntry).register();
        ItemRegistry.vigesimalEntry = new AtlasSprite(StringTable4.constants[199], StringTable4.constants[200], 6, 2, DropTypes.groupDrop, ItemRegistry.novemvigesimalEntry).register();
        ItemRegistry.septenaryEntry = new AtlasSprite(StringTable4.constants[201], StringTable4.constants[202], 2, 6, DropTypes.lootDrop, ItemRegistry.septendecimalEntry).register();
        // Follows the same pattern as the root. Entries that need the dirty flag are built into a
        // local, flagged, and only then registered; nine entries take this path.
        final AtlasSprite primaryEntry = new AtlasSprite(StringTable4.constants[203], StringTable4.constants[204], 2, 3, Blocks.chestBlock, ItemRegistry.nonaryEntry);
        primaryEntry.dirty = true;
        ItemRegistry.primaryEntry = primaryEntry.register();
        ItemRegistry.secondaryEntry = new AtlasSprite(StringTable4.constants[205], StringTable4.constants[206], 6, -1, DropTypes.stackDrop, ItemRegistry.denaryEntry).register();
        ItemRegistry.tertiaryEntry = new AtlasSprite(StringTable4.constants[207], StringTable4.constants[208], 8, -1, DropTypes.setDrop, ItemRegistry.secondaryEntry).register();
        ItemRegistry.trivigesimalEntry = new AtlasSprite(StringTable4.constants[209], StringTable4.constants[210], 7, -3, DropTypes.gemDrop, ItemRegistry.secondaryEntry).register();
        final AtlasSprite quaternaryEntry = new AtlasSprite(StringTable4.constants[211], StringTable4.constants[212], 9, -3, DropTypes.toolDrop, ItemRegistry.trivigesimalEntry);
        quaternaryEntry.dirty = true;
        ItemRegistry.quaternaryEntry = quaternaryEntry.register();
        final AtlasSprite octovigesimalEntry = new AtlasSprite(StringTable4.constants[213], StringTable4.constants[214], 7, 0, DropTypes.pieceDrop, ItemRegistry.tertiaryEntry);
        octovigesimalEntry.dirty = true;
        ItemRegistry.octovigesimalEntry = octovigesimalEntry.register();
        ItemRegistry.quadritricesimalEntry = new AtlasSprite(StringTable4.constants[215], StringTable4.constants[216], -1, 5, Blocks.torchBlock, ItemRegistry.nonaryEntry).register();
        ItemRegistry.octodecimalEntry = new AtlasSprite(StringTable4.constants[217], StringTable4.constants[218], -1, 2, DropTypes.armorDrop, ItemRegistry.quadritricesimalEntry).register();
        // The second text here comes from Strings.values rather than StringTable4. The
        // novendecimal and quindecimal entries likewise draw theirs from StringTable3.
        ItemRegistry.duodecimalEntry = new AtlasSprite(StringTable4.constants[219], Strings.values[401], -1, 7, Blocks.ladderBlock, ItemRegistry.quadritricesimalEntry).register();
        final AtlasSprite septemvigesimalEntry = new AtlasSprite(StringTable4.constants[220], StringTable4.constants[221], -4, 8, DropTypes.cropDrop, ItemRegistry.duodecimalEntry);
        septemvigesimalEntry.dirty = true;
        ItemRegistry.septemvigesimalEntry = septemvigesimalEntry.register();
        ItemRegistry.novendecimalEntry = new AtlasSprite(StringTable4.constants[222], StringTable3.literals[282], 0, 9, DropTypes.wheatDrop, ItemRegistry.duodecimalEntry).register();
        ItemRegistry.quindecimalEntry = new AtlasSprite(StringTable4.constants[223], StringTable3.literals[290], 2, 8, DropTypes.bushDrop, ItemRegistry.novendecimalEntry).register();
        final AtlasSprite tridecimalEntry = new AtlasSprite(StringTable4.constants[224], StringTable4.constants[225], 3, 10, DropTypes.portalDrop, ItemRegistry.novendecimalEntry);
        tridecimalEntry.dirty = true;
        ItemRegistry.tridecimalEntry = tridecimalEntry.register();
        final AtlasSprite duotrigesimalEntry = new AtlasSprite(StringTable4.constants[226], StringTable4.constants[227], 4, 13, Blocks.pillarBlock, ItemRegistry.tridecimalEntry);
        duotrigesimalEntry.dirty = true;
        ItemRegistry.duotrigesimalEntry = duotrigesimalEntry.register();
        ItemRegistry.sexvigesimalEntry = new AtlasSprite(StringTable4.constants[228], StringTable4.constants[229], -4, 4, Blocks.wallBlock, ItemRegistry.quadritricesimalEntry).register();
        final AtlasSprite quattuordecimalEntry = new AtlasSprite(StringTable4.constants[230], StringTable4.constants[231], -4, 1, DropTypes.ropeDrop, ItemRegistry.sexvigesimalEntry);
        quattuordecimalEntry.dirty = true;
        ItemRegistry.quattuordecimalEntry = quattuordecimalEntry.register();
        ItemRegistry.quattuorvigesimalEntry = new AtlasSprite(StringTable4.constants[232], StringTable4.constants[233], -3, 6, Blocks.bedBlock, ItemRegistry.sexvigesimalEntry).register();
        ItemRegistry.senaryEntry = new AtlasSprite(StringTable4.constants[234], StringTable4.constants[235], 7, -5, DropTypes.cobbleDrop, ItemRegistry.trivigesimalEntry).register();
        // The icon is an ItemStack built from oreDrop with two numeric arguments instead of a bare
        // drop type or block, so the AtlasSprite constructor accepts this form too.
        ItemRegistry.quinaryEntry = new AtlasSprite(StringTable4.constants[236], StringTable4.constants[237], 7, 12, new ItemStack(DropTypes.oreDrop, 1, 1), ItemRegistry.duotrigesimalEntry).register();
        // Extends the chain duotrigesimal, quinary, undecimal, sexdecimal, each one level deeper
        // than the last.
        ItemRegistry.undecimalEntry = new AtlasSprite(StringTable4.constants[238], StringTable4.constants[239], 7, 10, DropTypes.hayDrop, ItemRegistry.quinaryEntry).register();
        final AtlasSprite sexdecimalEntry = new AtlasSprite(StringTable4.constants[240], StringTable4.constants[241], 7, 8, Blocks.signBlock, ItemRegistry.undecimalEntry);
        sexdecimalEntry.dirty = true;
        ItemRegistry.sexdecimalEntry = sexdecimalEntry.register();
        // findAncestor(JsonStringSet.class) is applied to the new entry before flagging, so dirty
        // is set on whatever findAncestor returns, and that object is what gets registered.
        final AtlasSprite unvigesimalEntry = new AtlasSprite(StringTable4.constants[242], StringTable4.constants[243], 4, 8, DropTypes.cartDrop, ItemRegistry.tridecimalEntry).findAncestor(JsonStringSet.class);
        unvigesimalEntry.dirty = true;
        // After this assignment each of the 33 static AtlasSprite fields has been set exactly
        // once.
        ItemRegistry.unvigesimalEntry = unvigesimalEntry.register();
    }
}
