package unnamed;
import paulscode.sound.Source;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceRegistry {

    public static CacheEntry bottomEntry;
    public static CacheEntry tertiaryEntry;
    public static CacheEntry southEntry;
    public static CacheEntry leftEntry;
    public static CacheEntry clickEntry;
    public static CacheEntry frontEntry;
    public static CacheEntry topEntry;
    public static CacheEntry secondaryEntry;
    public static CacheEntry westEntry;
    public static CacheEntry hoverEntry;
    public static CacheEntry shadowEntry;
    public static CacheEntry eastEntry;
    public static CacheEntry quaternaryEntry;
    public static CacheEntry stateEntry;
    public static CacheEntry glowEntry;
    public static CacheEntry mirrorEntry;
    public static CacheEntry hiddenEntry;
    public static CacheEntry backEntry;
    public static CacheEntry highlightEntry;
    public static CacheEntry rightEntry;
    public static CacheEntry upEntry;
    public static CacheEntry downEntry;
    public static CacheEntry sideEntry;
    /** Counts a player's deaths (ServerPlayer adds one on each death). */
    public static CacheEntry DEATHS;
    public static CacheEntry[] cachedEntries;
    public static List removableEntries;
    public static CacheEntry[] fluidEntries;
    public static CacheEntry[] blockEntries;
    public static Map entryMap;
    public static List allEntries;
    public static List visibleEntries;
    public static CacheEntry[] overlayEntries;
    public static List cachedEntryList;
    public static List entries;
    private EnvironmentInfo environmentInfo;

    static {
        // Each array is indexed by an id. Block ids must stay below 4096 and Item.getIndex
        // values below 32000, or the store throws ArrayIndexOutOfBoundsException.
        ResourceRegistry.cachedEntries = new CacheEntry[4096];
        ResourceRegistry.blockEntries = new CacheEntry[32000];
        ResourceRegistry.overlayEntries = new CacheEntry[32000];
        ResourceRegistry.fluidEntries = new CacheEntry[32000];
        // The collections are assigned before any entry below is built, so anything these calls
        // reach through these fields is non-null.
        ResourceRegistry.entryMap = new HashMap<>();
        ResourceRegistry.removableEntries = new ArrayList<>();
        ResourceRegistry.allEntries = new ArrayList<>();
        ResourceRegistry.visibleEntries = new ArrayList<>();
        ResourceRegistry.cachedEntryList = new ArrayList<>();
        ResourceRegistry.entries = new ArrayList<>();
        ResourceRegistry.bottomEntry = new RegisteredCacheEntry(ClientStringTable.strings[463], new FormattedText(ClientStringTable.strings[463])).pin().register();
        ResourceRegistry.tertiaryEntry = new RegisteredCacheEntry(ClientStringTable.strings[464], new FormattedText(ClientStringTable.strings[464]), CacheEntry.tickLookup).pin().register();
        ResourceRegistry.southEntry = new RegisteredCacheEntry(ClientStringTable.strings[465], new FormattedText(ClientStringTable.strings[465]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.leftEntry = new RegisteredCacheEntry(ClientStringTable.strings[466], new FormattedText(ClientStringTable.strings[466]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.clickEntry = new RegisteredCacheEntry(ClientStringTable.strings[467], new FormattedText(ClientStringTable.strings[467]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.frontEntry = new RegisteredCacheEntry(ClientStringTable.strings[468], new FormattedText(ClientStringTable.strings[468]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.topEntry = new RegisteredCacheEntry(ClientStringTable.strings[469], new FormattedText(ClientStringTable.strings[469]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.secondaryEntry = new RegisteredCacheEntry(ClientStringTable.strings[470], new FormattedText(ClientStringTable.strings[470]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.westEntry = new RegisteredCacheEntry(ClientStringTable.strings[471], new FormattedText(ClientStringTable.strings[471]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.hoverEntry = new RegisteredCacheEntry(ClientStringTable.strings[472], new FormattedText(ClientStringTable.strings[472]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.shadowEntry = new RegisteredCacheEntry(ClientStringTable.strings[473], new FormattedText(ClientStringTable.strings[473]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.eastEntry = new RegisteredCacheEntry(ClientStringTable.strings[474], new FormattedText(ClientStringTable.strings[474]), CacheEntry.durationLookup).pin().register();
        ResourceRegistry.quaternaryEntry = new RegisteredCacheEntry(ClientStringTable.strings[475], new FormattedText(ClientStringTable.strings[475])).pin().register();
        ResourceRegistry.stateEntry = new RegisteredCacheEntry(ClientStringTable.strings[476], new FormattedText(ClientStringTable.strings[476])).pin().register();
        ResourceRegistry.glowEntry = new RegisteredCacheEntry(ClientStringTable.strings[477], new FormattedText(ClientStringTable.strings[477]), CacheEntry.tenthsLookup).register();
        ResourceRegistry.mirrorEntry = new RegisteredCacheEntry(ClientStringTable.strings[478], new FormattedText(ClientStringTable.strings[478]), CacheEntry.tenthsLookup).register();
        ResourceRegistry.hiddenEntry = new RegisteredCacheEntry(ClientStringTable.strings[479], new FormattedText(ClientStringTable.strings[479])).register();
        ResourceRegistry.backEntry = new RegisteredCacheEntry(ClientStringTable.strings[480], new FormattedText(ClientStringTable.strings[480])).register();
        ResourceRegistry.highlightEntry = new RegisteredCacheEntry(ClientStringTable.strings[481], new FormattedText(ClientStringTable.strings[481])).register();
        ResourceRegistry.rightEntry = new RegisteredCacheEntry(ClientStringTable.strings[482], new FormattedText(ClientStringTable.strings[482])).register();
        ResourceRegistry.upEntry = new RegisteredCacheEntry(ClientStringTable.strings[483], new FormattedText(ClientStringTable.strings[483])).register();
        ResourceRegistry.downEntry = new RegisteredCacheEntry(ClientStringTable.strings[484], new FormattedText(ClientStringTable.strings[484])).register();
        ResourceRegistry.sideEntry = new RegisteredCacheEntry(ClientStringTable.strings[485], new FormattedText(ClientStringTable.strings[485])).register();
        ResourceRegistry.DEATHS = new RegisteredCacheEntry("ResourceRegistry.text.1", new FormattedText("ResourceRegistry.text.1")).register();
    }

    // Shares the source block's entry with an empty target; otherwise drops the source entry and takes the target's.
    private static void mergeEntry(CacheEntry[] entries, Block3 sourceBlock, Block3 targetBlock) {
        final int source = Block3.getIdFromBlock(sourceBlock);
        final int target = Block3.getIdFromBlock(targetBlock);
        // The else branch also runs when the source slot is empty or the target slot is already
        // filled. Then the source's entry is dropped from the three lists and its slot takes the
        // target's entry, which may be null.
        if (entries[source] != null && entries[target] == null) {
            entries[target] = entries[source];
        }
        else {
            // These removals must come before the slot is overwritten on the next lines, since
            // they look up the entry the source slot still holds. The entry is not removed from
            // visibleEntries, so a merged-away overlay entry stays listed there.
            ResourceRegistry.removableEntries.remove(entries[source]);
            ResourceRegistry.cachedEntryList.remove(entries[source]);
            ResourceRegistry.allEntries.remove(entries[source]);
            entries[source] = entries[target];
        }
    }

    /**
     * Returns null when width maps to no entity name. Otherwise every call builds and registers a
     * new entry keyed by the prefix plus that name, without checking entryMap first.
     */
    public static CacheEntry findEntry(Size3 size) {
        String type;
        if ((type = EntityRegistry.getNameById(size.width)) == null) {
            return null;
        }
        return new CacheEntry(ClientStringTable.strings[462] + type, new FormattedText(AttributeNames.names[310], new FormattedText(LiteralStrings.strings[846] + type + ClientStrings.stringTable[874]))).register();
    }

    /**
     * Same contract as findEntry, with a different key prefix and text.
     */
    public static CacheEntry findAltEntry(Size3 size) {
        String type;
        if ((type = EntityRegistry.getNameById(size.width)) == null) {
            return null;
        }
        return new CacheEntry(ClientStringTable.strings[460] + type, new FormattedText(ClientStringTable.strings[461], new FormattedText(LiteralStrings.strings[846] + type + ClientStrings.stringTable[874]))).register();
    }

    private static void mergeAll(CacheEntry[] entries) {
        // Pairs run in this order on the same array, so a slot changed by an earlier merge is what
        // a later pair reads. Source 14 also merges into target 13.
        mergeEntry(entries, Blocks.sourceBlock1, Blocks.targetBlock1);
        mergeEntry(entries, Blocks.sourceBlock2, Blocks.targetBlock2);
        mergeEntry(entries, Blocks.sourceBlock3, Blocks.targetBlock3);
        mergeEntry(entries, Blocks.sourceBlock4, Blocks.targetBlock4);
        mergeEntry(entries, Blocks.sourceBlock5, Blocks.targetBlock5);
        mergeEntry(entries, Blocks.sourceBlock6, Blocks.targetBlock6);
        mergeEntry(entries, Blocks.sourceBlock7, Blocks.targetBlock7);
        mergeEntry(entries, Blocks.sourceBlock8, Blocks.targetBlock8);
        mergeEntry(entries, Blocks.sourceBlock9, Blocks.targetBlock9);
        mergeEntry(entries, Blocks.sourceBlock10, Blocks.targetBlock10);
        mergeEntry(entries, Blocks.sourceBlock11, Blocks.targetBlock11);
        mergeEntry(entries, Blocks.sourceBlock12, Blocks.targetBlock12);
        mergeEntry(entries, Blocks.sourceBlock13, Blocks.targetBlock13);
        mergeEntry(entries, Blocks.sourceBlock14, Blocks.targetBlock13);
    }

    /**
     * Blocks for which Item.fromSource returns null get no entry. Of the rest, only blocks
     * shown in creative fill a slot and join cachedEntryList.
     */
    public static void loadAll() {
        final Iterator<Block3> iterator = Block3.blockRegistry.iterator();
        while (iterator.hasNext()) {
            Block3 block;
            if (Item.fromSource(block = iterator.next()) == null) {
                continue;
            }
            final int blockId = Block3.getIdFromBlock(block);
            if (block.showInCreative) {
                ResourceRegistry.cachedEntries[blockId] = new NamedEntry3(ClientStringTable.strings[454] + blockId, new FormattedText(ClientStringTable.strings[455], new ItemStack(block).getTextComponent()), Item.fromSource(block)).register();
                ResourceRegistry.cachedEntryList.add(ResourceRegistry.cachedEntries[blockId]);
            }
        }
        // Merging runs only after the loop has filled every creative block's slot, so a target is
        // found whether its block comes before or after the source in iteration.
        mergeAll(ResourceRegistry.cachedEntries);
        loadBlocks();
        loadFluids();
        loadMaterials();
        // These run only after all four entry arrays are filled and merged.
        ItemRegistry.reserveSlots();
        EntityRegistry.init();
    }

    private static void loadFluids() {
        for (final Item material : (Iterable<Item>) Item.ownerId) {
            if (material == null) {
                continue;
            }
            final int materialId = Item.idOf(material);
            // Only damageable materials get a fluid entry, so other slots stay null. A null source
            // with a null target is still handled by mergeEntry's else branch.
            if (!material.isDamageable()) {
                continue;
            }
            ResourceRegistry.fluidEntries[materialId] = new NamedEntry3(ClientStringTable.strings[458] + materialId, new FormattedText(ClientStringTable.strings[459], new ItemStack(material).getTextComponent()), material).register();
        }
        mergeAll(ResourceRegistry.fluidEntries);
    }

    private static void loadMaterials() {
        // A set, so a material that is both a recipe output and a mapping value gets one entry,
        // not two.
        final Set materials = new HashSet();
        for (final DataSource recipe : (List<DataSource>) CraftingRecipes.getInstance().recipes) {
            if (recipe.getRenderer() == null) {
                continue;
            }
            materials.add(recipe.getRenderer().item);
        }
        for (final ItemStack stack : (Collection<ItemStack>) WeightedPairRegistry.getInstance().mappings.values()) {
            materials.add(stack.item);
        }
        // Block collected as null from either source are skipped here rather than at
        // collection time.
        for (Item material : (Set<Item>)materials) {
            if (material == null) {
                continue;
            }
            final int materialId = Item.idOf(material);
            ResourceRegistry.blockEntries[materialId] = new NamedEntry3(ClientStringTable.strings[452] + materialId, new FormattedText(ClientStringTable.strings[453], new ItemStack(material).getTextComponent()), material).register();
        }
        mergeAll(ResourceRegistry.blockEntries);
    }

    /**
     * Returns null for a key never stored in entryMap.
     */
    public static CacheEntry getEntry(String key) {
        return (CacheEntry)ResourceRegistry.entryMap.get(key);
    }

    private static void loadBlocks() {
        for (final Item material : (Iterable<Item>) Item.ownerId) {
            if (material == null) {
                continue;
            }
            final int materialId = Item.idOf(material);
            // Every non-null material gets an overlay entry. The check below only decides whether
            // that entry is also listed as visible.
            ResourceRegistry.overlayEntries[materialId] = new NamedEntry3(ClientStringTable.strings[456] + materialId, new FormattedText(ClientStringTable.strings[457], new ItemStack(material).getTextComponent()), material).register();
            // BlockItem materials keep their overlay entry but are never added to
            // visibleEntries.
            if (material instanceof BlockItem) {
                continue;
            }
            ResourceRegistry.visibleEntries.add(ResourceRegistry.overlayEntries[materialId]);
        }
        mergeAll(ResourceRegistry.overlayEntries);
    }
}
