package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Short-lived particle that renders an entity sliding toward another entity's position.
 */
public final class AgingParticle extends PhysicsParticle {
    private float yOffset;
    private WeaponEnchantment renderer;
    private Entity collector;
    private Entity pickedEntity;
    private int pickupTicks;
    private SelectableFilter spriteSheet;
    private int pickupDuration;
    private NumberSlider motionPath;

    /**
     * Draws the tracked entity between its own position and the target's, easing in over the particle's life.
     */
    @Override
    public final void renderBillboard(QuadBatch batch, float partialTicks, float rotX, float rotY, float rotZ, float rotYaw, float rotPitch) {
        int idleFlag = 0;
        if (Config.isDebugEnabled()) {
            idleFlag = GameEngine.savedState;
            GameEngine.pushEntity(pickedEntity);
        }
        // Squaring eases the motion. With pickupDuration 3, age 1 and partialTicks 0.5, the fraction is
        // 1.5/3 = 0.5, squared to 0.25.
        float fraction = ((float)pickupTicks + partialTicks) / (float)pickupDuration;
        fraction *= fraction;
        double x2 = pickedEntity.posX;
        double y2 = pickedEntity.posY;
        double z2 = pickedEntity.posZ;
        // Only the start entity is interpolated between ticks; the end entity uses its current
        // position.
        double x1 = collector.prevPosX + (collector.posX - collector.prevPosX) * partialTicks;
        double y1 = collector.prevPosY + (collector.posY - collector.prevPosY) * partialTicks + (double)yOffset;
        double z1 = collector.prevPosZ + (collector.posZ - collector.prevPosZ) * partialTicks;
        // A fraction of 0 draws at the end entity and 1 at the start entity.
        double x3 = x2 + (x1 - x2) * (double)fraction;
        double y3 = y2 + (y1 - y2) * (double)fraction;
        double z3 = z2 + (z1 - z2) * (double)fraction;
        int brightness = getBrightnessForRender(partialTicks);
        // Brightness packs two 16-bit halves; 15728880 gives 240 and 240.
        int lightmapX = brightness % 65536;
        int lightmapY = brightness / 65536;
        GLState.multiTexCoord2(GLState.lightmapTexture, lightmapX, lightmapY);
        // Resets the tint to white so no earlier colour carries into this draw.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Subtracting the camera before casting to float keeps precision far from the origin.
        x3 = x3 - cameraX;
        y3 = y3 - cameraY;
        z3 = z3 - cameraZ;
        EntityRenderDispatcher.INSTANCE.renderEntityWithPosYaw(pickedEntity, (float) x3, (float) y3, (float) z3, pickedEntity.rotationYaw, partialTicks);
        if (Config.isDebugEnabled()) {
            // Restores the state saved before the push; the push and pop must stay paired.
            GameEngine.popEntity(idleFlag);
        }
    }
    
    public AgingParticle(AbstractWorld world, Entity pickedEntity, Entity collector, float yOffset) {
        super(world, pickedEntity.posX, pickedEntity.posY, pickedEntity.posZ, pickedEntity.motionX, pickedEntity.motionY, pickedEntity.motionZ);
        this.pickedEntity = pickedEntity;
        this.collector = collector;
        this.pickupDuration = 3;
        this.yOffset = yOffset;
    }

    /**
     * Ages the particle and removes it once it reaches its lifetime.
     */
    @Override
    public final void onUpdate() {
        pickupTicks++;
        // The check uses equality, so it relies on age rising by exactly one from zero toward
        // pickupDuration.
        if (pickupTicks == pickupDuration) {
            setDead();
        }

    }

    @Override
    public final int getRenderType() {
        return 3;
    }
}
