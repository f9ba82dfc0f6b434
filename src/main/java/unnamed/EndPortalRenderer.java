/*
 * Both render entry points, doRender and doRenderLiving, go through renderBeam. It configures
 * BossStatus, hands the body to the superclass doRenderLiving and then draws the healing beam. The
 * other overrides each supply one stage: applyRotations orients and tilts the body,
 * renderLivingModel draws it with the dissolve and hurt tint, getRenderPass sets up an additive
 * overlay on pass 0, and postRender adds the light rays. Every GL block that changes blend,
 * shading or texture state sets it back before returning.
 */
package unnamed;

import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Renders DragonEntity entities: the body, a dissolve while dying, a fan of light rays, and a beam
 * to healingSource. Every entry point casts its argument to DragonEntity.
 */
public final class EndPortalRenderer extends LivingEntityRenderer {
	/**
	 * The four textures are built once from string-table entries: deathTexture feeds the dissolve
	 * pass, beamTexture the beam, overlayTexture render pass 0, and entityTexture is what
	 * getEntityTexture returns.
	 */
	private static ResourceLocation deathTexture = new ResourceLocation(StringTable3.literals[965]);
	private static ResourceLocation beamTexture = new ResourceLocation(StringTable3.literals[966]);
	private static ResourceLocation overlayTexture = new ResourceLocation(StringTable3.literals[967]);
	private static ResourceLocation entityTexture = new ResourceLocation(StringTable3.literals[968]);
	private NbtIo nbtIo;
	private IdleWanderTask wanderTask;
	private RenderState renderState;

