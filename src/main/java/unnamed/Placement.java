/*
 * Tracks an entity with distance, timing and attempt data plus a set of positions; processPosition
 * reports a position's shifted coordinates to a renderer and can move it between two sets, and
 * processAll applies it to every stored position.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class Placement
{
    public Entity entity;
    public double distance;
    public double bestDistance;
    public double startX;
    public double startZ;
    public long timestamp;
    public int attempts;
    public boolean done;
    public Set<BlockPosition2> positions;
    private TextListScreen screenRef;
    private CrashEntry crashRef;

    /**
     * Each coordinate is shifted by 16 times an offset component (<< 4), e.g. offsetX 2 adds 32;
     * the sum built from zCoord is passed first, xCoord second and yCoord third.
     */
    public static BlockPosition2 offset(final BlockPosition2 blockPosition2, final BlockPos2 blockPos2) {
        return new BlockPosition2(blockPosition2.zCoord + (blockPos2.offsetX << 4), blockPosition2.xCoord + (blockPos2.offsetY << 4), blockPosition2.yCoord + (blockPos2.offsetZ << 4));
    }

    public final void processAll(DisplayListRenderer2 renderer) {
        for (BlockPosition2 blockPosition2 : positions) {
            // Both sets are passed as null, so positions itself is not modified while it is being
            // iterated.
            processPosition(renderer, blockPosition2, null, null);
        }
    }

    public Placement(Entity entity) {
        // Integer.MIN_VALUE marks these three values as not yet set.
        bestDistance = Integer.MIN_VALUE;
        startX = Integer.MIN_VALUE;
        startZ = Integer.MIN_VALUE;
        attempts = 0;
        done = false;
        timestamp = 0L;
        positions = new HashSet<BlockPosition2>();
        this.entity = entity;
        distance = entity.getEyeHeight();
    }

    @Override
    public final String toString() {
        return ClientStringTable.strings[438] + this.entity + ClientStringTable.strings[439] + this.distance;
    }

    public static void processPosition(DisplayListRenderer2 renderer, BlockPosition2 blockPosition2, Set<BlockPosition2> set, Set<BlockPosition2> set1) {
        if (blockPosition2 != null) {
            // Each coordinate is raised by 8 before reporting, so a zCoord of 16 is reported as
            // 24.
            renderer.onBlockChanged(blockPosition2.zCoord + 8, blockPosition2.xCoord + 8, blockPosition2.yCoord + 8);
            if (set != null) {
                set.remove(blockPosition2);
            }
            if (set1 != null) {
                set1.add(blockPosition2);
            }
        }
    }
}
