/*
 * Renders the hand overlay, a periodic off-screen framebuffer pass of the world, a scrolling
 * textured quad and three wrappers around FrameRenderer.render, all driven by static GameEngine
 * state. renderBloomPass runs its pass only once every intervalDefault calls, and only when color
 * textures exist. While it runs it sets GameEngine.suppressed, which makes the three layer
 * wrappers skip and makes drawAnimatedQuad draw regardless of the pass count. It also pushes both
 * GL matrix stacks and binds its own framebuffer, then undoes each of these before returning.
 */
package unnamed;
import org.slf4j.event.Level;

import java.nio.IntBuffer;

import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;

public final class FramebufferRenderer {

	private Object holder;
	private PerlinNoise noise;
	/**
	 * Texture bound by drawAnimatedQuad for its quad.
	 */
	private static ResourceLocation resourceLocation = new ResourceLocation(
			LiteralStrings.strings[705]);
	private AppController controller;
	private MenuScreen7 menu;
	private NbtIo nbt;
	private SmokeParticle particle;
	private ResponseReader reader;

	/**
	 * Draws the held item; with depthPrepass it is drawn twice, first under GL_ALWAYS into
	 * GameEngine.savedTarget, then normally. The pass-active flag brackets both draws.
	 */
	public static void renderOverlay(HeldItemRenderer3 handRenderer, float partialTicks, boolean depthPrepass) {
		GameEngine.setPassActive(true);
		GlStateUtil.setDepthMask(true);
		if (depthPrepass) {
			GlStateUtil.setDepthFunc(519);
			GL11.glPushMatrix();
			// The current draw buffers are kept so the prepass can target savedTarget and restore
			// them exactly afterwards.
			IntBuffer buffer = GameEngine.drawBuffers;
			GameEngine.setDrawBuffers(GameEngine.savedTarget);
			GameEngine.renderingHand = true;
			handRenderer.renderItemInHand(partialTicks);
			GameEngine.renderingHand = false;
			GameEngine.setDrawBuffers(buffer);
			GL11.glPopMatrix();
		}
		// GL_LEQUAL lets the second draw pass where the prepass wrote equal depth.
		GlStateUtil.setDepthFunc(515);
		
		
		
		GL11.glColor4f( 1.0f, 1.0f, 1.0f, 1.0f);
		
		handRenderer.renderItemInHand( partialTicks);
		GameEngine.setPassActive(false);
	}

