/*
 * Draws an experience orb as a camera-facing, alpha-blended textured quad. The orb's value chooses
 * one of eleven tiles in a 64-unit atlas, and its brightness sets the lightmap coordinates. Its
 * colour cycles over time between red-green and green-blue tones.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class ExperienceOrbRenderer extends BlockEntityRenderer
{
    private Object renderModel;
    private Object entityModel;
    private GLState textureInfo;
    private static ResourceLocation flameTexture;

    public ExperienceOrbRenderer() {
        // The shadow is small (0.15) and fairly dark (0.75).
        this.shadowSize = 0.15f;
        this.shadowOpacity = 0.75f;
    }
    
    @Override
    public final void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        final ExperienceOrb orb = (ExperienceOrb)entity;
        GL11.glPushMatrix();
        GL11.glTranslatef((float)x, (float)y, (float)z);
        this.bindEntityTexture(orb);
        // texture tile picked from the orb's experience value
        final int tier = (orb.value >= 2477) ? 10 : ((orb.value >= 1237) ? 9 : ((orb.value >= 617) ? 8 : ((orb.value >= 307) ? 7 : ((orb.value >= 149) ? 6 : ((orb.value >= 73) ? 5 : ((orb.value >= 37) ? 4 : ((orb.value >= 17) ? 3 : ((orb.value >= 7) ? 2 : ((orb.value >= 3) ? 1 : 0)))))))));
        // Tiles are laid out four per row, 16 units wide. For example, value 100 gives tier 5,
        // which is column 1 and row 1, so U and V both run from 0.25 to 0.5.
        final float minU = (tier % 4 * 16 + 0) / 64.0f;
        final float maxU = (tier % 4 * 16 + 16) / 64.0f;
        final float minV = (tier / 4 * 16 + 0) / 64.0f;
        final float maxV = (tier / 4 * 16 + 16) / 64.0f;
        final int brightness = orb.getBrightnessForRender(partialTicks);
        // The brightness packs two 16-bit lightmap coordinates; 0x00F000F0 gives lightU 240 and
        // lightV 240.
        final int lightU = brightness % 65536;
        final int lightV = brightness / 65536;
        GLState.multiTexCoord2(GLState.lightmapTexture, lightU, lightV);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Red swings from 0 to 255 with the phase. Blue is offset by about 4π/3 and stays between
        // 0 and about 51. Green stays at 255.
        final float phase = (orb.tickCount + partialTicks) / 2.0f;
        final int red = (int)((MathHelper.sinTable(phase + 0.0f) + 1.0f) * 0.5f * 255.0f);
        final int green = 255;
        final int blue = (int)((MathHelper.sinTable(phase + 4.1887903f) + 1.0f) * 0.1f * 255.0f);
        final int color = red << 16 | green << 8 | blue;
        // Undoing the camera's yaw and pitch turns the quad so that it always faces the viewer.
        GL11.glRotatef(180.0f - this.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-this.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
        GL11.glScalef(0.3f, 0.3f, 0.3f);
        // Saves the enable and colour-buffer state, so the blending and GL_RESCALE_NORMAL (32826)
        // switched on below are undone by glPopAttrib.
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT);
        GL11.glEnable(3042);
        GL11.glBlendFunc(770, 771);
        GL11.glEnable(32826);
        // All three variables refer to the same shared batch.
        QuadBatch textureData = QuadBatch.INSTANCE;
        final QuadBatch data = textureData;
        final QuadBatch dataCopy = textureData;
        textureData.begin(7);
        // Alpha 128 draws the orb at about half opacity with SRC_ALPHA / ONE_MINUS_SRC_ALPHA
        // blending.
        data.setColor(color, 128);
        data.setNormal(0.0f, 1.0f, 0.0f);
        // The quad spans x -0.5 to 0.5 and y -0.25 to 0.75 before the 0.3 scale. Its lower
        // vertices take maxV, so the tile is not drawn upside down.
        data.addVertexWithTexture(-0.5, -0.25, 0.0, minU, maxV);
        data.addVertexWithTexture(0.5, -0.25, 0.0, maxU, maxV);
        data.addVertexWithTexture(0.5, 0.75, 0.0, maxU, minV);
        data.addVertexWithTexture(-0.5, 0.75, 0.0, minU, minV);
        data.finish();
        GL11.glPopAttrib();
        GL11.glPopMatrix();
    }
    
    @Override
    public final ResourceLocation getEntityTexture(final Entity entity) {
        return ExperienceOrbRenderer.flameTexture;
    }
    
    static {
        ExperienceOrbRenderer.flameTexture = new ResourceLocation(StringTable.values[11]);
    }
}
