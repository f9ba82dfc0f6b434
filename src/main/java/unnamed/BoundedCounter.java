package unnamed;

import java.util.Comparator;

/**
 * Object whose changes are reported to its owner. No clamping is applied, so add and subtract
 * wrap on int overflow.
 */
public class BoundedCounter {

    public static Comparator comparator = new NodeOrderComparator();

    public ScoreObjective source;
    private Scoreboard owner;
    private EntryFactory tracker;
    private BlockPosition3 helper;
    private ScrollLayout host;
    public String label;
    public int value;

    public BoundedCounter(Scoreboard owner, ScoreObjective source, String label) {
        this.owner = owner;
        this.source = source;
        this.label = label;
    }

    /**
     * The owner is notified only when the value actually changes; setting the same value is
     * silent.
     */
    public final void setValue(int value) {
        int oldValue = this.value;
        this.value = value;
        if (oldValue != value) {
            this.owner.onBindingAdded(this);
        }
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Every mutator refuses to run while the source's criterion is computed (canUse).
     */
    public final void subtract(int value) {
        if (this.source.direction.canUse()) {
            throw new IllegalStateException(StringConstants2.constantStrings[565]);
        } else {
            this.setValue(this.value - value);
        }
    }

    public final void add(int value) {
        if (this.source.direction.canUse()) {
            throw new IllegalStateException(StringConstants2.constantStrings[565]);
        } else {
            this.setValue(this.value + value);
        }
    }

    /**
     * The lock is checked here and again inside add.
     */
    public final void increment() {
        if (this.source.direction.canUse()) {
            throw new IllegalStateException(StringConstants2.constantStrings[565]);
        } else {
            this.add(1);
        }
    }
}
