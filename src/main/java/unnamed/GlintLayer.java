/*
 * Renders a SeekingEntity with a SegmentedModel, picking one of two textures and an enlarged model
 * scale from the entity's attack timer. Every doRender entry point casts to SeekingEntity and goes
 * through renderGlint, which calls the superclass doRenderLiving. getRenderPass adds an extra pass
 * for calm entities: it draws glintTexture over a slightly larger copy of the model with a
 * scrolling texture matrix, and the next pass undoes that state.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Renderer for seeking entities, with a scrolling overlay pass.
 */
public final class GlintLayer extends LivingEntityRenderer {

    private static ResourceLocation glintTexture = new ResourceLocation(CrashMessages.strings[85]);

	private int glintAlpha = 32;

	private static ResourceLocation baseTexture = new ResourceLocation(CrashMessages.strings[86]);

    public GlintLayer() {
        super(new SegmentedModel(), 1.0F);
	}

	@Override
    public final ResourceLocation getEntityTexture(Entity entity) {
        SeekingEntity seeking = (SeekingEntity) entity;
		// Examples: a count of 100 gives glintTexture; 80 gives 16, which is even, so
		// glintTexture; 75 gives 15, which is odd, so baseTexture; 0 gives baseTexture.
		int count;
		// While the counter runs, the two textures alternate every five ticks once it is 80 or lower
		if ((count = seeking.getAttackTimer()) > 0 && (count > 80 || count / 5 % 2 != 1)) {
            return glintTexture;
		} else {
            return baseTexture;
		}
	}
	
	/**
	 * Scales the model before it is rendered, shrinking it slightly while the counter runs.
	 *
	 * @param partialTicks value subtracted from the counter when computing the scale.
	 */
	@Override
    public final void preRender(LivingEntity living, float partialTicks) {
        SeekingEntity seeking = (SeekingEntity) living;
        float partial = partialTicks;
        SeekingEntity seekingRef = seeking;
		int count;
		if ((count = seeking.getAttackTimer()) > 0) {
			float scale;
			// Scale drops from 2.0 by 0.5 for every 220 ticks left. A count of 220 with partial 0
			// gives 1.5, and 110 gives 1.75. Counts above 220 give a scale below 1.5.
			GL11.glScalef(scale = 2.0F - (count - partial) / 220.0F * 0.5F, scale, scale);
		} else {
            GL11.glScalef(2.0F, 2.0F, 2.0F);
		}
	}

	/**
	 * Renders the model in a world.
	 */
    private void renderGlint(SeekingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        BossStatus.configure(entity, true);
		// When glintAlpha is not 32, it is reset and the model is replaced by a fresh
		// SegmentedModel before rendering.
		if (32 != this.glintAlpha) {
			this.glintAlpha = 32;
				this.model = new SegmentedModel();
			}

        // Calls the superclass implementation directly, so the doRenderLiving override below does
        // not recurse.
        super.doRenderLiving(entity, x, y, z, yaw, partialTicks);
    }

    public final void doRender(CreatureEntity2 entity, double x, double y, double z, float yaw, float partialTicks) {
        // An entity that is not a SeekingEntity makes this cast throw ClassCastException.
        renderGlint((SeekingEntity) entity, x, y, z, yaw, partialTicks);
    }

	@Override
    public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderGlint((SeekingEntity) entity, x, y, z, yaw, partialTicks);
    }

	@Override
    public final void doRenderLiving(LivingEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        renderGlint((SeekingEntity) entity, x, y, z, yaw, partialTicks);
    }

	@Override
    public final int getPassCount(LivingEntity living, int pass, float partialTicks) {
        // Returns -1 for every pass.
        return -1;
    }

	@Override
    public final int getRenderPass(LivingEntity living, int pass, float partialTicks) {
        SeekingEntity seeking = (SeekingEntity) living;
        float partial = partialTicks;
        int currentPass = pass;
        SeekingEntity current = seeking;
		GlintLayer renderer = this;
		if (current.isCalm()) {
			SeekingEntity calm = current;
			// For any pass of a calm entity, depth writes stay off while the entity's flag 5 is
			// set.
			GL11.glDepthMask(!current.getFlag(5));
			if (currentPass == 1) {
				// time grows by one each tick, so at time 100 the texture is shifted 1.0 in v. The
				// u shift swings with MathHelper.cosTable, scaled by 3.
				float time = current.ticksExisted + partial;
                renderer.bindTexture(glintTexture);
				// Scroll the texture matrix (5890) for the overlay pass
				GL11.glMatrixMode(5890);
				GL11.glLoadIdentity();
				GL11.glTranslatef(MathHelper.cosTable(time * 0.02F) * 3.0F, time * 0.01F, 0.0F);
				ModelPartBase overlayModel = renderer.model;
				GlintLayer rendererRef = renderer;
				// The overlay draws through outlineModel, using the same model as the main pass.
				renderer.outlineModel = overlayModel;
				GL11.glMatrixMode(5888);
				GL11.glEnable(3042);
				GL11.glColor4f(0.5F, 0.5F, 0.5F, 1.0F);
				GL11.glDisable(2896);
				GL11.glBlendFunc(1, 1);
				// A small downward shift and a 1.1 scale make the overlay shell slightly larger
				// than the body.
				GL11.glTranslatef(0.0F, -0.01F, 0.0F);
				GL11.glScalef(1.1F, 1.1F, 1.1F);
				return 1;
			}

			if (currentPass == 2) {
				// Pass 2 resets the texture matrix set up in pass 1 and flips both capabilities
				// back, so later draws are neither scrolled nor blended.
				GL11.glMatrixMode(5890);
				GL11.glLoadIdentity();
				GL11.glMatrixMode(5888);
				GL11.glEnable(2896);
				GL11.glDisable(3042);
			}
		}

		// Entities that are not calm, and passes other than 1, report -1.
		return -1;
	}
}
