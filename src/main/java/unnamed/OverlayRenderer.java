/*
 * Draws WanderingMob2 with a spider model and adds a second, overlay pass. Pass 0 binds
 * DEFAULT_TEXTURE with additive blending and a fixed lightmap coordinate, then reports that one
 * more pass is wanted. The dying mob turns up to 180 degrees.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class OverlayRenderer extends LivingEntityRenderer
{
    private static ResourceLocation MAIN_TEXTURE = new ResourceLocation(RenderStrings.strings[782]);
    private static ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(RenderStrings.strings[781]);
    private HeadModel headModel;
    private Object modelPose;

    public OverlayRenderer()
    {
        super(new SpiderModel(), 1.0F);
        final SpiderModel passModel = new SpiderModel();
        // A separate SpiderModel instance is kept as outlineModel for the extra pass, apart from
        // the main model.
        outlineModel = passModel;
    }

    /**
     * Returns the location of an entity's texture. Doesn't seem to be called unless you call Render.bindEntityTexture.
     */
    public ResourceLocation getTextureLocation(WanderingMob2 entity)
    {
        return MAIN_TEXTURE;
    }

    @Override
    public final float getDeathMaxRotation(LivingEntity entity)
    {
        return 180.0F;
    }

    @Override
    public final int getRenderPass(LivingEntity entity, int i, float f)
    {
        final WanderingMob2 wanderingMob = (WanderingMob2)entity;

        if (i == 0)
        {
            bindTexture(DEFAULT_TEXTURE);
            GL11.glEnable(GL11.GL_BLEND);
            GL11.glDisable(GL11.GL_ALPHA_TEST);
            // ONE/ONE blending with alpha test off adds this pass's colour to what is already
            // drawn, brightening it instead of covering it.
            GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
            // Depth writes stay off while the mob's flag 5 is set.
            GL11.glDepthMask(!wanderingMob.getFlag(5));
            GLState.multiTexCoord2(GLState.lightmapTexture, 61680.0F, 0.0F);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

            if (Config.isEnabled())
            {
                GameEngine.endFrame();
            }

            // Pass 0 returns 1 and every other pass returns -1.
            return 1;
        }

        return -1;
    }

    @Override
    public ResourceLocation getEntityTexture(Entity entity)
    {
        return getTextureLocation((WanderingMob2)entity);
    }
}
