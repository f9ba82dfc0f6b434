/*
 * Renders a creeper-type entity. Its body swells with fuse progress, and its overlay colour
 * flashes white while the fuse burns. When the entity is powered, the model gets a second pass
 * that draws a scrolling swirl overlay with additive blending. Pass 1 changes GL state (texture
 * matrix, blending, lighting), and pass 2 undoes it, so pass 2 must follow pass 1.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class CreeperRenderer extends LivingEntityRenderer
{
    private ModelPartBase model4 = new HumanoidModel2(2.0F);
    private static ResourceLocation swirlResource = new ResourceLocation(Strings.literals[722]);
    private static ResourceLocation textureLocation = new ResourceLocation(Strings.literals[76]);

    @Override
    public final void preRender(LivingEntity entity, float partialTicks) {
        Creeper creeper = (Creeper)entity;
        float fuse = creeper.getFuseProgress(partialTicks);
        // The wobble uses the fuse before clamping, so it is 1 when the fuse is 0 and stays close
        // to 1, since the sine term is scaled by 0.01.
        float scale = 1.0F + MathHelper.sinTable(fuse * 100.0F) * fuse * 0.01F;

        if (fuse < 0.0F) {
            fuse = 0.0F;
        }
        if (fuse > 1.0F) {
            fuse = 1.0F;
        }

        float squared;
        // A quartic curve keeps the swelling slight early on. At fuse 1, x and z become 1.4 *
        // scale and y becomes 1.1 / scale.
        float quartic = (squared = fuse * fuse) * squared;
        float sx = (1.0F + quartic * 0.4F) * scale;

        GL11.glScalef(sx,(1.0F + quartic * 0.1F) / scale, sx);
    }

    public CreeperRenderer() {
        super(new HumanoidModel2(), 0.5F);
    }

    @Override
    public final int getPassCount(LivingEntity entity, int pass, float partialTicks) {
        // No extra per-pass colour is applied.
        return -1;
    }

    @Override
    public final int getPackedLight(LivingEntity entity, float partialTicks, float ageInTicks) {
        Creeper creeper = (Creeper)entity;
        float fuseProgress;

        // flashes white on every other tenth of the fuse
        if ((int)((fuseProgress = creeper.getFuseProgress(ageInTicks)) * 10.0F) % 2 == 0) {
            return 0;
        }

        // Example: fuse 0.55 gives (int)5.5 = 5, which is odd, so alpha = (int)(0.55 * 0.2 * 255)
        // = 28, giving 0x1CFFFFFF.
        int alpha = (int)(fuseProgress * 0.2F * 255.0F);

        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }

        return alpha << 24 | 0xff0000 | 0xff00 | 0xff;
    }

    @Override
    public final int getRenderPass(LivingEntity entity, int pass, float partialTicks) {
        Creeper creeper = (Creeper)entity;

        if (creeper.isPowered()) {
            // Depth writes are disabled while entity flag 5 is set.
            GL11.glDepthMask(!creeper.getFlag(5));

            if (pass == 1) {
                float f2 = creeper.ticksExisted + partialTicks;
                this.bindTexture(swirlResource);
                // 5890 is GL_TEXTURE, so the translation scrolls the swirl texture by 0.01 per
                // tick instead of moving the model.
                GL11.glMatrixMode(5890);
                GL11.glLoadIdentity();

                GL11.glTranslatef(f2 * 0.01F, f2 * 0.01F, 0.0F);

                // The enlarged model is drawn as the overlay around the base model.
                this.outlineModel = this.model4;

                GL11.glMatrixMode(5888);
                GL11.glEnable(3042);

                GL11.glColor4f(0.5F, 0.5F, 0.5F, 1.0F);
                GL11.glDisable(2896);
                // GL_ONE, GL_ONE adds the grey-tinted swirl onto the pixels beneath it.
                GL11.glBlendFunc(1, 1);

                return 1;
            } else if (pass == 2) {
                // Resets the texture matrix and re-enables lighting, and disables blending after
                // the pass-1 overlay.
                GL11.glMatrixMode(5890);
                GL11.glLoadIdentity();
                GL11.glMatrixMode(5888);
                GL11.glEnable(2896);
                GL11.glDisable(3042);
            }
        }

        return -1;
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        return textureLocation;
    }
}
