/*
 * Callback interface called on each render tick with a living entity and a float value.
 */
package unnamed;

public interface RenderListener {
	void onRenderTick(final LivingEntity p0, final float p1);
}
