/*
 * Renders chicken entities through the inherited line-rendering path, adding chicken-specific
 * animation and orientation. Every render entry point casts its entity to ChickenEntity and
 * funnels into doRenderChicken, so any other entity type fails with a ClassCastException.
 * getAgeInTicks and applyRotations blend each previous-tick field with its current value by
 * partialTicks, which keeps motion smooth between ticks.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BodyPartRenderer extends FishingLineRenderer
{
    private static ResourceLocation TEXTURE = new ResourceLocation(StringConstants.stringTable[819]);
    private TreeNodeCellEditor editor;
    private VillageRoadPiece roadPiece;

    /**
     * Calls super.renderLine rather than this.renderLine, because the renderLine override below
     * routes back here and would recurse without end.
     */
    private void doRenderChicken(ChickenEntity chicken, double x, double y, double z, float yaw, float partialTicks)
    {
        super.renderLine(chicken, x, y, z, yaw, partialTicks);
    }

    /**
     * Interpolates the wing-flap value; for example, prevWingFlap 2, wingFlap 4 and partialTicks
     * 0.5 give 2 + (4 - 2) * 0.5 = 3.
     */
    @Override
    public final float getAgeInTicks(LivingEntity entity, float partialTicks)
    {
        ChickenEntity chicken = (ChickenEntity)entity;
        float partial = partialTicks;
        ChickenEntity chickenRef = chicken;
        return chicken.prevWingFlap + (chickenRef.wingFlap - chickenRef.prevWingFlap) * partial;
    }

    /**
     * The GL calls compose in order: lift 0.5, face 180 - yaw, tilt by interpolated pitch about X,
     * turn by interpolated wing angle about Y. The final -1.2 translation then happens in the
     * rotated frame, so the net shift is not a plain -0.7.
     */
    @Override
    public final void applyRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks)
    {
        ChickenEntity chicken = (ChickenEntity)entity;
        float partial = partialTicks;
        float yaw = rotationYaw;
        ChickenEntity chickenRef = chicken;
        float pitch = chicken.prevBodyPitch + (chickenRef.bodyPitch - chickenRef.prevBodyPitch) * partial;
        float wingAngle = chickenRef.prevWingRotation + (chickenRef.wingRotation - chickenRef.prevWingRotation) * partial;
        GL11.glTranslatef(0.0F, 0.5F, 0.0F);
        GL11.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL11.glRotatef(wingAngle, 0.0F, 1.0F, 0.0F);
        GL11.glTranslatef(0.0F, -1.2F, 0.0F);
    }

    public BodyPartRenderer(ModelPartBase model, float shadowSize)
    {
        super(model, shadowSize);
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity)
    {
        return TEXTURE;
    }

    @Override
    public final void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRenderChicken((ChickenEntity)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRenderChicken((ChickenEntity)entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public final void renderLine(CreatureEntity2 entity, double x, double y, double z, float yaw, float partialTicks)
    {
        this.doRenderChicken((ChickenEntity)entity, x, y, z, yaw, partialTicks);
    }
}
