/*
 * Renders a living entity, cast to IronGolemEntity, with a humanoid model and a shadow size of
 * 0.5. applyRotations adds a side-to-side roll driven by limb swing, and postRender draws a block
 * in the head's rotated frame while the attack timer is nonzero. Each render entry point casts and
 * forwards to the private renderLayer, which hands off to the superclass's living render.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class HeadLayerRenderer extends LivingEntityRenderer {

	private Object viewRenderer;
	private HeadModel headModel;
	private HeadLayerRenderer renderPass;
	private HumanoidModel layerState;
	private Object renderer;
	
	private Object armorPart;
	private static ResourceLocation DEFAULT_TEXTURE = new ResourceLocation(ModStrings.entries[70]);
	
	public HeadLayerRenderer() {
		super(new HumanoidModel(), 0.5F);
		
		// Keeps the model typed as HumanoidModel so postRender can read the head's X rotation.
		layerState = (HumanoidModel) model;
	}
	
	@Override
	public final void applyRotations(LivingEntity entity, float ageInTicks, float rotationYaw, float partialTicks)
    {
        // Every entity passed here is cast to IronGolemEntity, so other types throw
        // ClassCastException.
        super.applyRotations((IronGolemEntity)entity, ageInTicks, rotationYaw, partialTicks);

        IronGolemEntity ign = (IronGolemEntity)entity;

        // Below 0.01 the entity counts as still and no roll is added.
        if (ign.limbSwingAmount >= 0.01D)
        {
            float period = 13.0F;
            float phase = ign.limbSwing - ign.limbSwingAmount * (1.0F - partialTicks) + 6.0F;
            // For non-negative phase this is a triangle wave of period 13 in [-1, 1]. Difficulty 0
            // gives (6.5-3.25)/3.25 = 1 and phase 6.5 gives -1, so the roll is ±6.5 degrees.
            float swing = (Math.abs(phase % period - period * 0.5F) - period * 0.25F) / (period * 0.25F);
            GL11.glRotatef(6.5F * swing, 0.0F, 0.0F, 1.0F);
        }
    }
	
	/**
	 * All three public renderLayer overloads cast to IronGolemEntity and route here.
	 */
	private void renderLayer(IronGolemEntity golem, double x, double y, double z, float yaw, float partialTicks)
    {
		super.doRenderLiving(golem, x, y, z, yaw, partialTicks);
    }
	
	@Override
	public final void postRender(LivingEntity entityliving, float partialTicks)
	{
		IronGolemEntity ign = (IronGolemEntity)entityliving;
		super.postRender(ign, partialTicks);
		
		if(ign.attackTimer != 0)
		{
	        GL11.glEnable(32826 /* GL_RESCALE_NORMAL */);
	        GL11.glPushMatrix();
	        // Converts the head's pitch from radians to degrees and adds 5; a pitch of 0.5 rad
	        // gives about 33.6 degrees.
	        GL11.glRotatef(5F + 180F * layerState.head.rotationX / 3.1415927F, 1.0F, 0.0F, 0.0F);
	        GL11.glTranslatef(-0.6875F, 1.25F, -0.9375F);
	        GL11.glRotatef(90F, 1.0F, 0.0F, 0.0F);
	        // The negative Y scale flips the block upside down while shrinking it to 80%.
	        GL11.glScalef(0.8F, -0.8F, 0.8F);
	        int i = ign.getBrightnessForRender(partialTicks);
	        // The packed brightness splits into low and high 16-bit halves for the lightmap
	        // coordinates; 15728880 gives 240 and 240.
	        int j = i % 65536;
	        int k = i / 65536;
	        GLState.multiTexCoord2(GLState.lightmapTexture, j, k);
	        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
	        this.bindTexture(AtlasStitcher.blockAtlasLocation);
	        this.blockRenderer.renderBlock(Blocks.stoneBlock, 0, 1.0F);
	        // Pops the matrix and disables normal rescaling, undoing the state set up above.
	        GL11.glPopMatrix();
	        GL11.glDisable(32826 /* GL_RESCALE_NORMAL */);
		}
	}
	
	public final void renderLayer(CreatureEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
		renderLayer((IronGolemEntity) entity, x, y, z, yaw, partialTicks);
	}
	
	@Override
	public final ResourceLocation getEntityTexture(Entity entity) {
		// Every entity gets the same texture.
		return DEFAULT_TEXTURE;
	}
	
	@Override
	public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderLayer((IronGolemEntity) entity, x, y, z, yaw, partialTicks);
	}
	
	@Override
	public final void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
		renderLayer((IronGolemEntity) entity, x, y, z, yaw, partialTicks);
	}

}
