/*
 * Compares chunk render lists by squared distance and refreshes those distances from one entity
 * given at construction.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders {@link ChunkRenderList}s by their distanceSq, smallest first.
 */
public final class PriorityComparator implements Comparator {

    private RawBytesPacket rawPacket;
    private StatCommand statCommand;
    private Object tally;
    private Entity entity;

    public PriorityComparator(Entity entity) {
        this.entity = entity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ChunkRenderList first = (ChunkRenderList)o1;
        ChunkRenderList second = (ChunkRenderList)o2;
        ChunkRenderList chunkRenderList = first;
        if (first.distanceSq == second.distanceSq) {
            return 0;
        } else {
            // For distances 4 and 9 the first list comes earlier, so this returns -1.
            return first.distanceSq > second.distanceSq ? 1 : -1;
        }
    }

    /**
     * Only refreshes the distances of the first count entries from the stored entity; the array
     * order is left unchanged, and a count above the array length throws.
     */
    public final void sortAll(ChunkRenderList[] list, int count) {
        for (int i = 0; i < count; i++) {
            ChunkRenderList chunkList;
            (chunkList = list[i]).updateDistances(entity);
        }

    }
}
