/*
 * Holds a 128 by 128 color grid with its center, scale and dimension, plus per-entity trackers and
 * markers. updateTracker registers a DeltaEncoder for each entity holding the map, drops stale
 * trackers and refreshes markers through addDecoration. updateDirtyRange widens each tracker's
 * pending column range, which getUpdatePacket's encodeNext call consumes. prepare and writeToNBT
 * load and save the grid, clamping scale and recentering other sizes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapData extends WorldSavedData
{
    // each map pixel covers (1 << scale) blocks
    public byte scale;

    /**
     * Row-major: pixel (x, z) sits at x + z * 128, so 16384 is 128 times 128.
     */
    public byte[] colors = new byte[16384];

    // markers spin randomly while this is negative
    public byte dimension;
    public int centerX;
    public int centerZ;

    /**
     * Holds the same DeltaEncoder objects as trackers, in insertion order; updateTracker adds to
     * and removes from both together.
     */
    public List trackerList;

    private Object tracker;
    /**
     * Keyed by entity name or by a literal prefix plus an entity id; each put replaces the earlier
     * Cell for that key.
     */
    public Map markers;

    public Map trackers;

    // set on the maps that the map item makes
    public boolean unlimitedTracking;

    public MapData(String s) {
        super(s);
        trackerList = new ArrayList();
        trackers = new HashMap();
        markers = new LinkedHashMap();
    }

    /**
     * Updates the trackers and markers for an entity holding the given map item.
     */
    public final void updateTracker(AbstractCombatEntity source, ItemStack keyholeItem) {
        if(!trackers.containsKey(source)) {
            DeltaEncoder tracker = new DeltaEncoder(this, source);
            trackers.put(source, tracker);
            trackerList.add(tracker);
        }

        // Its tracker is then dropped in the loop below unless the item has capabilities.
        if(!source.inventory2.containsStack(keyholeItem)) {
            markers.remove(source.getName());
        }

        for(int i = 0; i < trackerList.size(); i++) {
            DeltaEncoder tracker = (DeltaEncoder) trackerList.get(i);

            // A tracker survives only while its entity is alive and either carries the item or the
            // item has capabilities; otherwise it leaves both collections.
            if(!tracker.entries.isDead && (tracker.entries.inventory2.containsStack(keyholeItem) || keyholeItem.hasCapabilities())) {

                // Entity markers (type 0) appear only for items without capabilities and only for
                // entities in this map's dimension.
                if(!keyholeItem.hasCapabilities() && tracker.entries.dimension == dimension) {
                    addDecoration(0,
                        tracker.entries.world, tracker.entries.getName(),
                        tracker.entries.posX,
                        tracker.entries.posZ,
                        tracker.entries.rotationYaw);
                }
            } else {
                trackers.remove(tracker.entries);
                trackerList.remove(tracker);
            }
        }

        if(keyholeItem.hasCapabilities()) {
            // Orientation is scaled to degrees: an orientation of 1 gives a rotation of 90.
            addDecoration(1, source.world,
                    StringTable3.literals[961] + keyholeItem.capabilities.entityId,
                    keyholeItem.capabilities.posX,
                    keyholeItem.capabilities.posZ,
                    keyholeItem.capabilities.orientation * 90);
        }
    }

    @Override
    public final void writeToNBT(NBTTagCompound nbttagcompound) {
        nbttagcompound.setByte(ModStrings.entries[182], dimension);
        nbttagcompound.setInteger(ModStrings.entries[183], centerX);
        nbttagcompound.setInteger(ModStrings.entries[184], centerZ);
        nbttagcompound.setByte(ClientStrings.stringTable[411], scale);
        // Width and height are always saved as 128, so prepare takes its direct path for data
        // written here.
        nbttagcompound.setShort(ClientStrings.stringTable[518], (short) 128);
        nbttagcompound.setShort(LiteralStrings.strings[497], (short) 128);
        nbttagcompound.putByteArray(ModStrings.entries[185], colors);
    }

    /**
     * Widens the dirty column range of every tracker for column startX.
     */
    public final void updateDirtyRange(int startX, int startZ, int slotNum) {
        super.markDirty();

        for (int i = 0; i < trackerList.size(); i++) {
            DeltaEncoder tracker = (DeltaEncoder) trackerList.get(i);

            // A negative offset marks a column with no pending range; otherwise start only moves
            // down and end only up, e.g. 10..20 widened by (5, 15) becomes 5..20.
            if (tracker.startOffsets[startX] < 0 || tracker.startOffsets[startX] > startZ) {
                tracker.startOffsets[startX] = startZ;
            }

            if (tracker.endOffsets[startX] < 0 || tracker.endOffsets[startX] < slotNum) {
                tracker.endOffsets[startX] = slotNum;
            }
        }
    }

    /**
     * Returns the next update data of the entity's tracker, or null if it has none.
     */
    public final byte[] getUpdatePacket(ItemStack par1ItemStack, AbstractCombatEntity source) {
        DeltaEncoder tracker = (DeltaEncoder) trackers.get(source);

        if (tracker == null) {
            return null;
        }

        return tracker.encodeNext(par1ItemStack);
    }

    /**
     * Adds or updates the marker for trackerKey; markers far outside the map are removed.
     */
    private void addDecoration(int type, AbstractWorld worldObj, String trackerKey, double keyholeX, double keyholeZ, double rotation) {

        // res: 1倍, 2倍, 4倍, 8倍, 16倍
        int res = 1 << scale;

        float dx = (float) (keyholeX - (double) centerX) / (float) res;
        float dy = (float) (keyholeZ - (double) centerZ) / (float) res;

        Cell cell = null;
        int maxRadius = 63;

        // Marker coordinates are in half pixels and the int cast truncates toward zero: dx 5 gives
        // 10.5 and bx 10, while dx -5 gives -9.5 and bx -9.
        byte bx = (byte) (int) (dx * 2F + 0.5D);
        byte bz = (byte) (int) (dy * 2F + 0.5D);

        byte rot = 0;

        if (dx >= -maxRadius && dy >= -maxRadius
            && dx <= maxRadius && dy <= maxRadius) { // keyhole在圈内, 显示rotation位图标
            // The 8 degree shift away from zero, then scaling to sixteenths of a turn: rotation 90
            // becomes 98 and rot 4.
            rotation += rotation < 0.0D ? -8D : 8D;
            rot = (byte) (int) (rotation * 16D / 360D);

            if (dimension < 0) {
                // Hashes the world expiry value in steps of 10; int products wrap and the mask
                // keeps rot within 0..15.
                int i1 = (int) (worldObj.worldInfo.getExpiry() / 10L);
                rot = (byte) (((i1 * i1 * 34187121 + i1 * 121) >> 15) & 15);
            }
        } else { //位置在地图外
            // Beyond 320 pixels on either axis the marker is deleted; otherwise it becomes type 6
            // pinned to the edge, e.g. dx 100 sets bx to 127.
            if (Math.abs(dx) >= 320F || Math.abs(dy) >= 320F) {
                markers.remove(trackerKey);
                return;
            }

            type = 6;
            rot = 0;
            if (dx <= -maxRadius) {
                bx = -128;
            }

            if (dy <= -maxRadius) {
                bz = -128;
            }

            if (dx >= maxRadius) {
                bx = 127;
            }

            if (dy >= maxRadius) {
                bz = 127;
            }
        }

        cell = new Cell(this, (byte) type, bx, bz, rot);
        markers.put(trackerKey, cell);
    }

    /**
     * Called when loaded from nbt
     */
    @Override
    public final void prepare(NBTTagCompound nbttagcompound) {
        dimension = nbttagcompound.getByte(ModStrings.entries[182]);
        centerX = nbttagcompound.getInt(ModStrings.entries[183]);
        centerZ = nbttagcompound.getInt(ModStrings.entries[184]);
        scale = nbttagcompound.getByte(ClientStrings.stringTable[411]);

        // Clamping keeps 1 << scale between 1 and 16 for addDecoration.
        if (scale < 0) {
            scale = 0;
        }

        if (scale > 4) {
            scale = 4;
        }

        short width = nbttagcompound.getShort(ClientStrings.stringTable[518]);
        short height = nbttagcompound.getShort(LiteralStrings.strings[497]);

        if (width == 128 && height == 128) {
            this.colors = nbttagcompound.getByteArray(ModStrings.entries[185]);
            return;
        }

        // other sizes are centered into a 128x128 map
        byte[] stored = nbttagcompound.getByteArray(ModStrings.entries[185]);
        this.colors = new byte[16384];
        // Offsets center the stored grid: width 64 gives offsetX 32, placing columns 0..63 at
        // 32..95, while width 256 gives -64 and only columns 64..191 land inside; a width or
        // height of 0 leaves the grid all zero.
        int offsetX = (128 - width) / 2;
        int offsetZ = (128 - height) / 2;

        for (int z = 0; z < height; z++) {
            int mapZ = z + offsetZ;

            if (mapZ >= 0 && mapZ < 128) {
                for (int x = 0; x < width; x++) {
                    int mapX = x + offsetX;

                    if (mapX >= 0 && mapX < 128) {
                        this.colors[mapX + (mapZ << 7)] = stored[x + z * width];
                    }
                }
            }
        }
    }

}