	/**
	 * The off-screen pass runs when the decremented countdown reaches zero and then reloads
	 * intervalDefault. With intervalDefault 3 it runs on every third call. With no color textures
	 * it returns before touching the countdown.
	 */
	public static void renderBloomPass(FrameRenderer renderer, float partialTicks) {
		if (GameEngine.colorCount <= 0)
			return;
		if (--GameEngine.countdown <= 0) {

			DisplayWindow display = DisplayWindow.getInstance();
			display.profiler
					.switchSection(LiteralStrings.strings[733]);

			DisplayListRenderer2 listRenderer = display.listRenderer;
			GameEngine.suppressed = true;
			GameEngine.countdown = GameEngine.intervalDefault;
			// thirdPersonView is forced to 1 for this pass and restored at the end. suppressed stays
			// true until then, and drawAnimatedQuad draws even when the pass count is zero while
			// it is set.
			GameEngine.savedSamples = display.gameSettings.thirdPersonView;
			display.gameSettings.thirdPersonView = 1;
			GameEngine.setCurrentTarget(LiteralStrings.strings[734]);
			// Projection and modelview are both pushed here and popped in reverse order at the
			// end; the push and pop counts must stay balanced.
			GL11.glMatrixMode(5889);
			GL11.glPushMatrix();
			GL11.glMatrixMode(5888);
			GL11.glPushMatrix();
			display.profiler
					.switchSection(LiteralStrings.strings[735]);
			// Rendering goes into framebufferId until defaultFramebufferId is rebound near the
			// end.
			EXTFramebufferObject.glBindFramebufferEXT(36160,
					GameEngine.framebufferId);
			GameEngine.setCurrentTarget(LiteralStrings.strings[736]);
			GameEngine.configureColorAttachment(30);
			display.profiler
					.switchSection(LiteralStrings.strings[737]);
			renderer.setupCamera(partialTicks, 2);
			GameEngine.updatePartialTicks(partialTicks);
			ProjectionHelper.update(display.currentView);
			GameEngine.setCurrentTarget(LiteralStrings.strings[737]);
			GL20.glDrawBuffers(GameEngine.drawBuffersSet);
			GameEngine.setCurrentTarget(LiteralStrings.strings[738]);
			GL11.glReadBuffer(0);
			GameEngine.setCurrentTarget(LiteralStrings.strings[739]);
			EXTFramebufferObject.glFramebufferTexture2DEXT(36160,
					36096, 3553, GameEngine.colorTextures.get(0),
					0);
			// The second attachment is made only when depth textures exist.
			if (GameEngine.depthCount != 0) {
				final int colorAttachment = 36064;
				EXTFramebufferObject.glFramebufferTexture2DEXT(36160,
						colorAttachment, 3553, GameEngine.depthTextures.get(0),
						0);
			}
			GameEngine.endPass(LiteralStrings.strings[740]);
			final float clearValue = 1.0F;
			GL11.glClearColor(clearValue, clearValue, clearValue, clearValue);
			// The depth buffer is always cleared, and the color buffer too only when depth
			// textures exist; the clear color is opaque white.
			GL11.glClear(
					GameEngine.depthCount != 0 ? 256 | 16384 : 256);
			GameEngine.setCurrentTarget(LiteralStrings.strings[735]);
			display.profiler
					.switchSection(LiteralStrings.strings[741]);
			final Frustum2 frustum = Frustum.extractFrustum();
			display.profiler
					.switchSection(LiteralStrings.strings[742]);
			final BoxFrustumCuller culler = new BoxFrustumCuller(frustum);
			final LivingEntity viewEntity = display.renderViewEntity;
			// Camera position is interpolated between ticks, e.g. prevPosX 10, posX 12,
			// partialTicks 0.25 gives 10.5.
			final double x = viewEntity.prevPosX
					+ (viewEntity.posX - viewEntity.prevPosX) * partialTicks;
			final double y = viewEntity.prevPosY
					+ (viewEntity.posY - viewEntity.prevPosY) * partialTicks;
			final double z = viewEntity.prevPosZ
					+ (viewEntity.posZ - viewEntity.prevPosZ) * partialTicks;
			culler.setCenter(x, y, z);
			GlStateUtil.setShadeModel(7425);
			GlStateUtil.enableDepthTest();
			GlStateUtil.setDepthFunc(515);
			GlStateUtil.setDepthMask(true);
			GlStateUtil.colorMask(true, true, true, true);
			GlStateUtil.disableCullFace();
			display.profiler
					.switchSection(LiteralStrings.strings[743]);
			DisplayWindow boundDisplay = display;
			display.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
			display.profiler
					.switchSection(LiteralStrings.strings[744]);
			// renderCount is bumped, then every entry that is not dirty gets cleanFlag set; dirty
			// entries keep whatever cleanFlag they had.
			++listRenderer.renderCount;
			final ChunkRenderList[] entries = listRenderer.entries;
			for (int index = 0; index < entries.length; ++index) {
				final ChunkRenderList entry = entries[index];
				if (!entry.dirty) {
					entries[index].cleanFlag = true;
				}
			}
			display.profiler
					.switchSection(LiteralStrings.strings[745]);
			display.profiler
					.switchSection(LiteralStrings.strings[746]);
			GlStateUtil.setMatrixMode(5888);
			GlStateUtil.pushMatrix();
			GlStateUtil.enableAlphaTest();
			// Index 0 is used here; index 1 is used later only when hasAuxOutput is true.
			listRenderer.findIndex(0, partialTicks);
			GameEngine.setCurrentTarget(LiteralStrings.strings[747]);
			GlStateUtil.setShadeModel(7424);
			GlStateUtil.alphaFunc(516, 0.1f);
			GlStateUtil.setMatrixMode(5888);
			GlStateUtil.popMatrix();
			GlStateUtil.pushMatrix();
			display.profiler
					.switchSection(LiteralStrings.strings[748]);
			// The optional reflective hook is given 0 before the first interpolated render; the
			// later block brackets a second render with 1 and -1.
			if (ReflectionUtil.methodRefE.isAvailable()) {
				ReflectionUtil.invokeStaticVoid(
						ReflectionUtil.methodRefE,
						0);
			}
			Lighting.enableLighting();
			listRenderer.renderWithInterpolation(viewEntity,
					culler, partialTicks);
			Lighting.disableLighting();
			GameEngine.setCurrentTarget(LiteralStrings.strings[748]);
			GlStateUtil.setMatrixMode(5888);
			GlStateUtil.popMatrix();
			GlStateUtil.setDepthMask(true);
			GlStateUtil.disableBlend();
			GlStateUtil.enableCullFace();
			GlStateUtil.setBlendDefault(770, 771, 1, 0);
			GlStateUtil.alphaFunc(516, 0.1f);
			// With two or more color textures, the current read buffer is copied (width by height)
			// into the texture on unit 5, then unit 0 is made active again.
			if (GameEngine.colorCount >= 2) {
				GlStateUtil.setTextureUnit(33989);
				GameEngine.setCurrentTarget(LiteralStrings.strings[749]);
				GL11.glCopyTexSubImage2D(3553, 0, 0, 0, 0, 0,
						GameEngine.width, GameEngine.height);
				GameEngine.setCurrentTarget(LiteralStrings.strings[750]);
				GlStateUtil.setTextureUnit(33984);
			}
			GlStateUtil.disableBlend();
			GlStateUtil.setDepthMask(true);
			display.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
			GlStateUtil.setShadeModel(7425);
			GameEngine.setCurrentTarget(LiteralStrings.strings[751]);
			GL20.glDrawBuffers(GameEngine.drawBuffersSet);
			GameEngine.setCurrentTarget(LiteralStrings.strings[752]);
			GameEngine.endPass(LiteralStrings.strings[751]);
			if (GameEngine.hasAuxOutput()) {
				display.profiler
						.switchSection(LiteralStrings.strings[753]);
				listRenderer.findIndex(1, partialTicks);
				GameEngine.setCurrentTarget(LiteralStrings.strings[753]);
			}
			if (ReflectionUtil.methodRefE.isAvailable()) {
				Lighting.enableLighting();
				ReflectionUtil.invokeStaticObject(
						ReflectionUtil.methodRefE, 1);
				listRenderer.renderWithInterpolation(viewEntity,
						culler, partialTicks);
				ReflectionUtil.invokeStaticObject(
						ReflectionUtil.methodRefE, -1);
				Lighting.disableLighting();
				GameEngine.setCurrentTarget(LiteralStrings.strings[754]);
			}
			GlStateUtil.setShadeModel(7424);
			GlStateUtil.setDepthMask(true);
			GlStateUtil.enableCullFace();
			GlStateUtil.disableBlend();
			GL11.glFlush();
			GameEngine.setCurrentTarget(LiteralStrings.strings[755]);
			// The suppressed flag and the saved thirdPersonView are restored only here, after all
			// drawing for the pass.
			GameEngine.suppressed = false;
			display.gameSettings.thirdPersonView = GameEngine.savedSamples;
			display.profiler
					.switchSection(LiteralStrings.strings[756]);
			// When mipmaps are enabled, each of the first two color and depth textures flagged for
			// mipmaps is regenerated on its own unit (4 and 5 for color, 13 and 14 for depth). Its
			// min filter becomes GL_NEAREST_MIPMAP_NEAREST if its nearest flag is set, otherwise
			// GL_LINEAR_MIPMAP_LINEAR.
			if (GameEngine.hasMipmaps) {
				if (GameEngine.colorCount > 0) {
					if (GameEngine.colorMipmaps[0]) {
						GlStateUtil.setTextureUnit(33988);
						GlStateUtil.bindTexture(GameEngine.colorTextures
								.get(0));
						GL30.glGenerateMipmap(3553);
						GL11.glTexParameteri(
								3553,
								10241,
								GameEngine.colorNearest[0] ? 9984
										: 9987);
					}
					if (GameEngine.colorCount >= 2 && GameEngine.colorMipmaps[1]) {
						GlStateUtil.setTextureUnit(33989);
						GlStateUtil.bindTexture(GameEngine.colorTextures
								.get(1));
						GL30.glGenerateMipmap(3553);
						GL11.glTexParameteri(
								3553,
								10241,
								GameEngine.colorNearest[1] ? 9984
										: 9987);
					}
					GlStateUtil.setTextureUnit(33984);
				}
				if (GameEngine.depthCount > 0) {
					if (GameEngine.depthMipmaps[0]) {
						GlStateUtil.setTextureUnit(33997);
						GlStateUtil.bindTexture(GameEngine.depthTextures
								.get(0));
						GL30.glGenerateMipmap(3553);
						GL11.glTexParameteri(
								3553,
								10241,
								GameEngine.depthNearest[0] ? 9984
										: 9987);
					}
					if (GameEngine.depthCount >= 2 && GameEngine.depthMipmaps[1]) {
						GlStateUtil.setTextureUnit(33998);
						GlStateUtil.bindTexture(GameEngine.depthTextures
								.get(1));
						GL30.glGenerateMipmap(3553);
						GL11.glTexParameteri(
								3553,
								10241,
								GameEngine.depthNearest[1] ? 9984
										: 9987);
					}
					GlStateUtil.setTextureUnit(33984);
				}
			}
			GameEngine.setCurrentTarget(LiteralStrings.strings[756]);
			// The default framebuffer, full viewport and null drawBuffers are restored before the
			// matrix pops, so later drawing goes to the screen.
			EXTFramebufferObject.glBindFramebufferEXT(36160,
					GameEngine.defaultFramebufferId);
			GL11.glViewport(0, 0, GameEngine.viewportWidth,
					GameEngine.viewportHeight);
			GameEngine.drawBuffers = null;
			DisplayWindow restoredDisplay = display;
			display.renderer2.bindTexture(AtlasStitcher.blockAtlasLocation);
			GameEngine.configureColorAttachment(7);
			GL11.glMatrixMode(5888);
			GL11.glPopMatrix();
			GL11.glMatrixMode(5889);
			GL11.glPopMatrix();
			GL11.glMatrixMode(5888);
			GameEngine.setCurrentTarget(LiteralStrings.strings[757]);
		}
	}

