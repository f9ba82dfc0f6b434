/*
 * Reshapes the inherited linear progress p into p*(2-p), so p=0.5 becomes 0.75 and motion slows
 * toward the end.
 */
package unnamed;

public class EaseOutQuadCurve extends ProgressTimer {
	private Object target;

	@Override
	public final float computeProgress() {
		float progress;
		return (float) Math.pow((progress = super.computeProgress()) * (2.0F - progress), 1.0D);
	}

	public EaseOutQuadCurve(long duration) {
		super(duration);
	}
}
