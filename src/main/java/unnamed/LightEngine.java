/*
 * Tracks which entities give off light and turns that into block light values. propagateLight, at
 * most every 50 ms, scans the world's entity list. It adds emitting entities to entityCache keyed
 * by entityId and evicts those that stopped emitting. It then updates each cached Placement's
 * position, level, dampening flag and the set of chunk sections it touches, calling processAll on
 * the renderer for the old set. sampleLight reads those stored values to find the strongest light
 * at a block, which packLightLevel and getLevelFor merge into the low byte of a packed light
 * value. Every access to entityCache is inside synchronized (entityCache), so updates and queries
 * never interleave.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class LightEngine {

    /** Cached map of entities that emit light; synchronized on itself. */
    private static EntityMapCache entityCache = new EntityMapCache();

    private static int fallbackLevel = 13;

    private static int sideCount = 8;

    private static int blockLightCap = 15;

    private ShaderLogger lightNodes;

    private MergingSlime dirtyFlag;

    private static int lastBlockX = 8;

    private static int lastBlockY = 10;

    private static FieldAccessor2 emptyPalette;

    /** Squared max light radius; beyond it an emitter adds no light. */
    private static double lightStepSq = 56.25;

    /**
     * Starts at 0, so the first propagateLight call always passes the 50 ms check; it is read and
     * written before the lock is taken.
     */
    private static long lastUpdateMillis = 0L;

    private static int defaultLimit = 8;

    static {
        // Resolved once at class load; blockLightOf reads the Block3 held by a BlockItem through
        // this reference.
        emptyPalette = ReflectionUtil.findFieldRef(BlockItem.class,
                Block3.class);
    }
    private static int skyLightCap = 15;
    /** Max light radius in blocks. */
    private static double lightStep = 7.5;

    public static void invalidate() {
        // Drops every entry without calling processAll, unlike detachFrom and onNodeRemoved, and
        // sets dirty.
        synchronized (entityCache) {
            EntityMapCache cache;
            (cache = entityCache).entries.clear();
            EntityMapCache cache1 = cache;
            cache.dirty = true;
        }
    }

    /**
     * Rebuilds the emitter cache from the world's entities at most every 50 ms,
     * then refreshes each emitter's position, level and the chunk sections it
     * lights.
     */
    public static void propagateLight(DisplayListRenderer2 renderer) {
        long now;
        // With lastUpdateMillis at 1000, a call at 1049 does nothing and a call at 1050 runs. A
        // skipped update is dropped, not deferred to a later call.
        if ((now = System.currentTimeMillis()) >= lastUpdateMillis + 50L) {
            lastUpdateMillis = now;
            synchronized (entityCache) {
                DisplayListRenderer2 renderer1 = renderer;
                AbstractWorld world;
                // With no owner world the entity scan is skipped, but the cached entries are still
                // refreshed below.
                if ((world = renderer.owner) != null) {
                    ClientWorld serverWorld = (ClientWorld) world;
                    List list;
                    for (Iterator iterator = (list = world.blockEventQueue).iterator(); iterator
                            .hasNext();) {
                        Entity entity = (Entity) iterator.next();
                        Entity entity1;
                        int i2;
                        // An emitting entity is added only once; if it is already cached, its
                        // existing Placement is kept and refreshed in the second loop.
                        if ((i2 = emittedLevel(entity1 = entity)) > 0) {
                            Entity entity2 = entity1;
                            int id = entity1.entityId;
                            EntityMapCache cache = entityCache;
                            int key = id;
                            EntityMapCache cache2 = cache;
                            Placement cell;
                            if ((cell = cache.entries.get(key)) == null) {
                                Placement cell1 = new Placement(entity1);
                                EntityMapCache cache3 = entityCache;
                                Placement cell2 = cell1;
                                int key1 = id;
                                EntityMapCache cache4 = cache3;
                                Placement put = cache3.entries.put(key1, cell2);
                                EntityMapCache cache5 = cache4;
                                cache4.dirty = true;
                            }
                            continue;
                        }
                        // Reached only when the entity emits nothing. If it is cached, its entry
                        // is removed and processAll runs on it with the renderer.
                        Entity entity2 = entity1;
                        int id = entity1.entityId;
                        Placement cell;
                        if ((cell = entityCache.removeEntry(id)) != null) {
                            cell.processAll(renderer1);
                        }
                    }
                }
                // Walks every cached entry, including those whose entity was not in the scanned
                // list.
                if (entityCache.entryCount() > 0) {
                    List list = entityCache.getEntries();
                    for (int i2 = 0; i2 < list.size(); i2++) {
                        Placement cell;
                        Placement cell1 = cell = (Placement) list.get(i2);
                        DisplayListRenderer2 renderer2 = renderer;
                        Placement cell2 = cell1;
                        // On server config each entry is refreshed at most every 500 ms by its own
                        // timestamp, on top of the global 50 ms throttle.
                        if (Config.isServer()) {
                            long now1;
                            if ((now1 = System.currentTimeMillis()) < cell2.timestamp + 500L) {
                                continue;
                            }
                            cell2.timestamp = now1;
                        }
                        // Subtracts 0.5 on each axis and adds the entry's distance to y before
                        // comparing with the last stored position.
                        double x = cell2.entity.posX - 0.5;
                        double y = cell2.entity.posY - 0.5 + cell2.distance;
                        double z = cell2.entity.posZ - 0.5;
                        // Recomputed on each pass, so a change in what the entity holds is noticed
                        // even when it has not moved.
                        int level = emittedLevel(cell2.entity);
                        double dx = x - cell2.startX;
                        double dy = y - cell2.bestDistance;
                        double dz = z - cell2.startZ;
                        // Work is done only if the entity moved more than 0.1 on some axis or its
                        // level changed; attempts holds the last stored level. Small moves add up
                        // against the stored position, so three passes of 0.04 trigger on the
                        // third (0.12).
                        if (Math.abs(dx) > 0.1 || Math.abs(dy) > 0.1 || Math.abs(dz) > 0.1
                                || cell2.attempts != level) {
                            cell2.startX = x;
                            cell2.bestDistance = y;
                            cell2.startZ = z;
                            cell2.attempts = level;
                            cell2.done = false;
                            ClientWorld serverWorld1;
                            if ((serverWorld1 = renderer2.owner) != null) {
                                // done is true only when the block at the floored position is
                                // dampeningBlock; sampleLight then weakens this emitter.
                                cell2.done = serverWorld1.getBlockStateAt(
                                        MathHelper.floorDouble(x),
                                        MathHelper.floorDouble(y),
                                        MathHelper.floorDouble(z)) == Blocks.dampeningBlock;
                            }
                            // Collects the sections touched this time. It replaces positions
                            // only after processAll has run.
                            HashSet set = new HashSet<>();
                            // At level 0 no sections are collected, so set stays empty and the
                            // entry ends with no positions after processAll runs on the old ones.
                            if (level > 0) {
                                // Nearer half of the chunk section on each axis
                                BlockPos2 face1 = (MathHelper.floorDouble(x) & 0xf) >= 8
                                        ? BlockPos2.EAST
                                        : BlockPos2.WEST;
                                // Same test on each axis. For example, floor(y) 70 gives 70 & 0xf
                                // = 6, below 8, so DOWN, while 72 gives 8 and so UP.
                                BlockPos2 face2 = (MathHelper.floorDouble(y) & 0xf) >= 8
                                        ? BlockPos2.UP
                                        : BlockPos2.DOWN;
                                BlockPos2 face3 = (MathHelper.floorDouble(z) & 0xf) >= 8
                                        ? BlockPos2.SOUTH
                                        : BlockPos2.NORTH;
                                BlockPos2 face;
                                // face is chosen from face1 through the ordinalCases lookup; an
                                // ordinal with no listed case yields DOWN.
                                switch (FacingSwitchMap.ordinalCases[face1
                                        .ordinal()]) {
                                    case 1:
                                        face = BlockPos2.UP;
                                        break;
                                    case 2:
                                        face = BlockPos2.DOWN;
                                        break;
                                    case 3:
                                        face = BlockPos2.SOUTH;
                                        break;
                                    case 4:
                                        face = BlockPos2.NORTH;
                                        break;
                                    case 5:
                                        face = BlockPos2.WEST;
                                        break;
                                    case 6:
                                        face = BlockPos2.EAST;
                                        break;
                                    default:
                                        face = BlockPos2.DOWN;
                                        break;
                                }
                                BlockPos2 faceDir = face;
                                BlockPosition2 origin = new BlockPosition2(
                                        MathHelper.floorDouble(x),
                                        MathHelper.floorDouble(y),
                                        MathHelper.floorDouble(z));
                                BlockPosition2 origin1 = origin;
                                // The chunkCoordinate result is shifted left by 4, which
                                // multiplies it by 16; baseZ below is built the same way.
                                int baseX = MathHelper
                                        .chunkCoordinate(origin.xCoord, 16) << 4;
                                BlockPosition2 origin2 = origin;
                                int baseZ = MathHelper
                                        .chunkCoordinate(origin.zCoord, 16) << 4;
                                BlockPosition2 origin3 = origin;
                                // The eight chunk sections nearest to the light source
                                BlockPosition2 n1;
                                BlockPosition2 n0 = Placement
                                        .offset(
                                                n1 = new BlockPosition2(baseZ,
                                                        baseX,
                                                        MathHelper.chunkCoordinate(
                                                                origin.yCoord,
                                                                16) << 4),
                                                faceDir);
                                // n4 is n1 shifted by face2, and n5 is n4 shifted by faceDir. n2,
                                // n3, n6 and n7 are n1, n0, n4 and n5 shifted by face3, so the
                                // eight points take both choices on each of the three offsets.
                                BlockPosition2 n2 = Placement
                                        .offset(n1, face3);
                                BlockPosition2 n3 = Placement
                                        .offset(n0, face3);
                                BlockPosition2 n4;
                                BlockPosition2 n5 = Placement.offset(
                                        n4 = Placement.offset(n1,
                                                face2),
                                        faceDir);
                                BlockPosition2 n6 = Placement
                                        .offset(n4, face3);
                                BlockPosition2 n7 = Placement
                                        .offset(n5, face3);
                                // Every call receives both the previous set in positions and the
                                // new set being filled.
                                Placement.processPosition(renderer2, n1,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n0,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n2,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n3,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n4,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n5,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n6,
                                        cell2.positions, set);
                                Placement.processPosition(renderer2, n7,
                                        cell2.positions, set);
                            }
                            // Runs while positions still holds the previous set. Swapping these
                            // two lines would hand processAll the new set instead.
                            cell2.processAll(renderer2);
                            // Replaced, not merged, so a section no longer touched drops out of
                            // the entry.
                            cell2.positions = set;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the low byte of {@code level} with the entity light sampled at
     * (x, y, z) when that is brighter.
     */
    public static int packLightLevel(int x, int y, int z, int level) {
        double d;
        int packed;
        // Example: sampled light 9.0 becomes 144 in mergeLevel. A level with low byte 80 gets 144
        // there and keeps its upper bytes; one with low byte 200 comes back unchanged.
        return packed = mergeLevel(d = sampleLight(x, y, z), level);
    }

    private static int mergeLevel(double d, int level) {
        // Zero or negative samples leave level untouched. The cast truncates, so 9.99 gives 159;
        // from sampleLight d is at most 15, so scaled is at most 240.
        if (d > 0.0) {
            // The low byte holds block light scaled by 16
            int scaled = (int) (d * 16.0);
            if (scaled > (level & 0xff)) {
                int high;
                level = (high = level & ~0xff) | scaled;
            }
        }
        return level;
    }

    /**
     * Light level emitted by an item stack.
     *
     * @param stack the stack to inspect; null yields no light
     * @return the emitted level, or 0 for non-emitting stacks
     */
    private static int blockLightOf(ItemStack stack) {
        if (stack == null) {
            return 0;
        }
        ItemStack stack1 = stack;
        Item item;
        BlockItem block;
        Block3 block1;
        // Reads the Block3 field that the static block resolved. A null value falls through to the
        // item checks below.
        if ((item = stack.item) instanceof BlockItem
                && (block1 = (Block3) ReflectionUtil.getField(
                        block = (BlockItem) item, emptyPalette)) != null) {
            return block1.getLightValue();
        }
        // Items are compared by identity, and the first matching check decides the level.
        if (item == DropTypes.blockLightItem) {
            return Blocks.blockLightSource.getLightValue();
        }
        if (item == DropTypes.brightItem
                || item == DropTypes.otherBrightItem) {
            return 10;
        }
        if (item == DropTypes.glowItem) {
            return 8;
        }
        if (item == DropTypes.otherGlowItem) {
            return 8;
        }
        if (item == DropTypes.halfLightItem) {
            // Integer division, so a source value of 15 gives 7.
            return Blocks.halfLightSource.getLightValue() / 2;
        }
        return 0;
    }

    /**
     * Invalidates every cached emitter and empties the list.
     *
     * @param renderer frame handle passed to the invalidator
     */
    public static void detachFrom(DisplayListRenderer2 renderer) {
        // processAll runs on every entry before the list is cleared, all under one lock, so
        // propagateLight cannot add entries in between.
        synchronized (entityCache) {
            List list = entityCache.getEntries();
            for (int i1 = 0; i1 < list.size(); i1++) {
                Placement cell;
                (cell = (Placement) list.get(i1)).processAll(renderer);
            }
            list.clear();
        }
    }

    public static void hook() {
    }

    public static int getPendingCount() {
        int count;
        // Read under the lock so the count never reflects a half-finished update.
        synchronized (entityCache) {
            count = entityCache.entryCount();
        }
        return count;
    }

    private static ItemStack blockOf(ItemEntity entity) {
        ItemEntity entity1 = entity;
        ItemStack stack;
        // The stack is read from data watcher slot 10.
        return stack = entity.dataWatcher
                .getItem(10);
    }

    /**
     * Evicts the entity's emitter entry, if any, and invalidates it.
     *
     * @param entity   the entity to evict
     * @param renderer frame handle passed to the invalidator
     */
    public static void onNodeRemoved(Entity entity, DisplayListRenderer2 renderer) {
        // Does nothing if the entity has no cached entry.
        synchronized (entityCache) {
            EntityMapCache cache = entityCache;
            Entity entity1 = entity;
            Placement cell;
            // Entries are keyed by entityId, the same key used when inserting in propagateLight.
            if ((cell = cache.removeEntry(entity.entityId)) != null) {
                cell.processAll(renderer);
            }
        }
    }

    /**
     * Merges the entity's own emitted level into the low byte of {@code fallback}.
     *
     * @param entity   the entity to query
     * @param fallback packed light value to merge into
     * @return {@code fallback} with its low byte raised to the entity's level if brighter
     */
    public static int getLevelFor(Entity entity, int fallback) {
        double d;
        int result;
        // The int level is widened to double, so an entity level of 15 puts 240 in the low byte if
        // that is brighter.
        return result = mergeLevel(d = emittedLevel(entity), fallback);
    }

    /**
     * Strongest entity light at block {@code (x, y, z)}, fading linearly to zero at
     * {@code lightStep} blocks from each emitter. Dampened emitters lose two levels
     * and reach less far unless dampening is ignored.
     *
     * @return smooth light level in 0..15
     */
    private static double sampleLight(int x, int y, int z) {
        double d = 0.0;
        synchronized (entityCache) {
            List list = entityCache.getEntries();
            for (int i3 = 0; i3 < list.size(); i3++) {
                Placement cell = (Placement) list.get(i3);
                Placement cell1 = cell;
                Placement cell2 = cell;
                int level;
                // Entries with a stored level of 0 or below add nothing. Level and position are
                // the values last stored by propagateLight, not the entity's current ones.
                if ((level = cell.attempts) > 0) {
                    Placement cell3 = cell1;
                    double cx = cell1.startX;
                    Placement cell4 = cell1;
                    double cy = cell1.bestDistance;
                    Placement cell5 = cell1;
                    double cz = cell1.startZ;
                    double dx = x - cx;
                    double dy = y - cy;
                    double dz = z - cz;
                    double distSq = dx * dx + dy * dy + dz * dz;
                    Placement cell6 = cell1;
                    // Example: a dampened level-15 emitter becomes 13, and doubling distSq shrinks
                    // its reach from 7.5 to about 5.3 blocks.
                    if (cell1.done && !Config.ignoresLightDampening()) {
                        level = Config.clampInt(level - 2, 0, 15);
                        distSq *= 2.0;
                    }
                    double falloff;
                    double value;
                    // Level 15 at distance 3 gives 1 - 3/7.5 = 0.6, so 9.0. At 7.5 blocks the
                    // value reaches 0, and the distSq test keeps falloff from going negative. Only
                    // the brightest emitter counts; lights do not add up.
                    if (distSq <= lightStepSq
                            && (value = (falloff = 1.0 - Math.sqrt(distSq) / lightStep)
                                    * level) > d) {
                        d = value;
                    }
                }
            }
        }
        double result;
        // Clamped to 0..15, so with no emitter in range the result is 0.0.
        return result = Config.clampDouble(d, 0.0, 15.0);
    }

    /** Light level an entity emits itself or through its held and worn items. */
    public static int emittedLevel(Entity entity) {
        // The current view entity gives no light unless the config allows it. The checks below run
        // in order, and the first match decides.
        if (entity == Config.getClient().currentView
                && !Config.isViewEntityLit()) {
            return 0;
        }
        // Burning is checked before any type test, so any burning entity gives 15.
        if (entity.isBurning()) {
            return 15;
        }
        if (entity instanceof Projectile2) {
            return 15;
        }
        if (entity instanceof DroppedItem) {
            return 15;
        }
        if (entity instanceof FlyingEntity) {
            FlyingEntity flying;
            if ((flying = (FlyingEntity) entity).isResting()) {
                return 15;
            }
            return 10;
        }
        if (entity instanceof WanderBehavior) {
            WanderBehavior wander;
            // squishAmount above 0.6 gives 13; 0.6 or less gives 8.
            if ((wander = (WanderBehavior) entity).squishAmount > 0.6) {
                return 13;
            }
            return 8;
        }
        Creeper creeper;
        if (entity instanceof Creeper && (creeper = (Creeper) entity).getCreeperState() > 0) {
            return 15;
        }
        if (entity instanceof LivingEntity) {
            LivingEntity living;
            ItemStack held1;
            ItemStack held2;
            // Takes the brighter of the held item and equipment slot 4; a null stack counts as 0.
            return Math.max(
                    blockLightOf(held1 = (living = (LivingEntity) entity).getHeldItem()),
                    blockLightOf(held2 = living.getEquipmentInSlot(4)));
        }
        if (entity instanceof ItemEntity) {
            ItemEntity item;
            ItemStack stack;
            return blockLightOf(stack = blockOf(item = (ItemEntity) entity));
        }
        // Any other entity gives no light.
        return 0;
    }
}