	/**
	 * Returns false without drawing when the pass is not suppressed and the current pass index has
	 * a zero count. Otherwise it draws one tinted quad over the unit square from (x, z) to (x+1,
	 * z+1) at height y+0.75, with lighting off during the draw, and returns true.
	 */
	public static boolean drawAnimatedQuad(final double x, final double y, final double z,
			final float partialTicks) {
		if (!GameEngine.suppressed && GameEngine.passCounts[GameEngine.passIndex] == 0)
			return false;
		GlStateUtil.disableLighting();
		Config.getBatch().bindTexture(resourceLocation);
		final QuadBatch batch = QuadBatch.INSTANCE;
		batch.begin(7);
		final long now = System.currentTimeMillis();
		// Texture scroll repeats every 100 seconds, e.g. 1234567 ms gives 34567 / 100000 =
		// 0.34567.
		final float offset = now % 100000L / 100000.0f;
		batch.setColor(0.075f, 0.15f, 0.2f, 1.0f);
		final int brightness = 15728880;
		batch.setAuxValue(brightness);
		// Each vertex samples a 0.2 by 0.2 window of the texture shifted by the same offset on
		// both axes.
		batch.addVertexWithTexture(x, y + 0.75, z + 1.0, offset + 0.0f, offset + 0.0f);
		batch.addVertexWithTexture(x + 1.0, y + 0.75, z + 1.0, offset + 0.0f,
				offset + 0.2f);
		batch.addVertexWithTexture(x + 1.0, y + 0.75, z, offset + 0.2f,
				offset + 0.2f);
		batch.addVertexWithTexture(x, y + 0.75, z, offset + 0.2f,
				offset + 0.0f);
		batch.finish();
		GlStateUtil.enableLighting();
		return true;
	}

