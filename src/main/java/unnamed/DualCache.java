/*
 * Holds two EasedTimer instances whose lengths are derived from the overall duration; the two
 * TimedSlotRenderer arguments are not stored.
 */
package unnamed;

public final class DualCache extends ProgressTimer {

    public EasedTimer smallCache;
    public EasedTimer largeCache;
    private SmokeParticle6 spareCacheA;
    private ToggleButton spareCacheB;
    private ScreenController spareCacheC;
    private TimedSlotRenderer spareCacheD;
    private PositionedProfile spareCacheE;
    private NodeComparator spareCacheF;
    private TimedSlotRenderer spareCacheG;
    private AbstractDelayedAction baseStorage;

    public DualCache(TimedSlotRenderer first, TimedSlotRenderer second, long duration) {
        super(duration);
        // Capped at 1500: a duration of 10000 gives 2000, which is cut to 1500, while the large
        // timer gets 4000 under its 5000 cap.
        this.smallCache = new EasedTimer(Math.min((long) Math.min((float) duration * 0.2F, 3000.0F), 1500L));
        this.largeCache = new EasedTimer(Math.min((long) ((float) duration * 0.4F), 5000L));
    }

    @Override
    public final void reset() {
        super.reset();
        // largeCache is left untouched on reset.
        if (!this.smallCache.hasStarted()) {
            this.smallCache.reset();
        }

    }

    public DualCache(TimedSlotRenderer first, TimedSlotRenderer second, long duration, byte unused) {
        this(first, second, duration);
    }
}
