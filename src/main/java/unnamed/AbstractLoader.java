package unnamed;

/**
 * The base of the log outputs: an output takes records whose level is at least its threshold
 * (every record while no threshold is set) until it is closed.
 */
public abstract class AbstractLoader {
    public Tier threshold;
    /**
     * Turns each record into the text the output writes; set by whoever configures the output.
     */
    public LogLayout layout;
    public boolean closed;
    public boolean invalidated;

    public final boolean checkThreshold(Tier level) {
        return this.threshold == null || level.isAtLeast(this.threshold);
    }
}
