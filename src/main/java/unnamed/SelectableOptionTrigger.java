/*
 * A renderer for a sittable mob that always reports one fixed texture and binds a second texture
 * only on pass 0 while the mob sits. The constructor stores its second model as the outline model.
 */
package unnamed;

public final class SelectableOptionTrigger extends FishingLineRenderer {
	private static ResourceLocation DEFAULT_OPTION;
	private static ResourceLocation ALTERNATE_OPTION;

	static {
		DEFAULT_OPTION = new ResourceLocation(StringTable4.constants[906]);
		ALTERNATE_OPTION = new ResourceLocation(StringTable4.constants[907]);
	}

	@Override
	public final int getRenderPass(LivingEntity mob, int n, float partialTicks) {
		// The cast assumes the mob is a SittableAnimal. Because && short-circuits, any other mob
		// throws ClassCastException only on pass 0.
		if (n == 0 && ((SittableAnimal) mob).isSitting()) {
			this.bindTexture(DEFAULT_OPTION);
			return 1;
		} else {
			return -1;
		}
	}

	public SelectableOptionTrigger(ModelPartBase renderer, ModelPartBase model, float shadowSize) {
		super(renderer, shadowSize);
		this.outlineModel = model;
	}

	@Override
	public final ResourceLocation getEntityTexture(Entity e) {
		return ALTERNATE_OPTION;
	}
}
