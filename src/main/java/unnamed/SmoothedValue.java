/*
 * Eases a float toward each value passed to update, based on the seconds since the previous
 * update. It uses the rise time when the target is at or above the current value, and the fall
 * time otherwise.
 */
package unnamed;

public final class SmoothedValue
{
    private ThreadedRenderer listener;
    private long lastUpdateMillis;
    private float value;
    private float riseTime;
    private IntegerListFilter smoothing;
    private OptionButton damping;
    private float fallTime;
    
    public final float update(final float n) {
        final long currentTimeMillis;
        final float lastUpdateMillis = this.value;
        final float n2 = (currentTimeMillis = System.currentTimeMillis()) - this.lastUpdateMillis;
        final float value = smooth(lastUpdateMillis, n, n2 / 1000.0f, (n >= lastUpdateMillis) ? this.riseTime : this.fallTime);
        this.value = value;
        this.lastUpdateMillis = currentTimeMillis;
        return value;
    }
    
    private static float smooth(final float n, float n2, final float n3, final float n4) {
        if (n3 <= 0.0f) {
            return n;
        }
        final float n5 = n2 - n;
        // eased step toward the target while the elapsed time is shorter than the duration
        if (n4 > 0.0f && n3 < n4 && Math.abs(n5) > 1.0E-6f) {
            // This is the share of the gap covered: with a duration of 1 and 0.5 seconds elapsed,
            // 0.5 × (4.61 − 1/0.33) is about 0.79.
            n2 = MathHelper.clampFloat(n3 / n4 * (4.61f - 1.0f / (n4 / n3 / 10.0f + 0.13f)), 0.0f, 1.0f);
            return n + n5 * n2;
        }
        // A zero duration, elapsed time at or past the duration, or a negligible gap jumps
        // straight to the target.
        return n2;
    }
    
    /** Starts at 0 and follows each update at once (no rise or fall time). */
    public SmoothedValue() {
        this(0.0f, 0.0f);
    }
    
    public SmoothedValue(final float n, final float n2) {
        this(n, n2, n2);
    }
    
    public SmoothedValue(final float value, final float riseTime, final float fallTime) {
        this.value = value;
        this.riseTime = riseTime;
        this.fallTime = fallTime;
        // The clock starts here, so the first update measures time from construction.
        this.lastUpdateMillis = System.currentTimeMillis();
    }
}
