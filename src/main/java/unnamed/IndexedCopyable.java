package unnamed;

/**
 * One sound file of a sound event, with the weight it is picked with.
 */
public final class IndexedCopyable implements Prioritized {
    private Waypoint sound;
    private int weight;

    public IndexedCopyable(Waypoint sound, int weight) {
        this.sound = sound;
        this.weight = weight;
    }

    @Override
    public final int getPriority() {
        return this.weight;
    }

    @Override
    public final Object getPayload() {
        return this.sound;
    }
}
