/*
 * Renders a mob that can carry a block: every doRender and doRenderLiving entry point casts the
 * entity to AirborneMob and goes through renderItemAt. That method sets model flags from the
 * carried block and the aggressive state, and jitters the position while aggressive, before
 * handing off to the superclass. postRender then draws the carried block at the model with the
 * entity's own lightmap brightness. getRenderPass adds one additive-blended overlay pass.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

public final class BlockCarrierRenderer extends LivingEntityRenderer
{
    private HumanoidModel3 model;
    private BlobGenerator bufferState;
    /**
     * Bound only in getRenderPass, as the texture of the additive overlay pass.
     */
    private static ResourceLocation itemTexture = new ResourceLocation(StringTable.strings[497]);
    private TextureManager2 lightTexture;
    /**
     * Returned for every entity as its main texture.
     */
    private static ResourceLocation shadowTexture = new ResourceLocation(StringTable.strings[498]);
    /**
     * Supplies the Gaussian jitter in renderItemAt and is shared across all renders by this
     * renderer.
     */
    private Random random = new Random();

    public BlockCarrierRenderer()
    {
        super(new HumanoidModel3(), 0.5F);
        // Recasts the model the superclass stored so the typed flags can be set, and reuses that
        // same instance as the outline model.
        model = (HumanoidModel3)super.model;
        this.model = model;
        this.outlineModel = model;
    }

    @Override
    public final ResourceLocation getEntityTexture(Entity iii)
    {
        return shadowTexture;
    }

    private void renderItemAt(AirborneMob i, double d, double d1, double d2, float f, 
            float f1)
    {
        Block3 iii = i.getCarriedBlock();
        // The model draws the held item only when its material is not air.
        model.isSneaking = iii.material != Block.air;
        model.isRiding = i.isAggressive();
        // jitter the render position while the flag is set
        if (i.isAggressive())
        {
            // Standard deviation is 0.02 on x and z only, and y is never jittered.
            d += random.nextGaussian() * 0.02D;
            d2 += random.nextGaussian() * 0.02D;
        }
        super.doRenderLiving(i, d, d1, d2, f, f1);
    }

    @Override
    public final void doRenderLiving(LivingEntity il, double d, double d1, double d2, float f, 
            float f1)
    {
        renderItemAt((AirborneMob)il, d, d1, d2, f, f1);
    }

    @Override
    public final void doRender(Entity iii, double d, double d1, double d2, float f, float f1)
    {
        renderItemAt((AirborneMob)iii, d, d1, d2, f, f1);
    }

    @Override
    public final void postRender(LivingEntity il, float f)
    {
        AirborneMob i = (AirborneMob)il;
        super.postRender(i, f);
        Block3 iii;
        if ((iii = i.getCarriedBlock()).material != Block.air)
        {
            // Needed because glScalef below shrinks the block and would otherwise distort its
            // lighting normals.
            GL11.glEnable(32826 /* GL_RESCALE_NORMAL_EXT */);
            GL11.glPushMatrix();
            GL11.glTranslatef(0.0F, 0.6875F, -0.75F);
            GL11.glRotatef(20F, 1.0F, 0.0F, 0.0F);
            GL11.glRotatef(45F, 0.0F, 1.0F, 0.0F);
            // The negative x and y flip the block, and 0.5 halves its size.
            GL11.glScalef(-0.5F, -0.5F, 0.5F);
            int i2 = i.getBrightnessForRender(f);
            // The lower and upper 16 bits become the two lightmap coordinates, so 0x00F000F0 gives
            // i3 = 240 and i4 = 240.
            int i3 = i2 % 0x10000;
            int i4 = i2 / 0x10000;
            GLState.multiTexCoord2(GLState.lightmapTexture, (float)i3, (float)i4);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            this.bindTexture(AtlasStitcher.blockAtlasLocation);
            this.blockRenderer.renderBlock(i.getCarriedBlock(), i.getVariant(), 1.0F);
            // Popped before rescaling is disabled so the block's transforms do not leak into later
            // drawing.
            GL11.glPopMatrix();
            GL11.glDisable(32826 /* GL_RESCALE_NORMAL_EXT */);
        }
    }

    public final void doRender(CreatureEntity2 ii, double d, double d1, double d2, float f, float f1)
    {
        renderItemAt((AirborneMob)ii, d, d1, d2, f, f1);
    }

    @Override
    public final int getRenderPass(LivingEntity le, int pass, float partialTicks)
    {
        Entity entity = (AirborneMob)le;
        // Only pass 0 gets the overlay, and -1 tells the caller there is nothing to draw.
        if (pass != 0)
            return -1;
        this.bindTexture(itemTexture);
        GL11.glEnable(3042 /* GL_BLEND */);
        GL11.glDisable(3008 /* GL_ALPHA_TEST */);
        // GL_ONE and GL_ONE make the overlay add its colour to what is already drawn.
        GL11.glBlendFunc(1, 1);
        GL11.glDisable(2896 /* GL_LIGHTING */);
        // Depth writes are turned off while getFlag(5) holds.
        GL11.glDepthMask(!entity.getFlag(5));
        // A fixed lightmap coordinate keeps the overlay independent of the entity's brightness.
        GLState.multiTexCoord2(GLState.lightmapTexture, 61680F, 0.0F);
        GL11.glEnable(2896);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        if (Config.isEnabled())
            GameEngine.endFrame();
        return 1;
    }
}
