/*
 * Renders an entity as a small textured square that turns to face the camera and, when the entity
 * has an owner, a black line from it to a point near that owner. Every position is blended between
 * its previous and current tick values by partialTicks, so the square and the line move smoothly
 * between ticks. The owner end is a rotated offset from the local player in first person, or a
 * fixed spot beside the owner's body otherwise.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class WireRenderer extends BlockEntityRenderer {
    private static ResourceLocation wireTexture = new ResourceLocation(StringPool.values[502]);
    private MessageChain wireEndpoint;
    private AbstractWidgetSlot slot;
    private OreBlock cableLink;
    private QuadBatch batchCache;

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        float tilt;
        float targetSpeed;
        AimMovement lineEntity = (AimMovement)entity;
        float pitch = partialTicks;
        double matrix = z;
        double ry = y;
        double rz = x;
        AimMovement rx = lineEntity;
        WireRenderer renderer = this;
        // The push and pop bracket the translate, scale and rotations so they affect only the
        // square, not the line drawn afterwards.
        GL11.glPushMatrix();
        GL11.glTranslatef((float)rz, (float)ry, (float)matrix);
        GL11.glEnable(32826);
        GL11.glScalef(0.5f, 0.5f, 0.5f);
        renderer.bindEntityTexture(rx);

        QuadBatch tessellator = QuadBatch.INSTANCE;
        // Undoing the view yaw and pitch leaves the quad facing the camera.
        GL11.glRotatef(180.0f - renderer.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-renderer.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
        QuadBatch qb = tessellator;
        QuadBatch renderer2 = tessellator;
        renderer2.begin(7);
        renderer2.setNormal(0.0f, 1.0f, 0.0f);
        // The texture coordinates span 0.0625 to 0.125 across and 0.125 to 0.1875 down, one
        // sixteenth of the texture each way.
        renderer2.addVertexWithTexture(-0.5, -0.5, 0.0, 0.0625, 0.1875);
        renderer2.addVertexWithTexture(0.5, -0.5, 0.0, 0.125, 0.1875);
        renderer2.addVertexWithTexture(0.5, 0.5, 0.0, 0.125, 0.125);
        renderer2.addVertexWithTexture(-0.5, 0.5, 0.0, 0.0625, 0.125);
        qb.finish();
        GL11.glDisable(32826);
        GL11.glPopMatrix();
        if (rx.owner != null) {
            float swingProgress = rx.owner.getSwingProgress(pitch);
            // Example: swing progress 0.25 has root 0.5 and sin(0.5π) = 1, the peak; progress 0
            // and 1 both give 0, so the offset sways only mid-swing.
            float swingRoot = MathHelper.sqrtFloat(swingProgress);
            targetSpeed = MathHelper.sinTable(swingRoot * 3.1415927f);
            Vec3 playerOffset = Vec3.of(-0.5, 0.03, 0.8);
            // Angles are converted from degrees to radians before rotating the offset by the
            // owner's blended pitch and yaw.
            playerOffset.rotateX(-(rx.owner.prevRotationPitch + (rx.owner.rotationPitch - rx.owner.prevRotationPitch) * pitch) * 3.1415927f / 180.0f);
            playerOffset.rotateY(-(rx.owner.prevRotationYaw + (rx.owner.rotationYaw - rx.owner.prevRotationYaw) * pitch) * 3.1415927f / 180.0f);
            playerOffset.rotateY(targetSpeed * 0.5f);
            playerOffset.rotateX(-targetSpeed * 0.7f);
            double px = rx.owner.prevPosX + (rx.owner.posX - rx.owner.prevPosX) * pitch + playerOffset.x;
            double py = rx.owner.prevPosY + (rx.owner.posY - rx.owner.prevPosY) * pitch + playerOffset.y;
            double pz = rx.owner.prevPosZ + (rx.owner.posZ - rx.owner.prevPosZ) * pitch + playerOffset.z;
            // eyeHeight is used only in the branch below; the local player gets 0 there.
            double eyeHeight = rx.owner == DisplayWindow.getInstance().player ? 0.0 : rx.owner.getEyeHeight();
            // Other entities, or a third-person view, use a fixed point beside the target's
            // body: 0.35 and 0.85 along the blended angle, 0.45 below eye height.
            if (renderer.renderManager.cullingData.thirdPersonView > 0 || rx.owner != DisplayWindow.getInstance().player) {
                float bodyYaw = rx.owner.prevRenderYawOffset + (rx.owner.renderYawOffset - rx.owner.prevRenderYawOffset) * pitch;
                double body = MathHelper.sinTable(bodyYaw * 3.1415927f / 180.0f);
                double offsetZ = MathHelper.cosTable(bodyYaw * 3.1415927f / 180.0f);
                px = rx.owner.prevPosX + (rx.owner.posX - rx.owner.prevPosX) * pitch - offsetZ * 0.35 - body * 0.85;
                py = rx.owner.prevPosY + eyeHeight + (rx.owner.posY - rx.owner.prevPosY) * pitch - 0.45;
                pz = rx.owner.prevPosZ + (rx.owner.posZ - rx.owner.prevPosZ) * pitch - body * 0.35 + offsetZ * 0.85;
            }

            double selfX = rx.prevPosX + (rx.posX - rx.prevPosX) * pitch;
            // The line starts 0.25 above the entity's blended position.
            double selfY = rx.prevPosY + (rx.posY - rx.prevPosY) * pitch + 0.25;
            double selfZ = rx.prevPosZ + (rx.posZ - rx.prevPosZ) * pitch;
            double dx = (float)(px - selfX);
            double dy = (float)(py - selfY);
            double dz = (float)(pz - selfZ);
            GL11.glDisable(3553);
            GL11.glDisable(2896);
            QuadBatch tessellator2 = tessellator;
            tessellator2.begin(3);
            tessellator2.setColorRgb(0);
            // line of 16 segments, sagging along a quadratic curve towards the target
            int segment = 0;
            while (segment <= 16) {
                tilt = segment / 16.0f;
                // Points start at the render position passed in, not the world position; y follows
                // (t² + t) / 2, so t = 0.5 gives 0.375 of dy instead of 0.5 and t = 1 reaches the
                // full dy, plus the 0.25 lift.
                tessellator2.addVertex(rz + dx * tilt, ry + dy * (tilt * tilt + tilt) * 0.5 + 0.25, matrix + dz * tilt);
                ++segment;
            }
            tessellator2.finish();
            GL11.glEnable(2896);
            GL11.glEnable(3553);
        }
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        // Every entity drawn by this renderer shares one static texture.
        return wireTexture;
    }
}
