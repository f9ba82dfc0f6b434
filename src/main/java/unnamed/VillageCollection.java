/*
 * Keeps a saved list of villages, each a RegionTally built from door positions, and advances them
 * on every tick. tick increments a shared counter, drops doors that vanished or went unseen too
 * long, refreshes villager and iron golem counts, sometimes spawns a golem, and deletes villages
 * left with no doors. Positions queued in the public positions list are scanned for door blocks,
 * one position per tick; new doors gather in doorCandidates and then join a nearby village or
 * start a new one. prepare and renderContent read and write the same NBT layout. prepare does not
 * set each village's world, which tick reads, so setWorld supplies it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VillageCollection
extends AbstractRenderBase {
    /**
     * World scanned for doors and given to villages created in tick.
     */
    private AbstractWorld world;
    private BoundingBox activeState;
    private GameMenuScreen gameMenu;
    /**
     * Tick counter, incremented once per tick and saved. It is copied into each village's capacity
     * and stamped on doors as their last-seen time, and its multiples of 20, 30 and 400 trigger
     * periodic work.
     */
    private int blockColorIndex;
    public List villages;
    /**
     * Doors found during the current tick's scan; they are handed to villages and the list is
     * cleared before tick returns.
     */
    private List doorCandidates;
    private Kind cooldownOwner;
    /**
     * Queue of positions still to scan for doors; tick removes and scans only the first entry each
     * call.
     */
    public List positions;

    /**
     * Returns the village with the smallest squared distance from its origin to the point,
     * counting only villages within range plus that village's gridSize, or null if none qualify.
     */
    public final RegionTally findVillage(int x, int y, int z, int range) {
        RegionTally nearest = null;
        float nearestDistance = Float.MAX_VALUE;
        for (RegionTally village : (List<RegionTally>) this.villages) {
            float distance = village.origin.distanceSq(x, y, z);
            // The strict comparison means that on equal distances the village found first in the
            // list is kept.
            if (!(distance < nearestDistance)) continue;
            // For example, range 32 and gridSize 10 give a reach of 42, so squared distances up to
            // 1764 qualify.
            float reach = range + village.gridSize;
            if (!(distance <= reach * reach)) continue;
            nearest = village;
            nearestDistance = distance;
        }
        return nearest;
    }

    /**
     * Builds an empty collection with no world, unlike the world constructor, and leaves the ready
     * flag unset.
     */
    public VillageCollection(String name) {
        super(name);
        this.positions = new ArrayList();
        this.doorCandidates = new ArrayList();
        this.villages = new ArrayList();
    }

    @Override
    public final void prepare(NBTTagCompound tag) {
        // The same key also holds each village's capacity below, but in the per-village compound,
        // so the two do not clash.
        this.blockColorIndex = tag.getInt(StringTable3.literals[1007]);
        // Type 10 is the NBT compound tag type, so only compound elements are read.
        ListTag villageList = tag.getList(StringTable4.constants[408], 10);
        for (int i = 0; i < villageList.size(); ++i) {
            NBTTagCompound villageTag = villageList.getCompound(i);
            RegionTally village = new RegionTally();
            // Each key read here matches the key renderContent writes for the same field, so a
            // save and reload round-trips the village.
            village.totalCount = villageTag.getInt(StringTable3.literals[1003]);
            village.gridSize = villageTag.getInt(StringTable3.literals[1004]);
            village.weight = villageTag.getInt(StringTable3.literals[1005]);
            village.lastBlockId = villageTag.getInt(StringTable3.literals[1006]);
            village.capacity = villageTag.getInt(StringTable3.literals[1007]);
            village.snapshotCapacity = villageTag.getInt(StringTable3.literals[1008]);
            village.origin.x = villageTag.getInt(StringTable3.literals[1009]);
            village.origin.y = villageTag.getInt(StringTable3.literals[1010]);
            village.origin.z = villageTag.getInt(StringTable3.literals[1011]);
            village.sum.x = villageTag.getInt(StringTable3.literals[1012]);
            village.sum.y = villageTag.getInt(StringTable3.literals[1013]);
            village.sum.z = villageTag.getInt(StringTable3.literals[1014]);
            ListTag doorList = villageTag.getList(StringTable3.literals[1015], 10);
            for (int j = 0; j < doorList.size(); ++j) {
                NBTTagCompound doorTag = doorList.getCompound(j);
                // Constructor arguments are x, y, z, dx, dz and the last-seen tick, in the order
                // renderContent writes them.
                VillageDoorInfo villageDoorInfo = new VillageDoorInfo(doorTag.getInt(Strings.values[103]), doorTag.getInt(Strings.values[834]), doorTag.getInt(Strings.values[517]), doorTag.getInt(StringTable3.literals[1016]), doorTag.getInt(StringTable3.literals[1017]), doorTag.getInt(StringTable3.literals[1018]));
                village.entries.add(villageDoorInfo);
            }
            ListTag countList = villageTag.getList(StringTable3.literals[1019], 10);
            for (int j = 0; j < countList.size(); ++j) {
                NBTTagCompound countTag = countList.getCompound(j);
                village.countByName.put(countTag.getString(Strings.values[920]), countTag.getInt(StringTable3.literals[1020]));
            }
            this.villages.add(village);
        }
    }

    /**
     * Assigns the world both here and to every village already in the list, including ones loaded
     * by prepare.
     */
    public final void setWorld(AbstractWorld world) {
        this.world = world;
        Iterator iterator = this.villages.iterator();
        while (iterator.hasNext()) {
            RegionTally village = (RegionTally)iterator.next();
            village.world = world;
        }
    }

    /**
     * The inherited ready flag is set here, as tick sets it whenever the village list changes.
     */
    public VillageCollection(AbstractWorld world) {
        super(StringConstants2.constantStrings[615]);
        this.positions = new ArrayList();
        this.doorCandidates = new ArrayList();
        this.villages = new ArrayList();
        this.world = world;
        this.ready = true;
    }

    public final void tick() {
        // Every village's capacity is set to this counter, so capacity minus a door's activeState
        // is the number of ticks since that door was last seen.
        ++this.blockColorIndex;
        for (RegionTally village : (List<RegionTally>) this.villages) {
            village.capacity = this.blockColorIndex;
            boolean doorsRemoved = false;
            // One chance in 50, drawn once per village per tick, of zeroing idleTicks on all of
            // that village's doors.
            boolean resetIdle = village.world.rand.nextInt(50) == 0;
            Iterator doorIterator = village.entries.iterator();
            while (doorIterator.hasNext()) {
                VillageDoorInfo villageDoorInfo = (VillageDoorInfo)doorIterator.next();
                if (resetIdle) {
                    villageDoorInfo.idleTicks = 0;
                }
                // keep doors that still exist and were seen recently
                if (village.world.getBlockStateAt(villageDoorInfo.x, villageDoorInfo.y, villageDoorInfo.z) == Blocks.doorBlock && Math.abs(village.capacity - villageDoorInfo.activeState) <= 1200) continue;
                // sum holds the total of the door coordinates, so subtracting a removed door keeps
                // it matching the remaining entries; updateBounds then runs once after the loop,
                // not once per door.
                village.sum.x -= villageDoorInfo.x;
                village.sum.y -= villageDoorInfo.y;
                village.sum.z -= villageDoorInfo.z;
                doorsRemoved = true;
                villageDoorInfo.removed = true;
                doorIterator.remove();
            }
            if (doorsRemoved) {
                village.updateBounds();
            }
            Iterator trackedIterator = village.trackedBlocks.iterator();
            while (trackedIterator.hasNext()) {
                TaskContext taskContext = (TaskContext)trackedIterator.next();
                // Tracked entries are dropped when their listener can no longer be collided with
                // or their priorityLevel is more than 300 ticks from the village counter.
                if (taskContext.listener.canBeCollidedWith() && Math.abs(village.capacity - taskContext.priorityLevel) <= 300) continue;
                trackedIterator.remove();
            }
            if (this.blockColorIndex % 20 == 0) {
                // Every 20 ticks villagers are counted in a box gridSize wide on each side of the
                // origin horizontally and 4 blocks up and down; a count of zero clears
                // countByName.
                village.totalCount = village.world.getEntitiesOfClassInBox(EntityVillager.class, BoundingBox2.create(village.origin.x - village.gridSize, village.origin.y - 4, village.origin.z - village.gridSize, village.origin.x + village.gridSize, village.origin.y + 4, village.origin.z + village.gridSize), null).size();
                if (village.totalCount == 0) {
                    village.countByName.clear();
                }
            }
            if (this.blockColorIndex % 30 == 0) {
                // Every 30 ticks golems are recounted in the same box, which also corrects the
                // increment made after a spawn.
                village.weight = village.world.getEntitiesOfClassInBox(IronGolemEntity.class, BoundingBox2.create(village.origin.x - village.gridSize, village.origin.y - 4, village.origin.z - village.gridSize, village.origin.x + village.gridSize, village.origin.y + 4, village.origin.z + village.gridSize), null).size();
            }
            // One golem is allowed per ten villagers, rounded down: 25 villagers allow 2, and
            // fewer than 10 allow none.
            int maxGolems = village.totalCount / 10;
            // A golem is tried only when under that cap, with more than 20 doors, and on a one in
            // 7000 roll.
            if (village.weight >= maxGolems || village.entries.size() <= 20 || village.world.rand.nextInt(7000) != 0) continue;
            int centerX = MathHelper.floorFloat((float)village.origin.x);
            int centerY = MathHelper.floorFloat((float)village.origin.y);
            int centerZ = MathHelper.floorFloat((float)village.origin.z);
            int widthX = 2;
            int height = 4;
            int widthZ = 2;
            Vec3 spawnPos = null;
            for (int attempt = 0; attempt < 10; ++attempt) {
                // Offsets run from -8 to 7 on x and z and from -3 to 2 on y around the village
                // origin.
                int x = centerX + village.world.rand.nextInt(16) - 8;
                int y = centerY + village.world.rand.nextInt(6) - 3;
                int z = centerZ + village.world.rand.nextInt(16) - 8;
                if (!village.isUnderCapacity(x, y, z)) continue;
                boolean hasRoom = false;
                // needs solid ground below and a free column of the golem's size
                roomCheck: {
                    if (AbstractWorld.isBlockSolid(village.world, x, y - 1, z)) {
                        // The 2 by 2 footprint starts one block back on each axis; for x = 100 it
                        // covers x = 99 and 100.
                        int startX = x - widthX / 2;
                        int startZ = z - widthZ / 2;
                        for (int bx = startX; bx < startX + widthX; ++bx) {
                            for (int by = y; by < y + height; ++by) {
                                for (int bz = startZ; bz < startZ + widthZ; ++bz) {
                                    if (village.world.getBlockStateAt(bx, by, bz).isValidBlock()) {
                                        break roomCheck;
                                    }
                                }
                            }
                        }
                        hasRoom = true;
                    }
                }
                if (hasRoom) {
                    spawnPos = Vec3.of(x, y, z);
                    break;
                }
            }
            // If all ten attempts fail, no golem spawns this tick for this village.
            if (spawnPos == null) continue;
            IronGolemEntity golem = new IronGolemEntity(village.world);
            golem.setPosition(spawnPos.x, spawnPos.y, spawnPos.z);
            village.world.addEntity(golem);
            // Counts the new golem right away so later ticks respect the cap before the next
            // 30-tick recount.
            ++village.weight;
        }
        // Empty villages are removed in a separate explicit-iterator pass, because removing inside
        // the for-each above would throw ConcurrentModificationException.
        Iterator villageIterator = this.villages.iterator();
        while (villageIterator.hasNext()) {
            RegionTally village = (RegionTally)villageIterator.next();
            if (!village.entries.isEmpty()) continue;
            villageIterator.remove();
            this.ready = true;
        }
        if (!this.positions.isEmpty()) {
            BlockPos blockPos = (BlockPos)this.positions.remove(0);
            // Scans x and z from 16 below to 15 above the queued position and y from 4 below to 3
            // above, a 32 by 8 by 32 box.
            for (int x = blockPos.x - 16; x < blockPos.x + 16; ++x) {
                for (int y = blockPos.y - 4; y < blockPos.y + 4; ++y) {
                    for (int z = blockPos.z - 16; z < blockPos.z + 16; ++z) {
                        if (this.world.getBlockStateAt(x, y, z) != Blocks.doorBlock) continue;
                        VillageDoorInfo villageDoorInfo = null;
                        Iterator candidateIterator = this.doorCandidates.iterator();
                        while (candidateIterator.hasNext()) {
                            VillageDoorInfo candidate = (VillageDoorInfo)candidateIterator.next();
                            // A door within one block vertically at the same x and z counts as the
                            // same door, so both blocks of a door match one entry.
                            if (candidate.x != x || candidate.z != z || Math.abs(candidate.y - y) > 1) continue;
                            villageDoorInfo = candidate;
                            break;
                        }
                        if (villageDoorInfo == null) {
                            Iterator searchIterator = this.villages.iterator();
                            while (villageDoorInfo == null && searchIterator.hasNext()) {
                                RegionTally village = (RegionTally)searchIterator.next();
                                // Only villages whose origin lies within gridSize of the block are
                                // searched for a matching door.
                                if (village.origin.distanceSq(x, y, z) > village.gridSize * village.gridSize) continue;
                                Iterator doorIterator = village.entries.iterator();
                                while (doorIterator.hasNext()) {
                                    VillageDoorInfo door = (VillageDoorInfo)doorIterator.next();
                                    if (door.x != x || door.z != z || Math.abs(door.y - y) > 1) continue;
                                    villageDoorInfo = door;
                                    break;
                                }
                            }
                        }
                        if (villageDoorInfo == null) {
                            // Masking with 3 keeps the facing value in the range 0 to 3.
                            int facing = ((DoorBlock)Blocks.doorBlock).getMetadata(this.world, x, y, z) & 3;
                            // the door's facing decides along which axis its two sides are compared
                            if (facing != 0 && facing != 2) {
                                int balance = 0;
                                // balance counts blocks open to the sky within 5 on the positive
                                // side minus those on the negative side. A door with equal cover
                                // on both sides is not recorded at all.
                                for (int i = -5; i < 0; ++i) {
                                    if (this.world.isOpenToSky(x, y, z + i)) {
                                        --balance;
                                    }
                                }
                                for (int i = 1; i <= 5; ++i) {
                                    if (this.world.isOpenToSky(x, y, z + i)) {
                                        ++balance;
                                    }
                                }
                                if (balance == 0) continue;
                                // The offset points toward the side with less open sky. For
                                // example, 3 open blocks on the + side and 1 on the - side give a
                                // balance of 2, so the offset is -2.
                                this.doorCandidates.add(new VillageDoorInfo(x, y, z, 0, balance > 0 ? -2 : 2, this.blockColorIndex));
                                continue;
                            }
                            // Facings 0 and 2 compare open sky along x, so the offset goes into dx
                            // and dz stays 0.
                            int balance = 0;
                            for (int i = -5; i < 0; ++i) {
                                if (this.world.isOpenToSky(x + i, y, z)) {
                                    --balance;
                                }
                            }
                            for (int i = 1; i <= 5; ++i) {
                                if (this.world.isOpenToSky(x + i, y, z)) {
                                    ++balance;
                                }
                            }
                            if (balance == 0) continue;
                            this.doorCandidates.add(new VillageDoorInfo(x, y, z, balance > 0 ? -2 : 2, 0, this.blockColorIndex));
                            continue;
                        }
                        // A door already known, either as a candidate or in a village, only has
                        // its last-seen tick refreshed.
                        villageDoorInfo.activeState = this.blockColorIndex;
                    }
                }
            }
        }
        // Each candidate joins the first village in list order whose origin is within 32 plus that
        // village's gridSize; gridSize 16, for instance, allows squared distances up to 2304.
        for (int i = 0; i < this.doorCandidates.size(); ++i) {
            VillageDoorInfo villageDoorInfo = (VillageDoorInfo)this.doorCandidates.get(i);
            boolean added = false;
            for (RegionTally village : (List<RegionTally>) this.villages) {
                // The squared distance is truncated to an int before the comparison.
                int distance = (int)village.origin.distanceSq(villageDoorInfo.x, villageDoorInfo.y, villageDoorInfo.z);
                int reach = 32 + village.gridSize;
                if (distance > reach * reach) continue;
                village.addEntry(villageDoorInfo);
                added = true;
                break;
            }
            if (added) continue;
            // A village created here is appended to villages, so later candidates in the same pass
            // can join it.
            RegionTally village = new RegionTally(this.world);
            village.addEntry(villageDoorInfo);
            this.villages.add(village);
            this.ready = true;
        }
        // Cleared so each tick's candidates are assigned only once.
        this.doorCandidates.clear();
        // Every 400 ticks the ready flag is set even when nothing changed.
        if (this.blockColorIndex % 400 == 0) {
            this.ready = true;
        }
    }

    @Override
    public final void renderContent(NBTTagCompound tag) {
        // Writes the tick counter and then every village under the same keys that prepare reads.
        tag.setInteger(StringTable3.literals[1007], this.blockColorIndex);
        ListTag villageList = new ListTag();
        for (RegionTally village : (List<RegionTally>) this.villages) {
            NBTTagCompound villageTag = new NBTTagCompound();
            villageTag.setInteger(StringTable3.literals[1003], village.totalCount);
            villageTag.setInteger(StringTable3.literals[1004], village.gridSize);
            villageTag.setInteger(StringTable3.literals[1005], village.weight);
            villageTag.setInteger(StringTable3.literals[1006], village.lastBlockId);
            villageTag.setInteger(StringTable3.literals[1007], village.capacity);
            villageTag.setInteger(StringTable3.literals[1008], village.snapshotCapacity);
            villageTag.setInteger(StringTable3.literals[1009], village.origin.x);
            villageTag.setInteger(StringTable3.literals[1010], village.origin.y);
            villageTag.setInteger(StringTable3.literals[1011], village.origin.z);
            villageTag.setInteger(StringTable3.literals[1012], village.sum.x);
            villageTag.setInteger(StringTable3.literals[1013], village.sum.y);
            villageTag.setInteger(StringTable3.literals[1014], village.sum.z);
            ListTag doorList = new ListTag();
            for (VillageDoorInfo villageDoorInfo : (List<VillageDoorInfo>) village.entries) {
                NBTTagCompound doorTag = new NBTTagCompound();
                doorTag.setInteger(Strings.values[103], villageDoorInfo.x);
                doorTag.setInteger(Strings.values[834], villageDoorInfo.y);
                doorTag.setInteger(Strings.values[517], villageDoorInfo.z);
                doorTag.setInteger(StringTable3.literals[1016], villageDoorInfo.dx);
                doorTag.setInteger(StringTable3.literals[1017], villageDoorInfo.dz);
                doorTag.setInteger(StringTable3.literals[1018], villageDoorInfo.activeState);
                doorList.addTag(doorTag);
            }
            villageTag.put(StringTable3.literals[1015], doorList);
            ListTag countList = new ListTag();
            // One compound is written for each name in countByName; each value is unboxed from
            // Integer when written.
            for (String string : (Set<String>) village.countByName.keySet()) {
                NBTTagCompound countTag = new NBTTagCompound();
                countTag.setString(Strings.values[920], string);
                countTag.setInteger(StringTable3.literals[1020], ((Integer)village.countByName.get(string)).intValue());
                countList.addTag(countTag);
            }
            villageTag.put(StringTable3.literals[1019], countList);
            villageList.addTag(villageTag);
        }
        tag.put(StringTable4.constants[408], villageList);
    }
}
