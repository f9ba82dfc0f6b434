package unnamed;

/**
 * Eases a stream of mouse movements for the smooth camera: each call adds the new movement to
 * what is still owed and hands out the given share of it, so a turn runs out over several ticks.
 */
public class MouseSmoother {
    /** The movement taken in but not yet handed out. */
    private float owed;

    public float smooth(float input, float share) {
        this.owed += input;
        float out = this.owed * Math.min(1.0F, share);
        this.owed -= out;
        return out;
    }
}
