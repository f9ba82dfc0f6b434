package unnamed;

public final class BoundedCache extends Biome {

    private SpreadButton2 entries;
    private ControlPanel2 lock;

    /**
     * Only size goes to the superclass; entries its constructor added are dropped.
     */
    public BoundedCache(int size) {
        super(size);
        // clears the list inherited from the superclass
        creatureSpawns.clear();
    }
}
