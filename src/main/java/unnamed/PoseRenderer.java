package unnamed;

import org.lwjgl.opengl.GL11;

public final class PoseRenderer extends LivingEntityRenderer {
    private static ResourceLocation BOW_POSE;
    private DisplayListRenderer2 renderState;
    private static ResourceLocation BLOCK_POSE;
    private ValueCache nodes;
    private static ResourceLocation CROSSBOW_POSE;
    private static ResourceLocation EMPTY_POSE;

    public PoseRenderer(ModelPartBase model, ModelPartBase renderPassModel, float shadowSize) {
        super(model, shadowSize);
        this.outlineModel = renderPassModel;
    }

    @Override
    public final float getAgeInTicks(LivingEntity entity, float partialTicks) {
        // Flag two is checked before tamed, so a mob with both flags gets 0.49π here, while
        // getEntityTexture picks the tamed texture for it.
        FlappingBird mob = (FlappingBird)entity;
        if (mob.isFlagTwoSet()) {
            return 1.5393804F;
        } else if (mob.isTamed()) {
            // Angle falls linearly with watcher slot 18: a value of 20 gives 0.55π (about 1.73),
            // 10 gives 0.35π (about 1.10). Each unit below 20 lowers it by 0.02π.
            return (0.55F - (20.0F - mob.dataWatcher.getFloat(18)) * 0.02F) * 3.1415927F;
        } else {
            // Default angle is 0.2π.
            return 0.62831855F;
        }
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        FlappingBird mob = (FlappingBird)entity;
        if (mob.isTamed()) {
            return BLOCK_POSE;
        } else if (mob.isFlagTwoSet()) {
            return BOW_POSE;
        } else {
            return EMPTY_POSE;
        }
    }

    @Override
    public final int getRenderPass(LivingEntity entityLivingBaseIn, int pass, float partialTicks) {
        FlappingBird mob = (FlappingBird)entityLivingBaseIn;
        if (pass == 0 && mob.flapQueued) {
            // Interpolates from prevFlapProgress toward flapProgress by partialTicks, then halves.
            // Example: 0 and 1 at partialTicks 1 gives 0.5, so the multiplier below becomes 0.875.
            float shade = (mob.prevFlapProgress + (mob.flapProgress - mob.prevFlapProgress) * partialTicks) / 2.0F;
            shade = mob.getBrightness(partialTicks) * (0.75F + shade * 0.25F);
            this.bindTexture(EMPTY_POSE);
            GL11.glColor3f(shade, shade, shade);
            return 1;
        } else if (pass == 1 && mob.isTamed()) {
            this.bindTexture(CROSSBOW_POSE);

            // The variant indexes ColorTable.colorTable directly and must lie within its bounds.
            int variant = mob.getVariant();
            GL11.glColor3f(ColorTable.colorTable[variant][0], ColorTable.colorTable[variant][1], ColorTable.colorTable[variant][2]);
            return 1;
        } else {
            // -1 means neither pass applies, so no extra pass is drawn.
            return -1;
        }
    }

    static {
        BLOCK_POSE = new ResourceLocation(StringTable5.strings[380]);
        BOW_POSE = new ResourceLocation(StringTable5.strings[381]);
        CROSSBOW_POSE = new ResourceLocation(StringTable5.strings[382]);
        EMPTY_POSE = new ResourceLocation(StringTable5.strings[379]);
    }
}
