/*
 * Draws an entity as one flat textured quad, taken from the first icon of DropTypes.fireCharge on
 * the item atlas. The quad is scaled by a fixed factor and turned to face the view. All transforms
 * sit between a matrix push and pop, so they do not leak to later draws.
 */
package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public final class ScaledQuadRenderer extends BlockEntityRenderer {

    private float scale;

    public ScaledQuadRenderer(float scale) {
        this.scale = scale;
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        return AtlasStitcher.itemAtlasLocation;
    }

    @Override
    public final void doRender(Entity entity, final double x, final double y, final double z, float ticks, float partial) {
        // Any entity that is not a Projectile2 makes this cast throw ClassCastException.
        Projectile2 iacTe = (Projectile2) entity;
        GL11.glPushMatrix();
        bindEntityTexture(iacTe);
        GL11.glTranslatef((float) x, (float) y, (float) z);
        // Normals must be rescaled because glScalef changes their length; this is switched off
        // again before the pop.
        GL11.glEnable(GL12.GL_RESCALE_NORMAL);
        GL11.glScalef(scale, scale, scale);
        BlockStateValue texture = DropTypes.fireCharge.getParentAt(0);
        final QuadBatch tessellator = QuadBatch.INSTANCE;
        final float minU = texture.getMinU();
        final float maxU = texture.getMaxU();
        final float minV = texture.getMinV();
        final float maxV = texture.getMaxV();
        // Turn the quad to face the viewer
        GL11.glRotatef(180 - this.renderManager.renderYaw, 0.0f, 1.0f, 0.0f);
        GL11.glRotatef(-this.renderManager.renderPitch, 1.0f, 0.0f, 0.0f);
        tessellator.begin(7);
        tessellator.setNormal(0.0f, 1.0f, 0.0f);
        // The quad spans -0.5..0.5 across and -0.25..0.75 up, so it pivots a quarter above its
        // bottom edge. The max V sits on the lower edge.
        tessellator.addVertexWithTexture(-0.5, -0.25, 0.0, minU,
                maxV);
        tessellator.addVertexWithTexture(0.5, -0.25, 0.0, maxU,
                maxV);
        tessellator.addVertexWithTexture(0.5, 0.75, 0.0, maxU,
                minV);
        tessellator.addVertexWithTexture(-0.5, 0.75, 0.0, minU,
                minV);
        tessellator.finish();
        GL11.glDisable(GL12.GL_RESCALE_NORMAL);
        GL11.glPopMatrix();
    }
}
