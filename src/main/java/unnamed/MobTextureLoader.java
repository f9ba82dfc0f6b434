/*
 * Swaps a creature's texture for an alternative chosen by rules from property files, or from
 * numbered variant images. When a texture under the mob path prefix is requested for the
 * renderer's current creature, resolveTexture gets or builds a cached entry for that path and
 * tries its rules in order, testing biome, block position, custom name and villager profession. It
 * falls back to a seeded pick from the entry's fixed list. applyToRenderer fills in each
 * creature's block position, biome and seed beforehand; otherwise those fields keep their old
 * values. The cache, renderer handle and init and reentrancy flags are static and shared by all
 * calls, and reset clears the cache.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.UUID;

public final class MobTextureLoader {
    private static String[] textureSuffixes;
    /**
     * Maps a texture path to its PropertyRuleLoader entry. It is keyed on the path alone, not the
     * namespace, and it holds fallback entries too, so each path is resolved at most once until
     * reset clears it.
     */
    private static Map cache;
    private static String entityTexturePrefix = "textures/entity/";
    /**
     * Renderer handle from Config.getWorldRenderer; resolveTexture reads the creature being drawn
     * from its currentEntity field.
     */
    private static DisplayListRenderer2 resourceManager = null;
    /**
     * Set only once a renderer handle was obtained, so resolveTexture keeps retrying
     * loadMobProperties until one exists.
     */
    private static boolean initialized = false;
    private PlacedBlock2 activeState;
    private ItemRole itemRole;
    private static String mobPathPrefix = "mcpatcher/mob/";
    private static String pngSuffix = ".png";
    private AppController bottom;
    private static String propertiesSuffix = ".properties";
    private static Random random;
    /**
     * Reentrancy guard: while set, resolveTexture returns its argument unchanged instead of
     * resolving again.
     */
    private static boolean processing = false;
    private ChainedPlacementFeature nodes;
    
    // Collects the base texture plus any numbered variants (name2, name3, ...) found under the mob folder.
    private static ResourceLocation[] findVariants(ResourceLocation base) {
        // The base texture stays at index 0, so a result always has the original first and at
        // least one numbered variant after it.
        final ArrayList matches = new ArrayList();
        matches.add(base);
        final ResourceLocation mobBase = toMobLocation(base);
        if (mobBase == null) {
            return null;
        }
        // The bound grows with each hit, so probing stops after ten misses in total, not ten in a
        // row. With only index 2 and 3 present, indexes 4 to 13 miss and the loop ends after
        // checking 13.
        for (int i = 1; i < matches.size() + 10; ++i) {
            final ResourceLocation variant = withVariantIndex(mobBase, i + 1);
            if (Config.resourceExists(variant)) {
                matches.add(variant);
            }
        }
        // Nothing beyond the base was found, so no variant list is returned.
        if (matches.size() <= 1) {
            return null;
        }
        final ResourceLocation[] result = (ResourceLocation[]) matches.toArray(new ResourceLocation[matches.size()]);
        Config.logInfo(StringTable3.literals[434] + base.path + StringTable3.literals[435] + result.length);
        return result;
    }
    
    public static void reset() {
        // The initialized flag is left as it is, so when the feature is disabled, entries are
        // rebuilt lazily by resolveTexture instead of being preloaded here.
        MobTextureLoader.cache.clear();
        if (Config.isEnabled()) {
            loadMobProperties();
        }
    }
    
    public static ResourceLocation toMobLocation(final ResourceLocation original) {
        final String path = original.path;
        // Only paths with this prefix are remapped; any other path gives null, which callers treat
        // as having no mob-folder counterpart.
        if (!path.startsWith(StringTable3.literals[433])) {
            return null;
        }
        // Swaps the prefix for the mob-folder prefix and keeps the rest of the path and the
        // namespace.
        final String result = StringTable3.literals[439] + path.substring(StringTable3.literals[433].length());
        return new ResourceLocation(original.namespace, result);
    }
    
    private static void copyState(final EntityVillager from, final EntityVillager to) {
        // Copies the second villager's profession onto the first; applyToRenderer passes the
        // client entity first and the server entity second.
        from.setProfession(to.getProfession());
    }
    
    public static ResourceLocation withVariantIndex(final ResourceLocation location, final int index) {
        if (location == null) {
            return null;
        }
        final String path = location.path;
        // 46 is the character code of '.', so the index is inserted before the last dot. With
        // index 2, "a/cow.png" becomes "a/cow2.png"; a path with no dot gives null.
        final int baseLen = path.lastIndexOf(46);
        if (baseLen < 0) {
            return null;
        }
        final String base = path.substring(0, baseLen);
        final String ext = path.substring(baseLen);
        final String result = base + index + ext;
        return new ResourceLocation(location.namespace, result);
    }
    
    static {
        MobTextureLoader.cache = new HashMap();
        new Random();
        // Suffixes are tried in this order by stripSuffix, and the first one that matches wins.
        MobTextureLoader.textureSuffixes = new String[] { StringTable3.literals[484], StringTable3.literals[485], StringTable3.literals[486], StringTable3.literals[487], StringTable3.literals[488], StringTable3.literals[485], StringTable3.literals[489], StringTable3.literals[490], StringTable3.literals[491], StringTable3.literals[492] };
    }
    
    private static String stripSuffix(final String p) {
        for (int i = 0; i < MobTextureLoader.textureSuffixes.length; ++i) {
            final String suffix = MobTextureLoader.textureSuffixes[i];
            if (p.endsWith(suffix)) {
                // Only one suffix is removed; null means none matched, and getOrLoadEntry then
                // skips the second properties lookup.
                return p.substring(0, p.length() - suffix.length());
            }
        }
        return null;
    }
    
    private static PropertyRuleLoader getOrLoadEntry(final ResourceLocation original) {
        final String path = original.path;
        // A cache hit returns at once, including cached fallback entries built when no properties
        // file was found.
        PropertyRuleLoader bonded = (PropertyRuleLoader) MobTextureLoader.cache.get(path);
        if (bonded == null) {
            final String domain = original.path;
            final ResourceLocation mobBase = toMobLocation(original);
            ResourceLocation canonical = null;
            if (mobBase != null) {
                final String mobNamespace = mobBase.namespace;
                String basePath = mobBase.path;
                // The trailing texture suffix is dropped before the properties suffix is appended.
                if (basePath.endsWith(Strings.literals[557])) {
                    basePath = basePath.substring(0, basePath.length() - Strings.literals[557].length());
                }
                // Properties named after the full texture first, then after the name with its suffix stripped.
                final ResourceLocation genericPropertyCandidate = new ResourceLocation(mobNamespace, basePath + StringTable3.literals[438]);
                if (Config.resourceExists(genericPropertyCandidate)) {
                    canonical = genericPropertyCandidate;
                } else {
                    final String mobPropertyPath = stripSuffix(basePath);
                    if (mobPropertyPath != null) {
                        final ResourceLocation mobPropertyCandidate = new ResourceLocation(mobNamespace, mobPropertyPath + StringTable3.literals[438]);
                        if (Config.resourceExists(mobPropertyCandidate)) {
                            canonical = mobPropertyCandidate;
                        }
                    }
                }
            }
            // A properties file that is present but fails to load or match makes loadMobEntry
            // return null, which falls through to the variant list below.
            if (canonical != null) {
                bonded = loadMobEntry(canonical, original);
            }
            if (bonded == null) {
                final ResourceLocation[] variants = findVariants(original);
                // Built even when findVariants returns null, so a path is cached even when it has
                // no properties and no variants, and it is not probed again.
                bonded = new PropertyRuleLoader(domain, variants);
            }
            MobTextureLoader.cache.put(path, bonded);
        }
        return bonded;
    }
    
    private static void loadMobProperties() {
        MobTextureLoader.resourceManager = Config.getWorldRenderer();
        if (MobTextureLoader.resourceManager == null) {
            // Without a renderer, initialized stays false, so a later resolveTexture call retries
            // this load.
            return;
        }
        MobTextureLoader.initialized = true;
        final ArrayList mobNames = new ArrayList();
        mobNames.add(StringTable3.literals[440]);
        mobNames.add(StringTable3.literals[441]);
        mobNames.add(StringTable3.literals[442]);
        mobNames.add(StringTable3.literals[443]);
        mobNames.add(StringTable3.literals[444]);
        mobNames.add(StringTable3.literals[445]);
        mobNames.add(StringTable3.literals[271]);
        mobNames.add(StringTable3.literals[446]);
        mobNames.add(StringTable3.literals[447]);
        mobNames.add(StringTable3.literals[448]);
        mobNames.add(StringTable3.literals[449]);
        mobNames.add(StringTable3.literals[450]);
        mobNames.add(StringTable3.literals[451]);
        mobNames.add(StringTable3.literals[452]);
        mobNames.add(StringTable3.literals[453]);
        mobNames.add(StringTable3.literals[454]);
        mobNames.add(StringTable3.literals[455]);
        mobNames.add(StringTable3.literals[456]);
        mobNames.add(StringTable3.literals[457]);
        mobNames.add(StringTable3.literals[458]);
        mobNames.add(StringTable3.literals[459]);
        mobNames.add(StringTable3.literals[460]);
        mobNames.add(StringTable3.literals[461]);
        mobNames.add(StringTable3.literals[462]);
        mobNames.add(StringTable3.literals[463]);
        mobNames.add(StringTable3.literals[464]);
        mobNames.add(StringTable3.literals[465]);
        mobNames.add(StringTable3.literals[466]);
        mobNames.add(StringTable3.literals[467]);
        mobNames.add(StringTable3.literals[468]);
        mobNames.add(StringTable3.literals[469]);
        mobNames.add(StringTable3.literals[470]);
        mobNames.add(StringTable3.literals[471]);
        mobNames.add(StringTable3.literals[472]);
        mobNames.add(StringTable3.literals[473]);
        mobNames.add(StringTable3.literals[474]);
        mobNames.add(StringTable3.literals[475]);
        mobNames.add(StringTable3.literals[476]);
        mobNames.add(StringTable3.literals[477]);
        mobNames.add(StringTable3.literals[478]);
        mobNames.add(StringTable3.literals[479]);
        mobNames.add(StringTable3.literals[480]);
        mobNames.add(StringTable3.literals[481]);
        mobNames.add(StringTable3.literals[482]);
        // Preloads an entry for each listed name. A missing base texture is only logged;
        // getOrLoadEntry still builds and caches a fallback entry for it.
        for (int i = 0; i < mobNames.size(); ++i) {
            final String name = (String)mobNames.get(i);
            final String path = StringTable3.literals[433] + name + Strings.literals[557];
            final ResourceLocation loc = new ResourceLocation(path);
            if (!Config.resourceExists(loc)) {
                Config.logWarning(StringTable3.literals[483] + loc);
            }
            getOrLoadEntry(loc);
        }
    }
    
    public static void processModel(final AbstractWorld parent) {
        if (parent != null) {
            // Each element of the queue is cast to Entity and passed on with the same world.
            final List list = parent.blockEventQueue;
            for (int i = 0; i < list.size(); ++i) {
                final Entity target = (Entity)list.get(i);
                applyToRenderer(target, parent);
            }
        }
    }
    
    public static void applyToRenderer(final Entity renderable, final AbstractWorld world) {
        if (renderable instanceof CreatureEntity2 && world != null) {
            final CreatureEntity2 target = (CreatureEntity2)renderable;
            // The int casts truncate toward zero, so posX -0.5 gives block x 0, not -1.
            target.blockPos = new BlockPosition2((int)target.posX, (int)target.posY, (int)target.posZ);
            target.biome = world.getBiome((int)target.posX, (int)target.posZ);
            final ClientWorld serverWorld = Config.getServerWorld();
            if (serverWorld != null) {
                // The server copy is found by the same entity id. When there is no server world or
                // no creature with that id, the client creature's profession and seed are left
                // unchanged.
                final Entity serverEntity = serverWorld.getEntityById(renderable.entityId);
                if (serverEntity instanceof CreatureEntity2) {
                    final CreatureEntity2 serverMob = (CreatureEntity2)serverEntity;
                    final UUID uuid = serverMob.uuid;
                    if (target instanceof EntityVillager && serverMob instanceof EntityVillager) {
                        copyState((EntityVillager)target, (EntityVillager)serverMob);
                    }
                    // Stable per-entity seed taken from the server-side UUID.
                    target.experienceValue = (int)(uuid.getLeastSignificantBits() & 0x7FFFFFFFL);
                }
            }
        }
    }
    
    private static PropertyRuleLoader loadMobEntry(final ResourceLocation propertiesLoc, final ResourceLocation checkedLocation) {
        try {
            final String path = propertiesLoc.path;
            Config.logInfo(StringTable3.literals[434] + checkedLocation.path + StringTable3.literals[435] + path);
            // A null stream is treated like a missing file: a warning is logged and there is no
            // entry.
            final InputStream in = Config.openResource(propertiesLoc);
            if (in == null) {
                Config.logWarning(StringTable3.literals[436] + path);
                return null;
            }
            final Properties props = new Properties();
            try {
                props.load(in);
            }
            finally {
                // The stream is closed even when Properties.load throws; that IOException then
                // reaches the catch below.
                in.close();
            }
            final PropertyRuleLoader bonded = new PropertyRuleLoader(props, path, checkedLocation);
            // A loaded file whose rules don't match its own path is discarded, and the caller
            // falls back to numbered variants.
            if (!bonded.matches(path)) {
                return null;
            }
            return bonded;
        }
        catch (FileNotFoundException e) {
            Config.logWarning(StringTable3.literals[437] + checkedLocation.path);
            return null;
        }
        catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }
    
    public static ResourceLocation resolveTexture(final ResourceLocation original) {
        // A call made while another resolution is in progress returns the texture untouched, so
        // work done inside, such as loading entries, never resolves recursively.
        if (MobTextureLoader.processing) {
            return original;
        }
        try {
            MobTextureLoader.processing = true;
            // Lazy initialization on the first call; it repeats on later calls while no renderer
            // is available.
            if (!MobTextureLoader.initialized) {
                loadMobProperties();
            }
            if (MobTextureLoader.resourceManager == null) {
                return original;
            }
            final Entity currentEntity = MobTextureLoader.resourceManager.currentEntity;
            // Only creatures are handled, and the creature comes from the renderer rather than
            // from an argument, so the result depends on what is currently being drawn.
            if (!(currentEntity instanceof CreatureEntity2)) {
                return original;
            }
            final CreatureEntity2 mob = (CreatureEntity2)currentEntity;
            final String path = original.path;
            if (!path.startsWith(StringTable3.literals[433])) {
                return original;
            }
            final PropertyRuleLoader entry = getOrLoadEntry(original);
            if (entry == null) {
                return original;
            }
            // Rules are tried in array order and the first one that matches decides the texture;
            // later rules and the fixed list are then ignored.
            if (entry.dynamicRules != null) {
                for (int i = 0; i < entry.dynamicRules.length; ++i) {
                    final WeightedSelector rule = entry.dynamicRules[i];
                    boolean matched = true;
                    ruleCheck: {
                        // A null biome list means any biome passes. Biomes are compared by
                        // reference, so the creature's biome must be the same object as one
                        // listed.
                        if (rule.elements != null) {
                            final Biome biome = mob.biome;
                            boolean found = false;
                            for (int b = 0; b < rule.elements.length; ++b) {
                                final Biome c = rule.elements[b];
                                if (c == biome) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                matched = false;
                                break ruleCheck;
                            }
                        }
                        // When a position filter exists and the creature has a block position, its
                        // x coordinate alone decides the match, and the name and profession tests
                        // in the else branch are not consulted for this rule.
                        if (rule.parentLookup != null && mob.blockPos != null) {
                            matched = rule.parentLookup.matchesAny(mob.blockPos.xCoord);
                        }
                        else {
                            if (rule.pattern != null) {
                                final NamedPair candidatePair = rule.pattern;
                                String name = null;
                                // Without a custom name tag the name stays null, so any name rule
                                // fails.
                                if (mob.hasCustomNameTag()) {
                                    name = mob.getCustomNameTag();
                                }
                                final String candidateValue = name;
                                if (candidateValue == null) {
                                    matched = false;
                                }
                                else {
                                    // Modes 0 to 4 are exact, wildcard, wildcard on the
                                    // lower-cased name, regex, and regex on the lower-cased name.
                                    // Any other mode throws, and the exception leaves
                                    // resolveTexture after finally clears the guard.
                                    switch (candidatePair.mode) {
                                        case 0: {
                                            matched = candidateValue.equals(candidatePair.pattern);
                                            break;
                                        }
                                        case 1: {
                                            matched = NamedPair.wildcardMatches(candidateValue, candidatePair.pattern);
                                            break;
                                        }
                                        case 2: {
                                            matched = NamedPair.wildcardMatches(candidateValue.toLowerCase(), candidatePair.pattern);
                                            break;
                                        }
                                        case 3: {
                                            matched = NamedPair.regexMatches(candidateValue, candidatePair.pattern);
                                            break;
                                        }
                                        case 4: {
                                            matched = NamedPair.regexMatches(candidateValue.toLowerCase(), candidatePair.pattern);
                                            break;
                                        }
                                        default: {
                                            throw new IllegalArgumentException(CrashMessages.literals[582] + candidatePair.mode);
                                        }
                                    }
                                }
                                if (!matched) {
                                    matched = false;
                                    break ruleCheck;
                                }
                            }
                            // Profession filters apply only to villagers; for other creatures this
                            // test is skipped and the rule can still match.
                            if (rule.modifiers != null && mob instanceof EntityVillager) {
                                final EntityVillager villager = (EntityVillager)mob;
                                final int profession = villager.getProfession();
                                if (profession < 0) {
                                    matched = false;
                                }
                                else {
                                    boolean professionHit = false;
                                    for (int bb = 0; bb < rule.modifiers.length; ++bb) {
                                        final IntArrayTag3 filter = rule.modifiers[bb];
                                        final int careerProbe = 0;
                                        // A filter hits when its id equals the profession and it
                                        // has no value list, or its list contains careerProbe,
                                        // which is always 0.
                                        if (filter.id == profession && (filter.values == null || Config.containsInt(careerProbe, filter.values))) {
                                            professionHit = true;
                                            break;
                                        }
                                    }
                                    if (!professionHit) {
                                        matched = false;
                                    }
                                }
                            }
                        }
                    }
                    if (matched) {
                        // The creature's seed is passed so the chosen variant stays the same for
                        // that creature across calls.
                        return rule.pick(original, mob.experienceValue);
                    }
                }
            }
            if (entry.fixedRules != null) {
                final int seed = mob.experienceValue;
                // The seed picks a fixed entry by modulo. A seed of 7 with three entries gives
                // index 1; the seed set by applyToRenderer is never negative.
                return entry.fixedRules[seed % entry.fixedRules.length];
            }
            return original;
        }
        finally {
            // Runs on every exit path, including early returns and exceptions, so the guard never
            // stays set and block later resolutions.
            MobTextureLoader.processing = false;
        }
    }
}
