/*
 * Renders a creature whose adults carry red mushroom blocks, two on the back and one on the head,
 * drawn after the parent class's post-render pass. Every render entry point ends in a call to the
 * parent's line rendering. The texture is one shared location built once when the class loads.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class BlockPatchGeneratorHelper extends FishingLineRenderer
{
    private BlockItem dispatcher;
    private ModelPartBase modelHolder;
    private static ResourceLocation entityTexture;
    
    public BlockPatchGeneratorHelper(final ModelPartBase model, final float shadowSize) {
        super(model, shadowSize);
    }
    
    /**
     * Calls super.renderLine rather than this.renderLine, because the override below routes back
     * here and would recurse forever.
     */
    private void renderMooshroom(final CreatureEntity mooshroom, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        super.renderLine(mooshroom, x, y, z, yaw, partialTicks);
    }
    
    @Override
    public final void postRender(final LivingEntity entity, final float partialTicks) {
        final CreatureEntity mooshroom = (CreatureEntity)entity;
        super.postRender(mooshroom, partialTicks);
        if (!mooshroom.isChild()) {
            this.bindTexture(AtlasStitcher.blockAtlasLocation);
            // 2884 is GL_CULL_FACE. It is switched off at the end whatever its earlier state was.
            GL11.glEnable(2884);
            GL11.glPushMatrix();
            // The Y scale of -1 mirrors each block vertically relative to the current model
            // transform.
            GL11.glScalef(1.0f, -1.0f, 1.0f);
            GL11.glTranslatef(0.2f, 0.4f, 0.5f);
            GL11.glRotatef(42.0f, 0.0f, 1.0f, 0.0f);
            this.blockRenderer.renderBlock(Blocks.redMushroom, 0, 1.0f);
            // This move and rotation add to the first mushroom's matrix, so the second block sits
            // 84 degrees round in total (42 + 42).
            GL11.glTranslatef(0.1f, 0.0f, -0.6f);
            GL11.glRotatef(42.0f, 0.0f, 1.0f, 0.0f);
            this.blockRenderer.renderBlock(Blocks.redMushroom, 0, 1.0f);
            GL11.glPopMatrix();
            // A fresh matrix puts the third mushroom in the head's frame rather than the body's.
            GL11.glPushMatrix();
            ((CreatureModel2)this.model).head.postRender(0.0625f);
            GL11.glScalef(1.0f, -1.0f, 1.0f);
            GL11.glTranslatef(0.0f, 0.75f, -0.2f);
            GL11.glRotatef(12.0f, 0.0f, 1.0f, 0.0f);
            this.blockRenderer.renderBlock(Blocks.redMushroom, 0, 1.0f);
            GL11.glPopMatrix();
            GL11.glDisable(2884);
        }
    }
    
    @Override
    public final ResourceLocation getEntityTexture(final Entity entity) {
        return BlockPatchGeneratorHelper.entityTexture;
    }
    
    /**
     * All three render entry points funnel into renderMooshroom. Passing an entity that is not a
     * CreatureEntity throws ClassCastException.
     */
    @Override
    public final void doRenderLiving(final LivingEntity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderMooshroom((CreatureEntity)entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    public final void doRender(final Entity entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderMooshroom((CreatureEntity)entity, x, y, z, yaw, partialTicks);
    }
    
    @Override
    public final void renderLine(final CreatureEntity2 entity, final double x, final double y, final double z, final float yaw, final float partialTicks) {
        this.renderMooshroom((CreatureEntity)entity, x, y, z, yaw, partialTicks);
    }
    
    static {
        BlockPatchGeneratorHelper.entityTexture = new ResourceLocation(StringConstants.stringTable[900]);
    }
}
