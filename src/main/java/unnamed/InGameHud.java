/*
 * Draws the in-game heads-up display once per frame through renderGameOverlay, which paints in a
 * fixed order: full-screen vignette, helmet and swing overlays, the scaled hotbar and crosshair,
 * the boss bar, the armor, health, food and air rows, the hotbar items, the sleep fade, the
 * experience or jump bar, the item tooltip, the debug text, the posted render events, the overlay
 * message, the chat and the player list. vignetteBrightness carries over between frames and eases
 * toward a target. updateCounter, highlightTicks and overlayMessageTicks are public counters that
 * this class reads but does not advance, and setOverlayMessage arms the overlay message. Each GL
 * matrix push in the render pass is paired with a pop. The pass reads minecraft.player and
 * minecraft.world without null checks, so both must be set before it runs.
 */
package unnamed;

import java.awt.Color;
import java.util.List;
import java.util.Random;

import org.lwjgl.opengl.GL11;

/**
 * Inherits zLevel, drawTexturedQuad, drawRect, drawString and backgroundTexture from DrawUtils,
 * and every quad here is drawn through them.
 */
public final class InGameHud extends DrawUtils {

    /**
     * Bound for the full-screen vignette quad, whatever its name says.
     */
    private static ResourceLocation iconsTexture = new ResourceLocation(LiteralStrings.strings[724]);

    private ConfigManager hudConfig;

    /**
     * The window object through which the player, world, settings, profiler, fonts and textures
     * are all reached.
     */
    public DisplayWindow minecraft;

    /**
     * One renderer shared by every instance. It is created in the static block below.
     */
    private static EntityItemRenderer itemRenderer;

    /**
     * Paired with highlightTicks: the render pass shows this stack's display name only while
     * highlightTicks is positive and the stack is non-null.
     */
    public ItemStack highlightedStack;

    /**
     * Reseeded each frame from updateCounter, so the jitter of hearts and food icons is the same
     * in every frame that shares one counter value.
     */
    private Random rand;

    private TaskHub taskHub;

    /**
     * Static switch that adds one fixed line of text near the bottom-left corner. It is separate
     * from the game setting with the same name.
     */
    public static boolean showDebugInfo;

    public ChatPanel chatGui;

    /**
     * Tooltip fade counter. The alpha is highlightTicks * 256 / 10, capped at 255.
     */
    public int highlightTicks;

    private String overlayMessage;

    /**
     * Remaining life of overlayMessage, in the same units as partialTicks. The message is drawn
     * only while this is above zero.
     */
    public int overlayMessageTicks;

    private ClickGuiScreen overlayMessageRainbow;

    /**
     * When true, the overlay message colour cycles through hues as the ticks run down, instead of
     * staying white.
     */
    private boolean overlayMessageRainbowEnabled;

    /**
     * Bound for the pumpkin-helmet overlay quad.
     */
    private static ResourceLocation colorLookup = new ResourceLocation(LiteralStrings.strings[922]);

    /**
     * Starts at 1.0 and moves 1% of the way toward the frame's target brightness on each call, so
     * a sudden change fades in over many frames.
     */
    private float vignetteBrightness;

    private TextureManager2 textureHolder;

    /**
     * Texture used for the hotbar strip and the selected-slot frame.
     */
    private static ResourceLocation widgetsTexture = new ResourceLocation(ClientStrings.stringTable[10]);

    /**
     * Frame or tick counter that drives the random seed, the regeneration heart bob, the food
     * shake timing and the chat drawing.
     */
    public int updateCounter;

    private Object bridgeHandle;

    /**
     * The overlay message starts as a shared string, with no ticks left, so nothing shows until
     * setOverlayMessage is called.
     */
    public InGameHud(DisplayWindow minecraftIn) {
        this.rand = new Random();
        this.overlayMessage = SharedStrings.strings[3];
        this.vignetteBrightness = 1.0F;

        this.minecraft = minecraftIn;

        // The chat panel is bound to the same window and is drawn near the end of each overlay
        // pass.
        this.chatGui = new ChatPanel(minecraftIn);
    }

    /**
     * Draws one main inventory slot at a GUI position. An empty (null) slot draws nothing.
     */
    private void renderHotbarItem(int index, int xPos, int yPos, float partialTicks) {
        ItemStack itemstack;

        if ((itemstack = this.minecraft.player.inventory2.mainSlots[index]) != null) {

            // pickupHandler works as a countdown. While it is still positive after subtracting
            // partialTicks, the item is squashed around the point (xPos+8, yPos+12). For example,
            // pickupHandler 5 with partialTicks 0 gives f1 = 2, which scales x by 0.5 and y by
            // 1.5.
            if (itemstack.pickupHandler - partialTicks > 0.0F) {

                GL11.glPushMatrix();

                float f1 = 1.0F + (itemstack.pickupHandler - partialTicks) / 5.0F;
                // Translating to the pivot, scaling and then translating back makes the scale act
                // about the icon's centre instead of the screen origin.
                GL11.glTranslatef((xPos + 8), (yPos + 12), 0.0F);

                GL11.glScalef(1.0F / f1, (f1 + 1.0F) / 2.0F, 1.0F);

                GL11.glTranslatef(-(xPos + 8), -(yPos + 12), 0.0F);
            }

            itemRenderer.renderItemAndEffectIntoGUI(this.minecraft.fontRenderer2, this.minecraft.renderer2, itemstack, xPos, yPos);

            // This repeats the push test with the same inputs, so the pop stays paired with the
            // push above as long as rendering the item leaves pickupHandler unchanged.
            if (itemstack.pickupHandler - partialTicks > 0.0F) {
                GL11.glPopMatrix();
            }
            // This second draw happens after the pop, so it is never affected by the squash scale.
            itemRenderer.renderItemIntoGUI(this.minecraft.fontRenderer2, this.minecraft.renderer2, itemstack, xPos, yPos);
        }
    }

    /**
     * Renders the whole HUD for one frame. partialTicks interpolates the animated values between
     * ticks.
     */
    public final void renderGameOverlay(float partialTicks) {
        DownscaleCalculator ui = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this.minecraft
                .displayHeight);
        // i is the scaled screen width and j, taken from getDivisor, is used as the scaled screen
        // height for every full-screen quad and every bottom-anchored element.
        int i = ui.getWidth();
        int j = ui.getDivisor();
        FontRenderer fontrenderer = this.minecraft.fontRenderer2;

