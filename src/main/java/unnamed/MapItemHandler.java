/*
 * Keeps map state for map items in world storage, keyed by a string-table prefix plus the stack's
 * item damage, so every method that builds that key reaches the same MapData. getMapState and
 * getOrCreateMapStateById look it up or create it, loadMapData turns it into a packet, and
 * interact starts a coarser copy under a fresh id. On the server, onHit registers the holder as a
 * tracker and, when the flag is set, redraws part of the map's colour bytes around them, one
 * column in sixteen per call.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multisets;

import java.util.List;

public final class MapItemHandler extends MapItemBase {

    private MapItemBase sharedCache;
    private RedstoneOreBlock cloudTexture;
    private PathNavigateGoal pathGoal;

    @Override
    public final Packet2 loadMapData(ItemStack stack, AbstractWorld world, AbstractCombatEntity entity) {
        byte[] data;
        // Returns null when the map state produces no update bytes; otherwise the bytes are sent
        // with the damage value that names the map.
        if ((data = this.getMapState(stack, world).getUpdatePacket(stack, entity)) == null) {
            return null;
        }
        return new ByteArrayPacket2(stack.itemDamage, data);
    }

    /**
     * On a remote world a missing map yields null; on the server a new id is taken from
     * world.lookupId and written into the stack's damage, so the stack then points at the new map.
     */
    public static MapData getMapState(ItemStack stack, AbstractWorld world) {
        MapData mapData;
        String idstr = StringTable.strings[549] + stack.itemDamage;
        if ((mapData = (MapData) world.getOrCreateStat(MapData.class, idstr)) == null && !world.isRemote) {
            stack.setItemDamage(world.lookupId(StringTable3.literals[257]));
            idstr = StringTable.strings[549] + stack.itemDamage;
            mapData = new MapData(idstr);
            mapData.scale = 3;
            // With scale 3 one map spans 128 * 8 = 1024 blocks; each center value snaps to the
            // nearest multiple, e.g. 1500 / 1024 = 1.46 rounds to 1, giving 1024.
            int scale = 128 * (1 << mapData.scale);
            mapData.centerX = Math.round((float)world.worldInfo.getOffsetX() / scale) * scale;
            mapData.centerZ = Math.round((float)world.worldInfo.getCount() / scale) * scale;
            // The byte cast keeps only the low eight bits of the dimension id.
            mapData.dimension = (byte)world.worldSettings.dimensionId;
            mapData.unlimitedTracking = true;
            world.put(idstr, mapData);
        }
        return mapData;
    }

    @Override
    public final void addInformation(ItemStack stack, AbstractCombatEntity entity, List list, boolean flag) {
        MapData mapData;
        // The flag gates both branches, so when it is false nothing is added to the list.
        if ((mapData = getMapState(stack, entity.world)) == null) {
            if (flag) {
                list.add(ClientStringTable.strings[596]);
            }
            return;
        }
        if (flag) {
            // Shows 1 << scale, e.g. 8 for scale 3.
            list.add(ClientStringTable.strings[597] + (1 << mapData.scale));
            list.add(ClientStringTable.strings[598] + mapData.scale + StringTable2.strings[92] + 4 + StringTable2.strings[22]);
        }
    }

    /**
     * Unlike getMapState this creates the map even on remote worlds and never changes any stack's
     * damage; the id is used as given.
     */
    public static MapData getOrCreateMapStateById(int id, AbstractWorld world) {
        MapData mapData;
        String idstr = StringTable.strings[549] + id;
        if ((mapData = (MapData) world.getOrCreateStat(MapData.class, idstr)) == null) {
            mapData = new MapData(idstr);
            world.put(idstr, mapData);
        }
        return mapData;
    }

    @Override
    public final void interact(ItemStack stack, AbstractWorld world) {
        // 获取物品nbt标签
        if (stack.hasTagCompound()) {
            if (stack.tagCompound.hasKey(StringTable.strings[676])) {
                MapItemHandler mapItem = DropTypes.mapItemHandler;
                // The old state must be read before setItemDamage, since afterwards the lookup key
                // would name the new id.
                MapData oldData = getMapState(stack, world);
                stack.setItemDamage(world.lookupId(StringTable3.literals[257]));
                MapData mapData;
                (mapData = new MapData(StringTable.strings[549] + stack.itemDamage)).scale = (byte)(oldData.scale + 1);
                // Scale grows by one per call but stays at most 4, e.g. an old scale of 4 still
                // gives 4.
                if (mapData.scale > 4) {
                    mapData.scale = 4;
                }
                mapData.centerX = oldData.centerX;
                mapData.centerZ = oldData.centerZ;
                mapData.dimension = oldData.dimension;
                mapData.unlimitedTracking = true;
                world.put(StringTable.strings[549] + stack.itemDamage, mapData);
            }
        }
    }

    public MapItemHandler() {
        this.visible = true;
    }

    @Override
    public final void onHit(ItemStack stack, AbstractWorld world, Entity entity, boolean flag) {
        if (!world.isRemote) {
            MapData mapData = getMapState(stack, world);
            if (entity instanceof AbstractCombatEntity) {
                mapData.updateTracker((AbstractCombatEntity) entity, stack);
            }
            if (flag) {
                MapData data = mapData;
                Entity entity2 = entity;
                AbstractWorld world2 = world;
                if (world.worldSettings.dimensionId == data.dimension) {
                    if (entity2 instanceof AbstractCombatEntity) {
                        // n is blocks per map pixel (8 at scale 3); n5 and n7 are the holder's
                        // pixel column and row with the map center at 64, e.g. posX - x = 100
                        // gives 100 / 8 + 64 = 76.
                        int n = 1 << data.scale;
                        int x = data.centerX;
                        int z = data.centerZ;
                        int n5 = MathHelper.floorDouble(entity2.posX - x) / n + 64;
                        int n7 = MathHelper.floorDouble(entity2.posZ - z) / n + 64;
                        // n9 is the redraw radius in pixels: 128 / 8 = 16 at scale 3, halved to 8
                        // in worlds with a ceiling.
                        int n9 = 128 / n;
                        if (world2.worldSettings.hasCeiling) {
                            n9 /= 2;
                        }
                        AbstractCombatEntity blockEntity = (AbstractCombatEntity)entity2;
                        DeltaEncoder mapCoord;
                        // One DeltaEncoder per entity, created on first contact and stored both in
                        // the trackers map and in trackerList.
                        if ((mapCoord = (DeltaEncoder) data.trackers.get(blockEntity)) == null) {
                            mapCoord = new DeltaEncoder(data, blockEntity);
                            data.trackers.put(blockEntity, mapCoord);
                            data.trackerList.add(mapCoord);
                        }
                        DeltaEncoder deltaEncoder = mapCoord;
                        ++mapCoord.lightLevel;
                        // only one column in sixteen is refreshed per call
                        for (int i = n5 - n9 + 1; i < n5 + n9; i++) {
                            // Only columns whose low four bits match the counter are redrawn, e.g.
                            // counter 5 picks columns 5, 21, 37 and so on, so each column is
                            // revisited every sixteen calls.
                            if ((i & 15) == (deltaEncoder.lightLevel & 15)) {
                                // n13 and n14 track the lowest and highest changed row; starting
                                // at 255 and 0 means n13 <= n14 only after a write.
                                int n13 = 255;
                                int n14 = 0;
                                // n15 carries the previous row's mean height for shading; the row
                                // loop starts one row early and admits row -1 so row 0 has a
                                // predecessor, while row -1 itself is never written.
                                double n15 = 0.0;
                                int n16;
                                int n17;
                                for (n16 = n7 - n9 - 1; n16 < n7 + n9; n16++) {
                                    if (i >= 0 && n16 >= -1 && i < 128 && n16 < 128) {
                                        int n18;
                                        // n19 is the squared pixel distance from the holder; b
                                        // marks the outer ring, where only alternate pixels are
                                        // drawn.
                                        int n19 = (n18 = i - n5) * n18 + (n17 = n16 - n7) * n17;
                                        boolean b = (n19 > (n9 - 2) * (n9 - 2));
                                        // World block position of the pixel, e.g. x = 0, n = 8, i
                                        // = 76 gives (0 + 12) * 8 = 96.
                                        int n20 = (x / n + i - 64) * n;
                                        int n21 = (z / n + n16 - 64) * n;
                                        HashMultiset<ColorCode> hashMultiset = HashMultiset.create();
                                        Chunk chunk = world2.getChunkAt(n20, n21);
                                        if (!chunk.isEmptyChunk()) {
                                            // n20 and n21 are multiples of n, so for n up to 16
                                            // the n by n sample square stays inside this one
                                            // chunk.
                                            int n22 = n20 & 15;
                                            int n23 = n21 & 15;
                                            int n24 = 0;
                                            double n25 = 0.0;
                                            if (world2.worldSettings.hasCeiling) {
                                                int n26;
                                                // In ceiling worlds a hash of the position picks
                                                // grass with weight 10 or water with weight 100, and
                                                // the mean height is fixed at 100.
                                                int n28 = (n26 = n20 + n21 * 231871) * n26 * 31287121 + n26 * 11;
                                                if ((n28 >> 20 & 1) == 0) {
                                                    hashMultiset.add(Blocks.grass.getStateForMeta(0), 10);
                                                }
                                                else {
                                                    hashMultiset.add(Blocks.water.getStateForMeta(0), 100);
                                                }
                                                n25 = 100.0;
                                            }
                                            else {
                                                for (int n29 = 0; n29 < n; ++n29) {
                                                    for (int n30 = 0; n30 < n; ++n30) {
                                                        // Scans down from one above the height map until the
                                                        // state is no longer ColorCode.colorSlot0 or height
                                                        // 0 is reached.
                                                        int n15z = chunk.getHeightMapValue(n29 + n22, n30 + n23) + 1;
                                                        Block3 block3 = Blocks.air;
                                                        int n31 = 0;
                                                        if (n15z > 1) {
                                                            do {
                                                                --n15z;
                                                                block3 = chunk.getBlockState(n22 + n29, n15z, n23 + n30);
                                                                n31 = chunk.getBlockMetadata(n22 + n29, n15z, n23 + n30);
                                                            } while (block3.getStateForMeta(n31) == ColorCode.colorSlot0 && n15z > 0);
                                                            if (n15z > 0) {
                                                                Block3 block3z;
                                                                int n32;
                                                                if (block3.material.isTransparent()) {
                                                                    n32 = n15z - 1;
                                                                    // count the liquid depth below the surface
                                                                    do {
                                                                        block3z = chunk.getBlockState(n22 + n29, n32--, n23 + n30);
                                                                        ++n24;
                                                                        if (n32 <= 0) {
                                                                            break;
                                                                        }
                                                                    } while (block3z.material.isTransparent());
                                                                }
                                                            }
                                                        }
                                                        // Each of the n * n samples adds height / (n * n),
                                                        // so n25 ends as the mean surface height.
                                                        n25 += n15z / (double)(n * n);
                                                        hashMultiset.add(block3.getStateForMeta(n31));
                                                    }
                                                }
                                            }
                                            // Mean depth per sample, truncated to an integer.
                                            int n33 = n24 / (n * n);

                                            // shade
                                            n15 = (n25 - n15) * 4.0 / (n + 4) + ((i + n16 & 1) - 0.5) * 0.4;

                                            // Brightness index 0, 1 or 2 from the height step plus
                                            // a plus-or-minus 0.2 checkerboard dither: with n = 8
                                            // and a step of 2, 2 * 4 / 12 = 0.67 becomes 0.87 or
                                            // 0.47, giving 2 or 1.
                                            int n34 = 1;
                                            if (n15 > 0.6) {
                                                n34 = 2;
                                            }
                                            if (n15 < -0.6) {
                                                n34 = 0;
                                            }
                                            ColorCode difficulty;
                                            // The colour is the most frequent state in the
                                            // samples, defaulting to colorSlot0 when none were
                                            // added; for colorSlot12 brightness comes from depth
                                            // instead, e.g. depth 3 gives 0.3 or 0.5, so 2 or 1.
                                            if ((difficulty = Iterables.getFirst(Multisets.copyHighestCountFirst(hashMultiset), ColorCode.colorSlot0)) == ColorCode.colorSlot12) {
                                                double n35 = n33 * 0.1 + (i + n16 & 1) * 0.2;
                                                n34 = 1;
                                                if (n35 < 0.5) {
                                                    n34 = 2;
                                                }
                                                if (n35 > 0.9) {
                                                    n34 = 0;
                                                }
                                            }
                                            n15 = n25;
                                            // Writes only inside the radius, skipping even-parity
                                            // pixels on the outer ring.
                                            if (n16 >= 0 && n19 < n9 * n9 && (!b || (i + n16 & 1) != 0)) {
                                                byte b2;
                                                // A pixel byte is colour index * 4 + brightness,
                                                // stored row-major with 128 bytes per row; only
                                                // changed bytes are written and widen the dirty
                                                // range.
                                                if ((b2 = data.colors[i + (n16 << 7)]) != (b2 = (byte) ((difficulty.index << 2) + n34))) {
                                                    if (n13 > n16) {
                                                        n13 = n16;
                                                    }
                                                    if (n14 < n16) {
                                                        n14 = n16;
                                                    }
                                                    data.colors[i + (n16 << 7)] = b2;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The changed span of this column is reported once, after all its
                                // rows are done.
                                if (n13 <= n14) {
                                    data.updateDirtyRange(i, n13, n14);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
