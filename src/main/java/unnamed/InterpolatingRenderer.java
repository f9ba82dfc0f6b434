/*
 * Renders a WanderingAnimal through the FishingLineRenderer base. Each render entry point casts
 * its entity and goes to one private method, which calls the superclass renderLine. The
 * age-in-ticks value comes from wing rotation and flap, each blended between its previous and
 * current value by the partial tick. The texture is one fixed ResourceLocation.
 */
package unnamed;

public final class InterpolatingRenderer extends FishingLineRenderer {
	public InterpolatingRenderer(ModelPartBase modelbase, float f) {
		super(modelbase, f);
	}

	private void doRender(WanderingAnimal entitysnowman, double d, double d1, double d2, float f, float f1) {
		// Calls the superclass version directly; calling this.renderLine would re-enter the
		// override below, which leads back here and recurses.
		super.renderLine(entitysnowman, d, d1, d2, f, f1);
	}

	@Override
	public final void renderLine(CreatureEntity2 entity, double d, double d1, double d2, float f, float f1) {
		// The cast throws ClassCastException for any entity that is not a WanderingAnimal; the
		// other entry points do the same.
		doRender((WanderingAnimal)entity, d, d1, d2, f, f1);
	}

	@Override
	public final float getAgeInTicks(LivingEntity entity, float f) {
		WanderingAnimal entitysnowman = (WanderingAnimal)entity;
		float f1 = f;
		WanderingAnimal entitysnowman1 = entitysnowman;
		// Linear blend by the partial tick f: with prevWingRotation 0, wingRotation 2 and f 0.5
		// the result is 1.
		float f2 = entitysnowman.prevWingRotation + (entitysnowman1.wingRotation - entitysnowman1.prevWingRotation) * f1;
		float f3 = entitysnowman1.prevWingFlap + (entitysnowman1.wingFlap - entitysnowman1.prevWingFlap) * f1;
		// Adds 1 to the MathHelper.sinTable value of the blended rotation, then scales the sum by
		// the blended flap.
		return (MathHelper.sinTable(f2) + 1.0F) * f3;
	}

	@Override
	public final void doRenderLiving(LivingEntity entity, double d, double d1, double d2, float f, float f1) {
		doRender((WanderingAnimal)entity, d, d1, d2, f, f1);
	}

	@Override
	public final ResourceLocation getEntityTexture(Entity entity) {
		return defaultTexture;
	}

	private static ResourceLocation defaultTexture = new ResourceLocation(StringTable.constants[485]);

	@Override
	public final void doRender(Entity entity, double d, double d1, double d2, float f, float f1) {
		doRender((WanderingAnimal)entity, d, d1, d2, f, f1);
	}
}
