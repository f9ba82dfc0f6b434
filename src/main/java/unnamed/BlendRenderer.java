/*
 * Renders a Slime with a second model drawn in an extra pass, and squashes and stretches the body
 * each frame from its squish values. getRenderPass installs the second model and sets GL state on
 * pass 0, then undoes it on pass 1; preRender scales before drawing, and every entity gets one
 * shared texture.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BlendRenderer extends LivingEntityRenderer {

	private static ResourceLocation cloudTexture = new ResourceLocation(Strings.values[667]);
	private AbstractWidgetSlot toState;
	private ModelPartBase fromState;
	private StateHolder12 gradient;

	public BlendRenderer(ModelPartBase model, ModelPartBase gelModel, float weight) {
		super(model, weight);
		this.fromState = gelModel;
	}

	@Override
	public final int getRenderPass(LivingEntity entityliving, int pass, float renderPartialTicks) {
		Slime entitySlime = (Slime) entityliving;

		// With flag 5 set, 0 is returned and no GL state is touched.
		if (entitySlime.getFlag(5)) {
			return 0;
		}

		if (pass == 0) {
			outlineModel = fromState;
			GL11.glEnable(2977);
			GL11.glEnable(3042);
			GL11.glBlendFunc(770, 771);
			return 1;
		} else if (pass == 1) {
			GL11.glDisable(3042);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
		}

		return -1;
	}

	@Override
	public final void preRender(LivingEntity entityliving, float renderPartialTicks) {
		Slime entitySlime = (Slime) entityliving;
		float f1 = entitySlime.getSize();
		// Example: size 2, interpolated squish 0.4 gives f2 = 0.4 / 2 = 0.2 and f3 ≈ 0.833, so x
		// and z scale ≈ 1.667 while y scales 2.4.
		float f2 = (entitySlime.prevSquish + (entitySlime.squishTarget - entitySlime.prevSquish) * renderPartialTicks) / (f1 * 0.5F + 1.0F);
		float f3 = 1.0F / (f2 + 1.0F);
		GL11.glScalef(f3 * f1, (1.0F / f3) * f1, f3 * f1);
	}

	@Override
	public final ResourceLocation getEntityTexture(Entity entity) {
		return cloudTexture;
	}

}
