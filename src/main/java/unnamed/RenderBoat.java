/*
 * Draws a ThrownEntity with a BodyPartModel inside its own pushed matrix, using yaw and pitch
 * interpolated between the previous and current tick. The texture depends on whether the entity is
 * moving.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class RenderBoat extends BlockEntityRenderer {
    private BodyPartModel model;
    private static ResourceLocation defaultTexture;
    private ModelPartData renderContext;
    private PathFollowGoal renderCache;
    private static ResourceLocation boatTexture;

    static {
        boatTexture =
                new ResourceLocation(CrashMessages.strings[85]);
        defaultTexture = new ResourceLocation(CrashMessages.strings[86]);
    }

    public RenderBoat() {
        this.model = new BodyPartModel();
    }

    @Override
    public final void doRender(Entity entity,
                               double x,
                               double y,
                               double z,
                               float entityYaw,
                               float partialTicks) {
        // The cast fails with ClassCastException for any entity that is not a ThrownEntity.
        ThrownEntity thrownEntity =
                (ThrownEntity) entity;
        GL11.glPushMatrix();
        GL11.glDisable(2884);
        float prevYaw =
                thrownEntity.prevRotationYaw;
        float yaw =
                thrownEntity.rotationYaw;
        float yawDelta;
        // wrap the yaw difference into [-180, 180)
        for (yawDelta = yaw - prevYaw; yawDelta < -180.0F; yawDelta += 360.0F) {
        }
        // Example: previous yaw 170 and current -170 give a raw delta of -340, which wraps to 20.
        // At partialTicks 0.5 the result is 180, not 0, so the model turns the short way.
        while (yawDelta >= 180.0F) {
            yawDelta -= 360.0F;
        }

        float interpolatedYaw = prevYaw + partialTicks * yawDelta;
        // Pitch is interpolated linearly without wrapping.
        float interpolatedPitch =
                thrownEntity.prevRotationPitch
                        + (thrownEntity.rotationPitch
                        - thrownEntity.prevRotationPitch)
                        * partialTicks;
        GL11.glTranslatef((float) x,
                (float) y,
                (float) z);
        GL11.glEnable(32826);
        // Mirrors X and Y, which turns the model's downward-growing Y axis upward.
        GL11.glScalef(-1.0F, -1.0F, 1.0F);
        GL11.glEnable(3008);
        this.bindEntityTexture(thrownEntity);
        // A scale of 0.0625 is 1/16, so 16 model units span one world unit.
        this.model.addBoxAt(thrownEntity,
                0.0F,
                0.0F,
                0.0F,
                interpolatedYaw,
                interpolatedPitch,
                0.0625F);
        // Pairs with the earlier glPushMatrix and undoes the translate and scale.
        GL11.glPopMatrix();
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        ThrownEntity thrownEntity = (ThrownEntity) entity;
        return thrownEntity.isMoving() ? boatTexture : defaultTexture;
    }
}