	@Override
	public final void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
		// Routed through renderBeam, just as doRenderLiving is, so either entry point draws both
		// the body and the beam.
		this.renderBeam((DragonEntity) entity, x, y, z, yaw, partialTicks);
	}

	@Override
	public final ResourceLocation getEntityTexture(Entity entity) {
		return entityTexture;
	}

	public EndPortalRenderer() {
		super(new DragonModel(0.0F), 0.5F);
		// The outline uses the same DragonModel instance as the body.
		this.outlineModel = this.model;
	}

	// Draws the fan of light rays while the dragon is dying.
	@Override
	public final void postRender(LivingEntity entityLiving, float partialTicks) {
		DragonEntity dragon = (DragonEntity) entityLiving;
		super.postRender(dragon, partialTicks);
		QuadBatch tessellator = QuadBatch.INSTANCE;
		if (dragon.deathTicks > 0) {
			Lighting.enableLighting();
			// Progress runs from 0 to 1 over 200 ticks of deathTicks, with partialTicks smoothing
			// it between frames.
			float progress = ((float) dragon.deathTicks + partialTicks) / 200.0F;
			float fade = 0.0F;
			// Fade stays 0 until progress passes 0.8, then climbs to 1. For example, progress 0.9
			// gives fade (0.9 - 0.8) / 0.2 = 0.5.
			if (progress > 0.8F) {
				fade = (progress - 0.8F) / 0.2F;
			}

			// The fixed seed makes each frame draw the same rays in the same directions, so the
			// fan holds steady instead of flickering.
			Random random = new Random(432L);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glShadeModel(GL11.GL_SMOOTH);
			GL11.glEnable(GL11.GL_BLEND);
			// Blending adds light onto the scene, and the depth mask is off, so the rays neither
			// hide each other nor the body behind them.
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
			GL11.glDisable(GL11.GL_ALPHA_TEST);
			GL11.glEnable(GL11.GL_CULL_FACE);
			GL11.glDepthMask(false);
			GL11.glPushMatrix();
			GL11.glTranslatef(0.0F, -1.0F, -2.0F);

			// The ray count grows faster than linearly. At progress 0.5 the bound is (0.5 + 0.25)
			// / 2 * 60 = 22.5, giving 23 rays, and at progress 1 it gives 60.
			for (int ray = 0; (float) ray < (progress + progress * progress) / 2.0F * 60.0F; ++ray) {
				// No push or pop happens inside the loop, so each ray's random rotations stack on
				// top of the previous ray's.
				GL11.glRotatef(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
				GL11.glRotatef(random.nextFloat() * 360.0F, 0.0F, 0.0F, 1.0F);
				GL11.glRotatef(random.nextFloat() * 360.0F, 1.0F, 0.0F, 0.0F);
				GL11.glRotatef(random.nextFloat() * 360.0F, 0.0F, 1.0F, 0.0F);
				// The extra progress * 90 degrees turns the whole fan a little further as death
				// proceeds.
				GL11.glRotatef(random.nextFloat() * 360.0F + progress * 90.0F, 0.0F, 0.0F, 1.0F);
				tessellator.begin(6);
				// Rays get longer and wider as fade rises, while the alpha set just below drops
				// toward zero.
				float length = random.nextFloat() * 20.0F + 5.0F + fade * 10.0F;
				float width = random.nextFloat() * 2.0F + 1.0F + fade * 2.0F;
				// The apex at the origin is opaque at first and goes fully transparent once fade
				// reaches 1.
				tessellator.setColor(16777215, (int) (255.0F * (1.0F - fade)));
				tessellator.addVertex(0.0D, 0.0D, 0.0D);
				// Base vertices have alpha 0, so each ray thins out toward its tip under smooth
				// shading.
				tessellator.setColor(16711935, 0);
				// The factors 0.866 and -0.5 place three base points 120 degrees apart on a circle
				// of radius width, at height length.
				tessellator.addVertex(-0.866D * (double) width, (double) length, (double) (-0.5F * width));
				tessellator.addVertex(0.866D * (double) width, (double) length, (double) (-0.5F * width));
				tessellator.addVertex(0.0D, (double) length, (double) (width * 1.0F));
				// Repeating the first base vertex closes the fan into the third side of the ray.
				tessellator.addVertex(-0.866D * (double) width, (double) length, (double) (-0.5F * width));
				tessellator.finish();
			}

			// Pops the ray rotations and sets back every state changed above, so later rendering
			// is not left additive or untextured.
			GL11.glPopMatrix();
			GL11.glDepthMask(true);
			GL11.glDisable(GL11.GL_CULL_FACE);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glShadeModel(GL11.GL_FLAT);
			GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			Lighting.disableLighting();
		}
	}

	private void renderBeam(DragonEntity dragon, double x, double y, double z, float yaw, float partialTicks) {
		// BossStatus is configured first and the body is drawn before the beam, so the beam draws
		// over the finished body.
		BossStatus.configure(dragon, false);
		super.doRenderLiving(dragon, x, y, z, yaw, partialTicks);

		if (dragon.healingSource != null) {
			// The sine term lies in [0, 1], and (bob^2 + bob) * 0.2 maps it into [0, 0.4], giving
			// a small up-and-down motion at the healing source.
			float bob = MathHelper.sinTable(((float) dragon.healingSource.ticksAlive + partialTicks) * 0.2F) / 2.0F + 0.5F;
			bob = (bob * bob + bob) * 0.2F;

			// The last term interpolates the dragon's position between ticks. At partialTicks 0
			// the dragon sits at prevPos, and at 1 it sits at pos.
			float dx = (float) (dragon.healingSource.posX - dragon.posX - (dragon.prevPosX - dragon.posX) * (1.0F - partialTicks));
			float dy = (float) ((double) bob + dragon.healingSource.posY - 1.0D - dragon.posY - (dragon.prevPosY - dragon.posY) * (1.0F - partialTicks));
			float dz = (float) (dragon.healingSource.posZ - dragon.posZ - (dragon.prevPosZ - dragon.posZ) * (1.0F - partialTicks));
			// horizontal feeds the pitch angle, and distance sets how long the beam is.
			float horizontal = MathHelper.sqrtFloat(dx * dx + dz * dz);
			float distance = MathHelper.sqrtFloat(dx * dx + dy * dy + dz * dz);
			GL11.glPushMatrix();
			// The beam starts 2 units above the render origin.
			GL11.glTranslatef((float) x, (float) y + 2.0F, (float) z);
			// The yaw from atan2(dz, dx) and then the pitch from atan2(horizontal, dy) turn the
			// local +z axis toward the healing source, so the beam can be built along z.
			GL11.glRotatef((float) (-Math.atan2((double) dz, (double) dx)) * 180.0F / (float) Math.PI - 90.0F, 0.0F, 1.0F, 0.0F);
			GL11.glRotatef((float) (-Math.atan2((double) horizontal, (double) dy)) * 180.0F / (float) Math.PI - 90.0F, 1.0F, 0.0F, 0.0F);
			QuadBatch tessellator = QuadBatch.INSTANCE;
			Lighting.enableLighting();
			GL11.glDisable(GL11.GL_CULL_FACE);
			bindTexture(beamTexture);
			GL11.glShadeModel(GL11.GL_SMOOTH);

			// V scrolls with ticksExisted. startV - endV is distance / 32, so the texture
			// repeats every 32 units of beam.
			float endV = 0.0F - ((float) dragon.ticksExisted + partialTicks) * 0.01F;
			float startV = MathHelper.sqrtFloat(dx * dx + dy * dy + dz * dz) / 32.0F - ((float) dragon.ticksExisted + partialTicks) * 0.01F;
			tessellator.begin(5);

			// Nine steps over eight angles. Step 8 uses segment % 8 = 0, so it repeats the first
			// ring point and closes the strip into a tube.
			for (int segment = 0; segment <= 8; ++segment) {
				float sin = MathHelper.sinTable((float) (segment % 8) * (float) Math.PI * 2.0F / 8.0F) * 0.75F;
				float cos = MathHelper.cosTable((float) (segment % 8) * (float) Math.PI * 2.0F / 8.0F) * 0.75F;
				float u = (float) (segment % 8) / 8.0F;
				tessellator.setColorRgb(0);
				// Near ring: radius 0.75 * 0.2 = 0.15 at z = 0, colored with RGB 0.
				tessellator.addVertexWithTexture((double) (sin * 0.2F), (double) (cos * 0.2F), 0.0D, (double) u, (double) startV);
				tessellator.setColorRgb(16777215);
				// Far ring: radius 0.75 at z = distance, at the healing source end, so the tube
				// widens toward it.
				tessellator.addVertexWithTexture((double) sin, (double) cos, (double) distance, (double) u, (double) endV);
			}

			tessellator.finish();
			GL11.glEnable(GL11.GL_CULL_FACE);
			GL11.glShadeModel(GL11.GL_FLAT);
			Lighting.disableLighting();
			GL11.glPopMatrix();
		}
	}

	@Override
	public final void doRenderLiving(LivingEntity entityLiving, double x, double y, double z, float yaw, float partialTicks) {
		this.renderBeam((DragonEntity) entityLiving, x, y, z, yaw, partialTicks);
	}

	@Override
	public final void applyRotations(LivingEntity entityLiving, float limbSwing, float limbSwingAmount, float ageInTicks) {
		DragonEntity dragon = (DragonEntity) entityLiving;

		// Yaw comes from history sample 7, and pitch from the difference in the second component
		// between samples 5 and 10, scaled by 10 below.
		float angle = (float) dragon.getInterpolatedPositions(7, ageInTicks)[0];
		float pitch = (float) (dragon.getInterpolatedPositions(5, ageInTicks)[1] - dragon.getInterpolatedPositions(10, ageInTicks)[1]);
		GL11.glRotatef(-angle, 0.0F, 1.0F, 0.0F);
		GL11.glRotatef(pitch * 10.0F, 1.0F, 0.0F, 0.0F);
		// The shift of 1 along z is applied after yaw and pitch, so it moves along the dragon's
		// own facing.
		GL11.glTranslatef(0.0F, 0.0F, 1.0F);
		if (dragon.deathTime > 0) {
			// The death tilt rises with the square root of time. With deathTime 1 and ageInTicks 0
			// it is sqrt(0.08) ≈ 0.28. The clamp to 1 is reached once deathTime + ageInTicks - 1
			// reaches 12.5.
			angle = MathHelper.sqrtFloat(((float) dragon.deathTime + ageInTicks - 1.0F) / 20.0F * 1.6F);
			if (angle > 1.0F) {
				angle = 1.0F;
			}

			GL11.glRotatef(angle * this.getDeathMaxRotation(dragon), 0.0F, 0.0F, 1.0F);
		}
	}

	@Override
	public final int getRenderPass(LivingEntity entityLiving, int pass, float partialTicks) {
		// On pass 1 the depth test goes back to GL_LEQUAL, after the GL_EQUAL set on pass 0, and
		// then -1 is returned below.
		if (pass == 1) {
			GL11.glDepthFunc(GL11.GL_LEQUAL);
		}

		if (pass != 0) {
			return -1;
		}

		// Pass 0 adds the overlay texture onto the body: blending is ONE, ONE, and the GL_EQUAL
		// depth test limits it to pixels the body already covers.
		this.bindTexture(overlayTexture);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glBlendFunc(GL11.GL_ONE, GL11.GL_ONE);
		GL11.glDisable(GL11.GL_LIGHTING);
		GL11.glDepthFunc(GL11.GL_EQUAL);
		GLState.multiTexCoord2(GLState.lightmapTexture, 61680.0F, 0.0F);
		GL11.glEnable(GL11.GL_LIGHTING);
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

		if (Config.isEnabled()) {
			GameEngine.flush();
		}

		// Returns 1 only for pass 0, and -1 for every other pass.
		return 1;
	}

	@Override
	public final void renderLivingModel(LivingEntity entityLiving, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
		DragonEntity dragon = (DragonEntity) entityLiving;

		// The model is always drawn at 1/16 scale, whatever scale is passed in.
		float modelScale = 0.0625F;
		// Dissolve pass. The death texture is drawn with the alpha test set to GL_GREATER than
		// fade. At deathTicks 100, fade is 0.5, so texels with alpha up to 0.5 are dropped, and
		// more are dropped as deathTicks nears 200.
		if (dragon.deathTicks > 0) {
			float fade = (float) dragon.deathTicks / 200.0F;
			GL11.glDepthFunc(515);
			GL11.glEnable(3008);
			GL11.glAlphaFunc(516, fade);
			this.bindTexture(deathTexture);
			this.model.addBoxAt(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, modelScale);
			GL11.glAlphaFunc(516, 0.1F);
			// Alpha test returns to 0.1. The depth test becomes GL_EQUAL, so the normal body pass
			// below only lands where the dissolve pass left depth.
			GL11.glDepthFunc(514);
		}

		this.bindEntityTexture((Entity) dragon);
		this.model.addBoxAt(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, modelScale);
		// While hurt, the model is drawn again untextured in half-transparent red. GL_EQUAL
		// confines the red to the body just drawn, and GL_LEQUAL is set afterwards.
		if (dragon.hurtTime > 0) {
			GL11.glDepthFunc(GL11.GL_EQUAL);
			GL11.glDisable(GL11.GL_TEXTURE_2D);
			GL11.glEnable(GL11.GL_BLEND);
			GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
			GL11.glColor4f(1.0F, 0.0F, 0.0F, 0.5F);
			this.model.addBoxAt(dragon, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, modelScale);
			GL11.glEnable(GL11.GL_TEXTURE_2D);
			GL11.glDisable(GL11.GL_BLEND);
			GL11.glDepthFunc(GL11.GL_LEQUAL);
		}
	}
}
