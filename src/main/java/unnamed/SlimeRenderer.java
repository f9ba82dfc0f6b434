/*
 * Renders DiggingMob entities through FishingLineRenderer's drawing, using a new ModelBoat and
 * 0.3F as the superclass arguments. All three doRender-style entry points cast to DiggingMob and
 * go through renderSlimeModel. The texture, render pass and death rotation are constants that do
 * not depend on the entity.
 */
package unnamed;

public final class SlimeRenderer extends FishingLineRenderer {
    /**
     * Static, so every instance and every entity share this one texture; getEntityTexture ignores
     * its argument.
     */
    private static ResourceLocation sharedTexture = new ResourceLocation(AttributeNames.strings[79]);

    @Override
    public final int getRenderPass(LivingEntity slime, int textureUnit, float partialRenderTick) {
        // -1 is returned whatever the entity, texture unit or tick.
        return -1;
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        return sharedTexture;
    }

    public SlimeRenderer() {
        super(new ModelBoat(), 0.3F);
    }

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // All three overloads cast to DiggingMob, so any other entity type throws ClassCastException.
        renderSlimeModel((DiggingMob) entity, x, y, z, entityYaw, partialTicks);
    }

    public final void doRender(CreatureEntity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderSlimeModel((DiggingMob) entity, x, y, z, entityYaw, partialTicks);
    }

    @Override
    public final float getDeathMaxRotation(LivingEntity entitylivingbaseIn) {
        // The same 180.0F applies to every entity.
        return 180.0F;
    }

    @Override
    public final void doRenderLiving(LivingEntity entity, double x, double y, double z, float entityYaw, float partialTicks) {
        renderSlimeModel((DiggingMob) entity, x, y, z, entityYaw, partialTicks);
    }

    private void renderSlimeModel(DiggingMob entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // Calling super bypasses this class's overrides, so the call cannot loop back into
        // doRender here.
        super.doRender(entity, x, y, z, entityYaw, partialTicks);
    }
}
