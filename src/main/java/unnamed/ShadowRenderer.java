/*
 * Renders a WanderingMob with one fixed texture. Between a matrix push and pop it translates to
 * the entity position, binds the texture, derives a pulsing scale from the mob's age, and passes
 * age and scale to the model. The pop restores the matrix so the translation does not leak into
 * later rendering.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ShadowRenderer extends BlockEntityRenderer
{

    public ShadowRenderer()
    {
        shadowSize = 0.5F;
        shadowModelRenderer = new ArmorModel2(0.0F, true);
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity)
    {
        return shadowTexture;
    }

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float f, float partialTicks)
    {
        // Any other entity type fails this cast with ClassCastException.
        WanderingMob wanderingmob = (WanderingMob)entity;
        // Adding partialTicks lets the animation move smoothly between whole ticks.
        float age = wanderingmob.ticksAlive + partialTicks;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        bindTexture(shadowTexture);
        // The sine value is halved and shifted by 0.5. For example, a sine of 0 gives pulse 0.5,
        // scale 0.5+0.25 = 0.75, and 0.15 after the 0.2 factor below.
        float pulse = MathHelper.sinTable(age * 0.2F) / 2.0F + 0.5F;
        float scale = pulse + pulse * pulse;
        shadowModelRenderer.addBoxAt(wanderingmob, 0.0F, age * 3F, scale * 0.2F, 0.0F, 0.0F, 0.0625F);
        GL11.glPopMatrix();
    }

    private ResourceTag shadowModel;
    private static ResourceLocation shadowTexture = new ResourceLocation(StringConstants2.constantStrings[137]);
    private ModelPartBase shadowModelRenderer;
    private ListItr shadowSizeHolder;
    private PacketItemStack shadowOpacityHolder;
}
