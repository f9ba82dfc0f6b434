/*
 * Pairs a BlockType with a count, handing the type's metadata to Slot3.
 */
package unnamed;

public final class SpawnEntry extends Slot3 {

    private Object registry;
    public BlockType entityType;
    private EntryListTag handler;
    public int count;

    public SpawnEntry(int typeIndex, int count) {
        // typeIndex must index a non-null entry of BlockType.byId.
        this(BlockType.byId[typeIndex], count);
    }

    public SpawnEntry(BlockType type, int count) {
        super(type.metadata);
        this.entityType = type;
        this.count = count;
    }
}