        // Sets up the 2D overlay projection. Every coordinate below is in scaled screen units.
        this.minecraft.sceneRenderer.setupOverlayRendering();

        GL11.glEnable(3042);

        CameraTargetModule cameraTarget = ClientContext.getInstance().modules.cameraTarget;
        boolean cameraTargetEnabled = cameraTarget.isEnabled();
        // The vignette draws while in game, or whenever the camera-target module is enabled in the
        // strings[580] mode.
        if (DisplayWindow.isInGame() || (cameraTarget.mode.getValue().equals(SharedStrings.strings[580]) && cameraTargetEnabled)) {

            float f1 = this.minecraft.player.getBrightness(partialTicks);

            float m = ((Float) cameraTarget.brightness.getValue())
                    / 100;
            float calcBright;
            // In the strings[580] mode the module's brightness percentage is the target. Otherwise
            // the target is 1 minus the player's brightness, so darker surroundings give a larger
            // value.
            if (cameraTarget.mode.getValue().equals(SharedStrings.strings[580]) && cameraTarget.isEnabled()) {
                calcBright = m;
            } else {
                calcBright = 1 - f1;
            }

            float threshold = 0;
            float jump = 1;
            // The strings[581] mode clamps the target between the min and max percentages and
            // scales it by the multiplier. The defaults 0 and 1 keep every other mode within [0,
            // 1].
            if (cameraTarget.mode.getValue().equals(SharedStrings.strings[581]) && cameraTarget.isEnabled()) {
                threshold = cameraTarget.minBrightness.getFloatValue()
                        / 100;
                jump = cameraTarget.maxBrightness.getFloatValue()
                        / 100;
                // If min exceeds max, max is raised to min for later frames, but this frame still
                // clamps with the old values. With min 60 and max 40 the target is first raised to
                // 0.6 and then cut to 0.4.
                if (threshold > jump) {
                    cameraTarget.maxBrightness.setValue(Float.valueOf(cameraTarget.minBrightness.getFloatValue()));
                }
                calcBright *= cameraTarget.brightnessMultiplier.getFloatValue();
            }

            if (calcBright < threshold) {
                calcBright = threshold;
            }
            if (calcBright > jump) {
                calcBright = jump;
            }

            // eases the vignette towards the target brightness
            this.vignetteBrightness += (((double) calcBright - (double) this.vignetteBrightness) * 0.01D);

            // Depth writes are turned off around the quad and turned back on after finish(), so
            // the overlay does not block later drawing. Colour is reset to white afterwards.
            GL11.glDisable(2929);
            GL11.glDepthMask(false);
            GLState.blendFunc(0, 769, 1, 0);
            GL11.glColor4f(this.vignetteBrightness, this.vignetteBrightness, this.vignetteBrightness, 1.0F);
            this.minecraft.getTextureManager().bindTexture(iconsTexture);
            QuadBatch tessellator = QuadBatch.INSTANCE;
            tessellator.beginQuads();
            // Four corners span (0,0) to (i,j) at z -90, with texture coordinates 0..1, so the
            // texture stretches over the whole screen.
            tessellator.addVertexWithTexture(0.0D, j, -90.0D, 0.0D, 1.0D);
            tessellator.addVertexWithTexture(i, j, -90.0D, 1.0D, 1.0D);
            tessellator.addVertexWithTexture(i, 0.0D, -90.0D, 1.0D, 0.0D);
            tessellator.addVertexWithTexture(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
            tessellator.finish();
            GL11.glDepthMask(true);
            GL11.glEnable(2929);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Resets the blend function that the vignette changed, before the next overlays are drawn.
        GLState.blendFunc(770, 771, 1, 0);

        // Only armorSlots[3] is checked for the pumpkin overlay.
        ItemStack itemstack = this.minecraft.player.inventory2.armorSlots[3];

        // The pumpkin overlay is drawn when the camera-target module is off, or when its
        // pumpkinOverlay option is true.
        boolean drawPumpkin = !cameraTargetEnabled || ((Boolean) cameraTarget.pumpkinOverlay
                .getValue()).booleanValue();

        // Drawn only in first-person view (thirdPersonView 0) and only when the slot holds the
        // pumpkin block's item.
        if (this.minecraft.gameSettings.thirdPersonView == 0 && (itemstack != null) && (itemstack
                .getItem() == Item.fromSource(Blocks.pumpkin)) && drawPumpkin) {

            GL11.glDisable(2929);
            GL11.glDepthMask(false);
            GLState.blendFunc(770, 771, 1, 0);

            // With the module enabled, pumpkinOpacity is a percentage, so 50 gives alpha 0.5.
            if (ClientContext.getInstance().modules.cameraTarget.isEnabled()) {
                GL11.glColor4f(1.0F, 1.0F, 1.0F,
                        ((Float) ClientContext.getInstance().modules.cameraTarget.pumpkinOpacity
                                .getValue()).floatValue() / 100);
            } else {
                GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            }

            GL11.glDisable(3008);

            this.minecraft.getTextureManager().bindTexture(colorLookup);
            QuadBatch tessellator = QuadBatch.INSTANCE;
            tessellator.beginQuads();
            tessellator.addVertexWithTexture(0.0D, j, -90.0D, 0.0D, 1.0D);
            tessellator.addVertexWithTexture(i, j, -90.0D, 1.0D, 1.0D);
            tessellator.addVertexWithTexture(i, 0.0D, -90.0D, 1.0D, 0.0D);
            tessellator.addVertexWithTexture(0.0D, 0.0D, -90.0D, 0.0D, 0.0D);
            tessellator.finish();
            GL11.glDepthMask(true);
            GL11.glEnable(2929);
            GL11.glEnable(3008);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        float f1;

        // f1 is interpolated from prevSwingAmount toward swingProgress2 by partialTicks. The
        // overlay is skipped while nausea is active or when f1 is not positive.
        if (!this.minecraft.player.isPotionActive(StatusEffect.nausea) && (
                (f1 = this.minecraft.player.prevSwingAmount + (this.minecraft.player.swingProgress2
                        - this.minecraft.player.prevSwingAmount) * partialTicks)) > 0.0F) {

            float portalAlpha = f1;
            // Below 1 the alpha is f^4 * 0.8 + 0.2, so 0.5 gives 0.0625 and then 0.25. Values of 1
            // or more are used as they are.
            if (portalAlpha < 1.0F) {
                portalAlpha = portalAlpha * portalAlpha;
                portalAlpha = portalAlpha * portalAlpha;
                portalAlpha = portalAlpha * 0.8F + 0.2F;
            }

            GL11.glDisable(3008);
            GL11.glDisable(2929);
            GL11.glDepthMask(false);
            GLState.blendFunc(770, 771, 1, 0);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, portalAlpha);
            BlockStateValue portalIcon = Blocks.portal.getIcon(1);
            // The portal icon is drawn from the block atlas, so the quad uses that icon's UV
            // rectangle instead of 0..1.
            this.minecraft.getTextureManager().bindTexture(AtlasStitcher.blockAtlasLocation);
            float minU = portalIcon.getMinU();
            float minV = portalIcon.getMinV();
            float maxU = portalIcon.getMaxU();
            float maxV = portalIcon.getMaxV();
            QuadBatch tessellator = QuadBatch.INSTANCE;
            tessellator.beginQuads();
            tessellator.addVertexWithTexture(0.0D, j, -90.0D, minU, maxV);
            tessellator.addVertexWithTexture(i, j, -90.0D, maxU, maxV);
            tessellator.addVertexWithTexture(i, 0.0D, -90.0D, maxU, minV);
            tessellator.addVertexWithTexture(0.0D, 0.0D, -90.0D, minU, minV);
            tessellator.finish();
            GL11.glDepthMask(true);
            GL11.glEnable(2929);
            GL11.glEnable(3008);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        }

        // Base HUD scale, chosen by the secondaryFont option. The four matching values give 0.5,
        // 1, 1.5 or 2 divided by the client scale factor, and any other value keeps 1.0.
        float progress = 1.0F;

        String animation = ClientContext.getInstance().state.secondaryFont.getStringValue();

        if (animation.equals(ClientStrings.stringTable[161])) {
            progress = 1.0F * (0.5F / ClientContext.getScaleFactor());
        } else if (animation.equals(ClientStrings.stringTable[162])) {
            progress = 1.0F / ClientContext.getScaleFactor();
        } else if (animation.equals(ClientStrings.stringTable[163])) {
            progress = 1.0F * (1.5F / ClientContext.getScaleFactor());
        } else if (animation.equals(ClientStrings.stringTable[164])) {
            progress = 1.0F * (2.0F / ClientContext.getScaleFactor());
        }

        // Final scale. For example, option 162 with scale factor 2 and secondaryFontScale 1 gives
        // size 0.5.
        float size = progress * ClientContext.getInstance().state.secondaryFontScale.getFloatValue();
        GL11.glColor4f(1, 1, 1, 1);
        this.minecraft.getTextureManager().bindTexture(widgetsTexture);

        PlayerInventory playerInventory = this.minecraft.player.inventory2;

        // Puts the hotbar quads at depth -90. It is reset to 0 at the end of the pass.
        this.zLevel = -90.0F;

        GL11.glPushMatrix();

        GL11.glScalef(size, size, size);

        // Positions are divided by size before glScalef multiplies them back, so the 182x22 strip
        // stays centred at i/2 and 22 units above the bottom at any scale.
        this.drawTexturedQuad(i / 2 / size - 91.0F, j / size - 22.0F, 0.0F, 0.0F, 182, 22);
        // The 24x22 selector frame moves 20 units per slot and sits one unit up and left of the
        // strip.
        this.drawTexturedQuad(i / 2 / size - 91.0F - 1.0F + playerInventory.currentSlot * 20, j / size - 22.0F - 1.0F, 0.0F, 22.0F, 24, 22);

        GL11.glPopMatrix();

        // The crosshair module draws at the screen centre when enabled. Otherwise a 16x16 icon is
        // drawn with a special blend function, and the standard blend is restored right after.
        if (ClientContext.getInstance().modules.crosshair.isEnabled()) {
            ClientContext.getInstance().modules.crosshair.draw(i / 2, j / 2, true);
        } else {

            this.minecraft.getTextureManager().bindTexture(backgroundTexture);

            GL11.glEnable(3042);
            GL11.glEnable(3008);
            GLState.blendFunc(775, 769, 1, 0);
            this.drawTexturedQuad(i / 2 - 7, j / 2 - 7, 0.0F, 0.0F, 16, 16);
            GLState.blendFunc(770, 771, 1, 0);
        }

        this.minecraft.profiler.startSection(LiteralStrings.strings[886]);

        // The boss bar is drawn only when the module is both enabled and not hidden. It is centred
        // 91 units left of mid-width, at y 12.
        if (!ClientContext.getInstance().modules.bossBar.isHidden() && ClientContext.getInstance()
                .modules.bossBar.isEnabled()) {
            DownscaleCalculator l = new DownscaleCalculator(this.minecraft, this.minecraft.displayWidth, this
                    .minecraft.displayHeight);
            ClientContext.getInstance().modules.bossBar.renderText(BossStatus.bossName, BossStatus.healthScale, l
                    .getWidth() / 2 - 91, 12);
        }

        this.minecraft.profiler.endSection();
        // Matrix for the status rows. It is popped after them even when the controller is inactive
        // and nothing is scaled.
        GL11.glPushMatrix();

        if (this.minecraft.playerController.isActive()) {
            // Hearts blink in three-tick steps, and only while hurtResistantTime is at least 10. A
            // value of 10 gives 3 % 2 = 1, so the hearts are lit, while 12 gives 4 % 2 = 0, so
            // they are not.
            boolean highlight = this.minecraft.player.hurtResistantTime / 3 % 2 == 1;

            GL11.glScalef(size, size, size);

            if (this.minecraft.player.hurtResistantTime < 10) {
                highlight = false;
            }

            int health = MathHelper.ceilFloat(this.minecraft.player.getHealth());
            int k = MathHelper.ceilFloat(this.minecraft.player.prevHealth);

            // Seeding from the counter keeps the random heart and food jitter fixed across all
            // frames that share the same updateCounter.
            this.rand.setSeed(this.updateCounter * 312871);
            FoodStats foodStats = this.minecraft.player.getFoodStats();
            int p = foodStats.getFoodLevel();
            int q = foodStats.previousFoodLevel;
            ModifiableAttribute iattributeinstance1 = this.minecraft.player.getAttribute(AttributeSerializer.maxHealth);
            // Left edge r, right edge right and base row t, in scaled units, spanning the 182-wide
            // hotbar.
            int r = (int) (i / 2 / size) - 91;
            int right = (int) (i / 2 / size) + 91;
            int t = (int) (j / size) - 39;
            float f2 = (float) iattributeinstance1.getAttributeValue();
            float absorbing = this.minecraft.player.getAbsorptionAmount();
            // u is the number of heart rows, ceil((max + absorption) / 20). The row spacing v
            // shrinks as rows are added but never goes below 3. With max 20 and no absorption, u =
            // 1, v = 11 and the armor row y is t - 10. With 20 absorption, u = 2, v = 10 and y is
            // t - 20.
            int u = MathHelper.ceilFloat((f2 + absorbing) / 2.0F / 10.0F);
            int v = Math.max(10 - (u - 2), 3);
            int y = t - (u - 1) * v - 10;
            float absorb = absorbing;
            int aff = this.minecraft.player.getArmorTotal();
            int ai = -1;
            // Under regeneration, one heart index cycles through 0..ceil(max+5)-1 with
            // updateCounter, and that heart is lifted 2 units.
            if (this.minecraft.player.isPotionActive(StatusEffect.regeneration)) {
                ai = this.updateCounter % MathHelper.ceilFloat(f2 + 5.0F);
            }

            this.minecraft.profiler.startSection(LiteralStrings.strings[644]);

            // Ten armor icons, each worth 2 points, drawn only when armor is positive. With armor
            // 5, icons 0 and 1 are full, icon 2 is half and the rest are empty.
            for (int aj = 0; aj < 10; ++aj) {
                if (aff > 0) {
                    int ak = r + aj * 8;

                    if (aj * 2 + 1 < aff) {
                        this.drawTexturedQuad(ak, y, 34.0F, 9.0F, 9, 9);
                    }

                    if (aj * 2 + 1 == aff) {
                        this.drawTexturedQuad(ak, y, 25.0F, 9.0F, 9, 9);
                    }

                    if (aj * 2 + 1 > aff) {
                        this.drawTexturedQuad(ak, y, 16.0F, 9.0F, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.switchSection(LiteralStrings.strings[729]);

            // Total heart count, ceil((max + absorption) / 2). The loop runs from the highest
            // index down, so absorption is used up on the top hearts first.
            int getAbsorb = MathHelper.ceilFloat((f2 + absorb) / 2.0F);

            for (int aj = getAbsorb - 1; aj >= 0; --aj) {
                int ak = 16;

                // Poison or wither shifts the heart texture column. Poison takes precedence.
                if (this.minecraft.player.isPotionActive(StatusEffect.poison)) {
                    ak += 36;
                } else if (this.minecraft.player.isPotionActive(StatusEffect.wither)) {
                    ak += 72;
                }

                int al = 0;

                if (highlight) {
                    al = 1;
                }

                // Hearts 0 to 9 go on row 0 and hearts 10 to 19 on row 1. Each row is v units
                // above the previous one.
                int am = MathHelper.ceilFloat((float) (aj + 1) / 10.0F) - 1;
                int an = r + aj % 10 * 8;
                int ao = t - am * v;

                // At 4 health or less each heart jitters down by 0 or 1 unit, from the seeded
                // random.
                if (health <= 4) {
                    ao += this.rand.nextInt(2);
                }

                if (aj == ai) {
                    ao -= 2;
                }

                int ap = 0;

                // A true isActive() on the world info switches to the icon row at v 45 for every
                // heart quad.
                if (this.minecraft.world.worldInfo().isActive()) {
                    ap = 5;
                }

                // The empty heart container is drawn first. The highlight variant is 9 units to
                // the right.
                this.drawTexturedQuad(an, ao, 16 + al * 9, 9 * ap, 9, 9);

                // While blinking, the previous health value k is drawn under the current one, so
                // recent damage shows as flashing hearts.
                if (highlight) {
                    if (aj * 2 + 1 < k) {
                        this.drawTexturedQuad(an, ao, ak + 54, 9 * ap, 9, 9);
                    }

                    if (aj * 2 + 1 == k) {
                        this.drawTexturedQuad(an, ao, ak + 63, 9 * ap, 9, 9);
                    }
                }

                if (absorb > 0.0F) {
                    // Only the first absorption heart drawn, which is the topmost, becomes a half
                    // heart, and only when the total absorption is odd. Each heart uses up 2
                    // points, so absorption 3 gives one half heart and then one full heart.
                    if (absorb == absorbing && absorbing % 2.0F == 1.0F) {
                        this.drawTexturedQuad(an, ao, ak + 153, 9 * ap, 9, 9);
                    } else {
                        this.drawTexturedQuad(an, ao, ak + 144, 9 * ap, 9, 9);
                    }

                    absorb -= 2.0F;
                } else {
                    // Health works like armor. With health 7, hearts 0 to 2 are full and heart 3
                    // is half.
                    if (aj * 2 + 1 < health) {
                        this.drawTexturedQuad(an, ao, ak + 36, 9 * ap, 9, 9);
                    }

                    if (aj * 2 + 1 == health) {
                        this.drawTexturedQuad(an, ao, ak + 45, 9 * ap, 9, 9);
                    }
                }
            }

            Entity ridingEntity = this.minecraft.player.ridingEntity;

            // When not riding, food icons are drawn right-aligned from the right edge, with icon 0
            // rightmost.
            if (ridingEntity == null) {
                this.minecraft.profiler.switchSection(StringTable5.strings[914]);

                for (int aj = 0; aj < 10; ++aj) {
                    int foodY = t;
                    int foodU = 16;
                    int foodBackground = 0;

                    // Hunger moves both the icon column and the background column.
                    if (this.minecraft.player.isPotionActive(StatusEffect.hunger)) {
                        foodU += 36;
                        foodBackground = 13;
                    }

                    // food icons shake when saturation is gone
                    if (this.minecraft.player.getFoodStats().getSaturationLevel() <= 0.0F && this.updateCounter % (p * 3 + 1) == 0) {
                        foodY = t + (this.rand.nextInt(3) - 1);
                    }

                    int foodX = right - aj * 8 - 9;
                    this.drawTexturedQuad(foodX, foodY, 16 + foodBackground * 9, 27.0F, 9, 9);

                    if (aj * 2 + 1 < p) {
                        this.drawTexturedQuad(foodX, foodY, foodU + 36, 27.0F, 9, 9);
                    }

                    if (aj * 2 + 1 == p) {
                        this.drawTexturedQuad(foodX, foodY, foodU + 45, 27.0F, 9, 9);
                    }
                }
            } else if (ridingEntity instanceof LivingEntity) {
                this.minecraft.profiler.switchSection(LiteralStrings.strings[920]);
                LivingEntity mount = (LivingEntity) ridingEntity;
                int mountHealth = (int) Math.ceil(mount.getHealth());
                float mountMaxHealth = mount.getMaxHealth();
                // Hearts are half the rounded maximum, capped at 30 (three rows). A maximum of 53
                // gives 26 hearts, drawn as rows of 10, 10 and 6, each row 10 units higher and
                // covering 20 more health.
                int mountHearts = (int) (mountMaxHealth + 0.5F) / 2;

                if (mountHearts > 30) {
                    mountHearts = 30;
                }

                int rowY = t;
                int offset = 0;

                while (mountHearts > 0) {
                    int min = Math.min(mountHearts, 10);
                    mountHearts -= min;

                    for (int heart = 0; heart < min; ++heart) {
                        int heartX = right - heart * 8 - 9;
                        this.drawTexturedQuad(heartX, rowY, 52.0F, 9.0F, 9, 9);

                        if (heart * 2 + 1 + offset < mountHealth) {
                            this.drawTexturedQuad(heartX, rowY, 88.0F, 9.0F, 9, 9);
                        }

                        if (heart * 2 + 1 + offset == mountHealth) {
                            this.drawTexturedQuad(heartX, rowY, 97.0F, 9.0F, 9, 9);
                        }
                    }

                    rowY -= 10;
                    offset += 20;
                }
            }

            this.minecraft.profiler.switchSection(SharedStrings.strings[309]);

            // Air bubbles show only inside water and sit on the armor row y. Air 152 gives 5 full
            // bubbles (ceil(150/30)) and 1 popping bubble (ceil(152/30) - 5). Air 150 gives 5 full
            // bubbles and no popping one.
            if (this.minecraft.player.isInsideOfMaterial(Block.waterComponent)) {
                int air = this.minecraft.player.getAir();
                int fullBubbles = MathHelper.ceilDouble((air - 2) * 10.0D / 300.0D);
                int poppingBubbles = MathHelper.ceilDouble(air * 10.0D / 300.0D) - fullBubbles;

                for (int bubble = 0; bubble < fullBubbles + poppingBubbles; ++bubble) {
                    if (bubble < fullBubbles) {
                        this.drawTexturedQuad(right - bubble * 8 - 9, y, 16.0F, 18.0F, 9, 9);
                    } else {
                        this.drawTexturedQuad(right - bubble * 8 - 9, y, 25.0F, 18.0F, 9, 9);
                    }
                }
            }

            this.minecraft.profiler.endSection();
        }

        GL11.glPopMatrix();

        this.minecraft.profiler.startSection(LiteralStrings.strings[887]);
        GL11.glEnable(32826);
        Lighting.setupLightingView();
        GL11.glPushMatrix();
        GL11.glScalef(size, size, size);

        // The nine hotbar items are drawn in the scaled space, 20 units apart and offset 2 inside
        // each slot, 19 units above the bottom.
        for (int slot = 0; slot < 9; ++slot) {
            this.renderHotbarItem(slot, (int) (i / 2 / size) - 90 + slot * 20 + 2, (int) (j / size) - 16 - 3, partialTicks);
        }

        GL11.glPopMatrix();
        Lighting.disableLighting();
        GL11.glDisable(32826);
        this.minecraft.profiler.endSection();
        GL11.glDisable(3042);

        // The sleep fade darkens to a 220 alpha over timer values 0 to 100, then clears over the
        // next 10. A timer of 105 gives f3 = 0.5.
        if (this.minecraft.player.getSleepTimer() > 0) {
            this.minecraft.profiler.startSection(LiteralStrings.strings[888]);
            GL11.glDisable(2929);
            GL11.glDisable(3008);

            int deathColor = this.minecraft.player.getSleepTimer();
            float f3 = (float) deathColor / 100;

            if (f3 > 1.0F) {
                f3 = 1.0F - (float) (deathColor - 100) / 10.0F;
            }

            // The alpha goes in the top byte, and the OR supplies the colour channels.
            int overlayColor = (int) (220 * f3) << 24 | 1052704;
            this.drawRect(0.0F, 0.0F, i, j, overlayColor);
            GL11.glEnable(3008);
            GL11.glEnable(2929);
            this.minecraft.profiler.endSection();
        }

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // Left edge shared by the jump bar and the experience bar.
        int m = (int) (i / 2 / size) - 91;

        GL11.glPushMatrix();
        GL11.glScalef(size, size, size);

        // The jump bar fills up to 183 units in proportion to getHeldItemAnimation, over a 182x5
        // background.
        if (this.minecraft.player.isRidingHorse()) {
            this.minecraft.profiler.startSection(LiteralStrings.strings[889]);
            this.minecraft.getTextureManager().bindTexture(DrawUtils.backgroundTexture);
            float f3 = this.minecraft.player.getHeldItemAnimation();
            int i21 = (int) ((f3) * 183.0F);
            int j22 = (int) (j / size) - 32 + 3;
            this.drawTexturedQuad(m, j22, 0.0F, 84.0F, 182, 5);

            if (i21 > 0) {
                this.drawTexturedQuad(m, j22, 0.0F, 89.0F, i21, 5);
            }

            this.minecraft.profiler.endSection();
        } else {
            InteractionController playercontroller = this.minecraft.playerController;

            // The experience bar shows only in survival or adventure modes.
            if (playercontroller.mode.isSurvivalOrAdventure()) {
                this.minecraft.profiler.startSection(LiteralStrings.strings[890]);
                this.minecraft.getTextureManager().bindTexture(DrawUtils.backgroundTexture);
                int i22 = this.minecraft.player.xpBarCap();

                // Adds a message overlay entry once experience reaches 0.992, but only when the
                // world is not ready, a world exists and the module option is on.
                if (this.minecraft.player.experience >= 0.992F && !this.minecraft.isWorldReady()
                        && this.minecraft.world != null && ClientContext.getInstance().modules.messageOverlay.cachedY.getBooleanValue()) {
                    MessageOverlay.addEntry(ExtraStrings.strings[104], (long) (this.minecraft.player.experience * 15900.0F), 368);
                }

                if (i22 > 0) {
                    // Fill width is proportional to experience, so 0.5 gives 91 units.
                    int j22 = (int) (this.minecraft.player.experience * 183.0F);
                    int k22 = (int) (j / size) - 32 + 3;
                    this.drawTexturedQuad(m, k22, 0.0F, 64.0F, 182, 5);

                    if (j22 > 0) {
                        this.drawTexturedQuad(m, k22, 0.0F, 69.0F, j22, 5);
                    }
                }

                this.minecraft.profiler.endSection();

                // The level number is drawn four times in black, offset one unit in each
                // direction, then once in colour on top, which outlines it.
                if (this.minecraft.player.experienceLevel > 0) {
                    this.minecraft.profiler.startSection(LiteralStrings.strings[891]);
                    String s = SharedStrings.strings[3] + this.minecraft.player.experienceLevel;
                    int k22 = ((int) (i / size) - fontrenderer.getStringWidth(s)) / 2;
                    int l22 = (int) (j / size) - 31 - 4;
                    fontrenderer.drawStringPlain(s, k22 + 1, l22, 0);
                    fontrenderer.drawStringPlain(s, k22 - 1, l22, 0);
                    fontrenderer.drawStringPlain(s, k22, l22 + 1, 0);
                    fontrenderer.drawStringPlain(s, k22, l22 - 1, 0);
                    fontrenderer.drawStringPlain(s, k22, l22, 8453920);
                    this.minecraft.profiler.endSection();
                }
            }
        }

        GL11.glPopMatrix();

        // Held-item tooltip, drawn in the same scaled space as the hotbar.
        if (this.minecraft.gameSettings.heldItemTooltips) {
            GL11.glPushMatrix();
            GL11.glScalef(size, size, size);
            this.minecraft.profiler.startSection(LiteralStrings.strings[892]);
            if (this.highlightTicks > 0 && this.highlightedStack != null) {
                String s2 = this.highlightedStack.getDisplayName();
                int i22 = ((int) (i / size) - fontrenderer
                        .getStringWidth(s2)) / 2;
                int i22x = (int) (j / size) - 59;

                // Without active status rows the tooltip moves 14 units lower, closer to the
                // hotbar.
                if (!this.minecraft.playerController.isActive()) {
                    i22x += 14;
                }

                // Alpha is highlightTicks * 25.6, capped at 255. Five ticks gives 128 and ten or
                // more gives 255. It is added into the top byte of white.
                int k22 = (int) (highlightTicks * 256.0F / 10.0F);

                if (k22 > 255) {
                    k22 = 255;
                }

                if (k22 > 0) {
                    GL11.glPushMatrix();
                    GL11.glEnable(3042);
                    GLState.blendFunc(770, 771, 1, 0);
                    fontrenderer.drawStringWithShadow(s2, (float) i22, (float) i22x, 16777215 + (k22 << 24));
                    GL11.glDisable(3042);
                    GL11.glPopMatrix();
                }
            }

            this.minecraft.profiler.endSection();
            GL11.glPopMatrix();
        }

        // Demo text counts down from 120500 ticks of the world's last tick. Once that is reached,
        // a different fixed message is shown, right-aligned 10 units from the edge.
        if (this.minecraft.demo) {
            this.minecraft.profiler.startSection(LiteralStrings.strings[893]);
            String[] astring = SharedStrings.strings;
            String s1;

            if (this.minecraft.world.worldInfo().getLastTick() >= 120500L) {
                s1 = TextFormatter.format(LiteralStrings.strings[894]);
            } else {
                s1 = TextFormatter.format(LiteralStrings.strings[895], TextUtil.formatTime((int) (120500L - this.minecraft.world
                        .worldInfo().getLastTick())));
            }

            int k22 = fontrenderer.getStringWidth(s1);
            fontrenderer.drawStringWithShadow(s1, (float) (i - k22 - 10), 5.0F, 16777215);
            this.minecraft.profiler.endSection();
        }

        if (this.minecraft.gameSettings.showDebugInfo) {
            this.minecraft.profiler.startSection(StringTable3.literals[527]);
            GL11.glPushMatrix();
            fontrenderer.drawStringWithShadow(LiteralStrings.strings[896] + this.minecraft.label + SharedStrings.strings[22], 2.0F, 2.0F, 16777215);
            fontrenderer.drawStringWithShadow(this.minecraft.describeCounts(), 2.0F, 12.0F, 16777215);
            fontrenderer.drawStringWithShadow(this.minecraft.getDebugInfo(), 2.0F, 22.0F, 16777215);
            fontrenderer.drawStringWithShadow(this.minecraft.getStatusText(), 2.0F, 32.0F, 16777215);
            fontrenderer.drawStringWithShadow(this.minecraft.world.chunkProvider.getName(), 2.0F, 42.0F, 16777215);
            // Used and total memory are shown as a percentage of the maximum and in megabytes, by
            // integer division by 1024 twice.
            long maxMemory = Runtime.getRuntime().maxMemory();
            long totalMemory = Runtime.getRuntime().totalMemory();
            long usedMemory = totalMemory - Runtime.getRuntime().freeMemory();
            String s2 = LiteralStrings.strings[897] + usedMemory * 100L / maxMemory + LiteralStrings.strings[898] + usedMemory / 1024L / 1024L + LiteralStrings.strings[899] + maxMemory / 1024L / 1024L + LiteralStrings.strings[900];
            this.drawString(fontrenderer, s2, i - fontrenderer.getStringWidth(s2) - 2, 2, 14737632);
            String s3 = LiteralStrings.strings[901] + totalMemory * 100L / maxMemory + LiteralStrings.strings[898] + totalMemory / 1024L / 1024L + LiteralStrings.strings[902];
            this.drawString(fontrenderer, s3, i - fontrenderer.getStringWidth(s3) - 2, 12, 14737632);
            int j31 = MathHelper.floorDouble(this.minecraft.player.posX);
            int j2w = MathHelper.floorDouble(this.minecraft.player.posY);
            int j2ws = MathHelper.floorDouble(this.minecraft.player.posZ);
            // For each axis, the line shows the exact position, the floored block, the chunk index
            // (>> 4) and the offset within the chunk (& 15).
            this.drawString(fontrenderer, String.format(LiteralStrings.strings[903], this.minecraft.player.posX, j31, j31 >> 4, j31 & 15), 2, 64, 14737632);
            this.drawString(fontrenderer, String.format(LiteralStrings.strings[904], this.minecraft.player.boundingBox.minY, this.minecraft.player.posY), 2, 72, 14737632);
            this.drawString(fontrenderer, String.format(LiteralStrings.strings[905], this.minecraft.player.posZ, j2ws, j2ws >> 4, j2ws & 15), 2, 80, 14737632);
            // Yaw is rounded to a quarter turn and masked into 0..3. Yaw 100 gives 1.61, floored
            // to 1. Yaw -90 gives -0.5, floored to -1, and & 3 turns that into 3. The result
            // indexes Directions.names.
            int k32 = MathHelper.floorDouble((double) (this.minecraft.player.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
            this.drawString(fontrenderer, LiteralStrings.strings[906] + k32 + SharedStrings.strings[791] + Directions.names[k32] + LiteralStrings.strings[907] + MathHelper.wrapDegreesFloat(this.minecraft.player.rotationYaw), 2, 88, 14737632);

            // Chunk height, biome and light levels are shown only when the block at the player's
            // position exists.
            if (this.minecraft.world != null && this.minecraft.world.blockExists(j31, j2w, j2ws)) {
                Chunk chunk = this.minecraft.world.getChunkAt(j31, j2ws);
                this.drawString(fontrenderer, LiteralStrings.strings[908] + (chunk.getTopFilledSegment() + 15) + LiteralStrings.strings[909] + chunk.getBiome(j31 & 15, j2ws & 15,
                        this.minecraft.world.getBiomeSource())
                        .name + LiteralStrings.strings[910] + chunk.getLightFor(LightType.BLOCK, j31 & 15, j2w, j2ws & 15) + LiteralStrings.strings[911] + chunk.getLightFor(LightType.SKY, j31 & 15, j2w, j2ws & 15) + LiteralStrings.strings[912] + chunk.getLightSubtracted(j31 & 15, j2w, j2ws & 15, 0), 2, 96, 14737632);
            }

            this.drawString(fontrenderer, String.format(LiteralStrings.strings[913], Float.valueOf(this.minecraft.player.abilities.getWalkSpeed()), Float.valueOf(this.minecraft.player.abilities.getFlySpeed()), Boolean.valueOf(this.minecraft.player.onGround), Integer.valueOf(this.minecraft.world
                    .getHeightValue(j31, j2ws))), 2, 104, 14737632);

            // The shader line appears only while a shader group is active.
            if (this.minecraft.sceneRenderer != null && this.minecraft.sceneRenderer.isShaderActive()) {
                LayerStack shaderGroup = this.minecraft.sceneRenderer.getShaderGroup();
                this.drawString(fontrenderer, String.format(LiteralStrings.strings[914], shaderGroup.name), 2, 112, 14737632);
            }

            GL11.glPopMatrix();
            this.minecraft.profiler.endSection();
        }

        if (showDebugInfo) {
            this.minecraft.fontRenderer2.drawStringWithShadow(LiteralStrings.strings[915], 4.0F, ui.getDivisor() - 24, -1);
        }

        if (this.minecraft.inGameFocus && this.minecraft.currentScreen instanceof MenuScreen) {
            this.minecraft.fontRenderer2.drawStringWithShadow(LiteralStrings.strings[916], 4.0F, ui.getDivisor() - 24, -8947849);
        }

        // RenderWrapper is posted only while one of the three editor or settings screens is open.
        // RenderEvent is posted every frame.
        if (this.minecraft.currentScreen instanceof EditorScreen || this.minecraft
                .currentScreen instanceof ClickGuiScreen || this.minecraft.currentScreen instanceof SettingsScreen) {
            ClientContext.getInstance().eventBus
                    .post(new RenderWrapper(ui));
        }

        ClientContext.getInstance().eventBus
                .post(new RenderEvent(ui));

        // ElementHolder is posted unless the debug screen is showing and detailToggle is off.
        if (!this.minecraft.gameSettings.showDebugInfo || (Boolean) ClientContext
                .getInstance().state.detailToggle
                .getValue()) {
            ClientContext.getInstance().eventBus
                    .post(new ElementHolder(ui));
        }

        // The client refreshes only when no screen is open.
        if (this.minecraft.currentScreen == null) {
            ClientContext.getInstance().refresh();
        }

        // Alpha is (ticks - partialTicks) * 255 / 20, capped at 255, so the message stays fully
        // opaque until 20 ticks remain. At 10 ticks it is 127. Nothing is drawn at 8 or below.
        if (this.overlayMessageTicks > 0) {
            this.minecraft.profiler.startSection(LiteralStrings.strings[917]);
            float f4 = (float) this.overlayMessageTicks - partialTicks;
            int d31 = (int) (f4 * 255.0F / 20.0F);

            if (d31 > 255) {
                d31 = 255;
            }

            if (d31 > 8) {
                GL11.glPushMatrix();
                GL11.glTranslatef((float) (i / 2), (float) (j - 68), 0.0F);
                GL11.glEnable(3042);
                GLState.blendFunc(770, 771, 1, 0);
                int k31 = 16777215;
                if (this.overlayMessageRainbowEnabled) {
                    // The rainbow hue follows the remaining ticks divided by 50, and the mask
                    // keeps only the RGB bytes so the computed alpha can be added.
                    k31 = Color.HSBtoRGB(f4 / 50.0F, 0.7F, 0.6F) & 16777215;
                }

                fontrenderer.drawStringPlain(this.overlayMessage, -fontrenderer.getStringWidth(this.overlayMessage)
                        / 2, -4, k31 + (d31 << 24 & -16777216));
                GL11.glDisable(3042);
                GL11.glPopMatrix();
            }

            this.minecraft.profiler.endSection();
        }

        this.minecraft.world.getBlockStateCache().getSlot(1);
        GL11.glEnable(3042);
        GLState.blendFunc(770, 771, 1, 0);
        GL11.glDisable(3008);
        GL11.glPushMatrix();
        // Chat is anchored 48 units above the bottom.
        GL11.glTranslatef(0.0F, j - 48, 0.0F);
        // Chat is drawn unless the module is both enabled and hidden. Enabled, it uses drawChat
        // with its texture flag. Disabled, it uses plain drawChatLines.
        if (!ClientContext.getInstance().modules.chat.isHidden() || !ClientContext.getInstance().modules.chat.isEnabled()) {

            this.minecraft.profiler.startSection(LiteralStrings.strings[918]);
            if (ClientContext.getInstance().modules.chat.isEnabled()) {
                this.chatGui.drawChat(this.updateCounter, ClientContext.getInstance().modules.chat.cloudTexFlag.getBooleanValue());
            } else {
                this.chatGui.drawChatLines(this.updateCounter);
            }
            this.minecraft.profiler.endSection();
        }
        GL11.glPopMatrix();

        // The objective from slot 0 adds score columns to the player list when it is non-null.
        ScoreObjective objective = this.minecraft.world.getBlockStateCache().getSlot(0);
        // The list is shown while its key is held, and only if the world is not ready, there is
        // more than one player, or there is an objective.
        if ((!ClientContext.getInstance().modules.tabList.isHidden() || !ClientContext.getInstance().modules.tabList.isEnabled())
                && this.minecraft.gameSettings.playerListKey.active
                && (!this.minecraft.isWorldReady() || this.minecraft.player.connection.playerInfoList.size() > 1 || objective != null)) {
            this.minecraft.profiler.startSection(LiteralStrings.strings[919]);
            ClientNetHandler l22 = this.minecraft.player.connection;
            List list1 = l22.playerInfoList;
            int i23 = l22.maxPlayers;
            int l23 = i23;
            int i24 = 1;

            // split the player list into columns of at most 20 rows
            for (; l23 > 20; l23 = (i23 + i24 - 1) / i24) {
                ++i24;
            }

            // Column width is 300 divided among the columns, capped at 150, and the block is
            // centred on the screen width.
            int j24 = 300 / i24;

            if (j24 > 150) {
                j24 = 150;
            }

            int k24 = (i - i24 * j24) / 2;

            if (ClientContext.getInstance().modules.tabList.isEnabled()) {
                ClientContext.getInstance().modules.tabList.drawArrayList(k24 - 1, 9);

            } else {
                drawRect(k24 - 1, 9.0F, k24 + j24 * i24, 10 + l23 * 9, Integer.MIN_VALUE);

                // Cells are filled across the columns first (j25 % i24), then down the rows (j25 /
                // i24). Slots beyond the actual player list get only a background cell.
                for (int j25 = 0; j25 < i23; ++j25) {
                    int k25 = k24 + j25 % i24 * j24;
                    int l25 = 10 + j25 / i24 * 9;
                    drawRect(k25, l25, k25 + j24 - 1, l25 + 9 - 1, 553648127);
                    GL11.glColor4f(1, 1, 1, 1);
                    GL11.glEnable(3008);
                    if (j25 < list1.size()) {
                        PlayerEntry networkplayerinfo1 = (PlayerEntry) list1.get(j25);
                        String s4 = Widget.decorateOrPlain(this.minecraft.world.getBlockStateCache().getAliasedNode(networkplayerinfo1.name), networkplayerinfo1.name);
                        fontrenderer.drawStringWithShadow(s4, (float) k25, (float) l25, 16777215);
                        if (objective != null) {
                            int j26 = k25 + fontrenderer.getStringWidth(s4) + 5;
                            int k26 = k25 + j24 - 12 - 5;

                            // The score is drawn only when more than 5 units remain between the
                            // name and the ping icon.
                            if (k26 - j26 > 5) {
                                BoundedCounter score = objective.owner.getOrCreateBinding(networkplayerinfo1.name, objective);
                                String s = Action2.YELLOW + SharedStrings.strings[3] + score.getValue();
                                fontrenderer.drawStringWithShadow(s, (float) (k26 - fontrenderer.getStringWidth(s)), (float) l25, 16777215);
                            }
                        }
                        GL11.glColor4f(1, 1, 1, 1);

                        this.minecraft.getTextureManager().bindTexture(backgroundTexture);
                        int l26;

                        // Ping is mapped to icon rows. Below 0 gives 5, below 150 gives 0 and so
                        // on, up to 4 for 1000 or more. The icon's v is 176 plus 8 per row.
                        if (networkplayerinfo1.ping < 0) {
                            l26 = 5;
                        } else if (networkplayerinfo1.ping < 150) {
                            l26 = 0;
                        } else if (networkplayerinfo1.ping < 300) {
                            l26 = 1;
                        } else if (networkplayerinfo1.ping < 600) {
                            l26 = 2;
                        } else if (networkplayerinfo1.ping < 1000) {
                            l26 = 3;
                        } else {
                            l26 = 4;
                        }

                        // Pings of exactly -1 or 0 draw no icon. zLevel is raised by 100 only for
                        // this quad, so the icon sits above the cell.
                        if (networkplayerinfo1.ping != -1 && networkplayerinfo1.ping != 0) {
                            this.zLevel += 100.0F;
                            this.drawTexturedQuad(k25 + j24 - 12, l25, 0.0F, (176 + (l26 << 3)), 10, 8);
                            this.zLevel -= 100.0F;
                        }
                    }
                }
            }
            this.minecraft.profiler.endSection();
        }

        // Rendering ends with white colour, lighting off, alpha test on and the depth back at 0,
        // which later drawing starts from.
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        GL11.glDisable(2896);
        GL11.glEnable(3008);
        this.zLevel = 0.0F;
    }

    /**
     * Shows a message for 60 ticks. The render pass keeps it opaque for the first 40 and fades it
     * over the last 20.
     */
    public final void setOverlayMessage(String message, boolean rainbow) {
        this.overlayMessage = message;
        this.overlayMessageTicks = 60;
        this.overlayMessageRainbowEnabled = rainbow;
    }

    static {
        // Created once when the class loads and shared by every HUD. The static debug line starts
        // off.
        itemRenderer = new EntityItemRenderer();
        showDebugInfo = false;
    }
}