	/**
	 * Skipped while the off-screen pass is running or when GameEngine reports blocked. Otherwise
	 * it renders the given pass with blending and the framebuffer enabled, then ends the frame and
	 * re-enables output.
	 */
	public static void renderLayerPass(final FrameRenderer renderer, final float partialTicks, final int pass) {
		if (!GameEngine.suppressed && !GameEngine.isBlocked()) {
			GameEngine.beginLayer();
			GlStateUtil.enableBlend();
			GameEngine.setFramebufferActive(true);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			renderer.render(partialTicks, pass, true, false, true);
			GameEngine.endFrame();
			GameEngine.setOutputEnabled(true);
		}
	}

	/**
	 * Same bracket as renderLayerPass but with the framebuffer disabled, no blending set up and
	 * its own blocked check. It always renders pass 2 whatever pass is given.
	 */
	public static void renderLayerPassNoDepth(final FrameRenderer renderer, final float partialTicks, final int pass) {
		boolean blocked;
		if (!GameEngine.suppressed && !(blocked = GameEngine.isLayerBlocked())) {
			GameEngine.beginLayer();
			GameEngine.setFramebufferActive(false);
			GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			renderer.render(partialTicks, 2, true, false, false);
			GameEngine.endFrame();
			GameEngine.setOutputEnabled(true);
		}
	}

	/**
	 * Only recentres the culler on the given point; nothing is drawn.
	 */
	public static void drawVertex(final BoxFrustumCuller culler, final double x, final double y,
			final double z) {
		culler.setCenter(x, y, z);
	}

	/**
	 * Checks only the suppressed flag and brackets the render between prepareLayer and
	 * finishLayer.
	 */
	public static void renderLayerSimple(final FrameRenderer renderer, final float partialTicks, final int pass) {
		if (!GameEngine.suppressed) {
			GameEngine.prepareLayer();
			renderer.render(partialTicks, pass, false, true, false);
			GameEngine.finishLayer();
		}
	}
}
