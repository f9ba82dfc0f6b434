/*
 * Turns the base timer's linear progress into a symmetric ease-in-out quadratic curve.
 */
package unnamed;

public final class EasedTimer extends ProgressTimer {
    private PcmConverter delay;
    private MazeGenerator easing;

    public EasedTimer(final long duration) {
        super(duration);
    }

    @Override
    public final float computeProgress() {
        final float progress = super.computeProgress();
        // Both branches give 0.5 at p=0.5, so the curve is continuous; for example, p=0.25 gives
        // 0.125 and p=0.75 gives 0.875.
        return (progress < 0.5) ? (2.0f * progress * progress) : (-1.0f + (4.0f - 2.0f * progress) * progress);
    }
}
