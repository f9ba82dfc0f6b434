package unnamed;

import org.lwjgl.opengl.GL11;

public final class PumpkinHeadRenderer extends LivingEntityRenderer
{
    private static ResourceLocation texture4 = new ResourceLocation(StringConstants2.constantStrings[138]);
    private HumanoidModel4 model6;

    public PumpkinHeadRenderer()
    {
        super(new HumanoidModel4(), 0.5F);
        // Reads model back as a HumanoidModel4 after the base constructor has run;
        // outlineModel shares this same instance.
        model6 = (HumanoidModel4)model;
        outlineModel = model6;
    }

    @Override
    public final void postRender(LivingEntity entity, float f) {
        AggressiveEntity entitymonster = (AggressiveEntity)entity;

        // Base rendering runs first, then a pumpkin stack is drawn in the head's transform.
        super.postRender(entitymonster, f);
        ItemStack itemstack = new ItemStack(Blocks.pumpkin, 1);

        if (itemstack.item instanceof BlockItem) {
            // Push and pop keep the head transform and the block adjustments from reaching later
            // rendering.
            GL11.glPushMatrix();
            // A scale of 0.0625F is one sixteenth.
            this.model6.head.postRender(0.0625F);

            Block3 component = Block3.getBlockFromItem(itemstack.item);

            if (BlockRenderer.isBlockRenderable(component.getRenderType()))
            {
                float f2 = 0.625F;
                GL11.glTranslatef(0.0F, -0.34375F, 0.0F);
                GL11.glRotatef(90.0F, 0.0F, 1.0F, 0.0F);
                // All three axes shrink to 0.625, and the negative Y factor also flips the
                // vertical axis.
                GL11.glScalef(f2, -f2, f2);
            }

            this.renderManager.renderManager.renderItem(entitymonster, itemstack, 0);

            GL11.glPopMatrix();
        }
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity entity1)
    {
        return texture4;
    }
}
