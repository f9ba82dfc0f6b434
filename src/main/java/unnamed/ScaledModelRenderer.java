/*
 * Draws an entity with one static texture, scaling the model before drawing from the entity's size
 * and its interpolated squish state.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledModelRenderer extends FishingLineRenderer
{
	private Object overlay;
	private Object layer;
	private static ResourceLocation TEXTURE;

	@Override
	public final void preRender(final LivingEntity entityLivingBase, final float n)
	{
		// A living entity that is not a WanderBehavior fails this cast.
		final WanderBehavior wanderBehaviorOnDryLand = (WanderBehavior)entityLivingBase;
		final float n2 = n;
		final WanderBehavior wanderBehaviorOnDryLand2 = wanderBehaviorOnDryLand;
		final int size = wanderBehaviorOnDryLand.getSize();
		// Interpolated squish, damped by size, widens the model and flattens it vertically
		final float n3 = 1.0f / ((wanderBehaviorOnDryLand2.prevSquish
				+ (wanderBehaviorOnDryLand2.squishAmount - wanderBehaviorOnDryLand2.prevSquish) * n2)
				/ (size * 0.5f + 1.0f) + 1.0f);
		final float n4 = size;
		// With size 2 and squish 1, n3 = 1 / (1 / 2 + 1) ≈ 0.667, so x and z scale by about 1.33
		// and y by 3.
		GL11.glScalef(n3 * n4, 1.0f / n3 * n4, n3 * n4);
	}

	@Override
	public final ResourceLocation getEntityTexture(final Entity entity)
	{
		return TEXTURE;
	}

	public ScaledModelRenderer()
	{
		super(new SegmentedTailModel(), 0.25f);
	}

	static
	{
		TEXTURE = new ResourceLocation(Strings.table[3]);
	}
}
