package unnamed;

/**
 * A sound that follows something as it moves: it is updated every tick (updateTask) and stops
 * once it marks itself finished.
 */
public abstract class BaseBehavior extends AbstractParticle implements StreamingSoundInstance {
    public boolean finished;

    protected BaseBehavior(ResourceLocation location) {
        super(location);
    }

    public abstract void updateTask();

    @Override
    public final void onAction() {
        this.updateTask();
    }

    /** Whether the sound has finished and may be stopped. */
    @Override
    public final boolean isPlaying() {
        return this.finished;
    }
}
