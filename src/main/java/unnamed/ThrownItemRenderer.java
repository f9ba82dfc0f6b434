package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

/**
 * Draws a thrown item as the icon of its item, at half size and turned to face the viewer. The
 * damage value picks the icon, so a thrown potion can show the splash form.
 */
public final class ThrownItemRenderer extends BlockEntityRenderer {

    private Item item;
    private int damage;

    public ThrownItemRenderer(Item item, int damage) {
        this.item = item;
        this.damage = damage;
    }

    public ThrownItemRenderer(Item item) {
        this(item, 0);
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        return AtlasStitcher.itemAtlasLocation;
    }

    @Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        BlockStateValue icon = this.item.getParentAt(this.damage);
        if (icon != null) {
            GL11.glPushMatrix();
            GL11.glTranslatef((float) x, (float) y, (float) z);
            GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            GL11.glScalef(0.5F, 0.5F, 0.5F);
            this.bindEntityTexture(entity);
            float minU = icon.getMinU();
            float maxU = icon.getMaxU();
            float minV = icon.getMinV();
            float maxV = icon.getMaxV();
            GL11.glRotatef(180.0F - this.renderManager.renderYaw, 0.0F, 1.0F, 0.0F);
            GL11.glRotatef(-this.renderManager.renderPitch, 1.0F, 0.0F, 0.0F);
            QuadBatch tessellator = QuadBatch.INSTANCE;
            tessellator.begin(7);
            tessellator.setNormal(0.0F, 1.0F, 0.0F);
            tessellator.addVertexWithTexture(-0.5D, -0.25D, 0.0D, (double) minU, (double) maxV);
            tessellator.addVertexWithTexture(0.5D, -0.25D, 0.0D, (double) maxU, (double) maxV);
            tessellator.addVertexWithTexture(0.5D, 0.75D, 0.0D, (double) maxU, (double) minV);
            tessellator.addVertexWithTexture(-0.5D, 0.75D, 0.0D, (double) minU, (double) minV);
            tessellator.finish();
            GL11.glDisable(GL12.GL_RESCALE_NORMAL);
            GL11.glPopMatrix();
        }
    }
}
