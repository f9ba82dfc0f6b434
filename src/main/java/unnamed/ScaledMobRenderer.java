/*
 * Renders EntityVillager entities: every render entry point funnels into the superclass
 * renderLine, getEntityTexture picks a texture by profession, and preRender scales the model and
 * sets the shadow size by age before drawing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ScaledMobRenderer extends FishingLineRenderer
{
    private PlainTextNode model8;
    private OptionsScreen2 optionsScreen;
    /**
     * These textures are static and shared by all instances; defaultTexture covers any profession
     * outside 0 to 4.
     */
    private static ResourceLocation defaultTexture = new ResourceLocation(StringConstants.stringTable[138]);
    private static ResourceLocation glowTexture = new ResourceLocation(StringConstants.stringTable[139]);
    private static ResourceLocation headTexture = new ResourceLocation(StringConstants.stringTable[140]);
    private static ResourceLocation armorTexture = new ResourceLocation(StringConstants.stringTable[141]);
    private static ResourceLocation tailTexture = new ResourceLocation(StringConstants.stringTable[142]);
    private static ResourceLocation legTexture = new ResourceLocation(StringConstants.stringTable[143]);
    private ArmorModel bodyTexture;
    private ProjectionHelper pathHelper;
    private ControlPanel2 effectLayer;

    @Override
    public final void renderLine(CreatureEntity2 creatureentity2, double d, double d1, double d2,
            float f, float f1)
    {
        // Every entry point casts to EntityVillager, so any other entity type throws
        // ClassCastException here.
        doRender((EntityVillager)creatureentity2, d, d1, d2, f, f1);
    }

    @Override
    public final void doRender(Entity entity, double d, double d1, double d2,
            float f, float f1)
    {
        // Same cast-and-forward as renderLine, so every path reaches the private doRender.
        doRender((EntityVillager)entity, d, d1, d2, f, f1);
    }

    @Override
    public final void doRenderLiving(LivingEntity living, double d, double d1, double d2,
            float f, float f1)
    {
        doRender((EntityVillager)living, d, d1, d2, f, f1);
    }

    @Override
    public final int getRenderPass(LivingEntity living, int i, float f)
    {
        return -1;
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity)
    {
        EntityVillager villager;
        villager = (EntityVillager)entity;
        // Professions 0 through 4 each map to their own texture; any other value, negatives
        // included, falls through to defaultTexture.
        switch(villager.getProfession())
        {
            case 0:
                return glowTexture;

            case 1:
                return headTexture;

            case 2:
                return armorTexture;

            case 3:
                return tailTexture;

            case 4:
                return legTexture;
        }

        return defaultTexture;
    }

    @Override
    public final void preRender(LivingEntity living, float f)
    {
        EntityVillager villager;
        float f1;
        villager = (EntityVillager)living;
        // Adult scale; the child scale is exactly half of it, 0.9375 / 2 = 0.46875.
        f1 = 0.9375F;
        // a negative age means a child, which is drawn at half size
        if (villager.getTimer() < 0)
        {
            f1 = 0.46875F;
            // The shadowSize field is halved for children too, 0.5 down to 0.25.
            shadowSize = 0.25F;
        }
        else
        {
            // Adults keep 0.5, matching the shadow size passed to the constructor.
            shadowSize = 0.5F;
        }
        // Uniform scale on the current GL matrix, so it affects whatever is drawn after this call
        // under that matrix state.
        GL11.glScalef(f1, f1, f1);
    }

    @Override
    public final void postRender(LivingEntity living, float f)
    {
        EntityVillager villager;
        villager = (EntityVillager)living;
        super.postRender(villager, f);
    }

    private void doRender(EntityVillager villager, double d, double d1, double d2, float f, float f1)
    {
        // Calls super.renderLine, not this.renderLine, because the override here would cast and
        // call back into this method endlessly.
        super.renderLine(villager, d, d1, d2, f, f1);
    }

    public ScaledMobRenderer()
    {
        // The model is built with 0.0F, and the shadow size starts at 0.5F until preRender adjusts
        // it.
        super(new ArmorModel(0.0F), 0.5F);
    }
}
