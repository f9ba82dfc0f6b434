/*
 * Draws a loading screen into an off-screen RenderTarget and then copies it to the window, one
 * full frame per call. setTitle counts one progress step and redraws at once. renderScaled binds
 * the target and sets up an orthographic view. It then fills the screen, draws a centred texture,
 * a 160-wide track, the title and a fill proportional to progress/maxProgress. Finally it unbinds,
 * draws the target's texture and updates the display. The mouse handlers do nothing.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public final class LoadingScreen extends AccountListModel {

    private NamedBlock game;
    private ResourceLocation texture = new ResourceLocation(StringTable4.constants[552]);
    private RenderTarget framebuffer;
    private Object textureSource;
    private DisplayWindow window = DisplayWindow.getInstance();


    /**
     * Set to 30 by the constructor; it is the denominator of the bar fraction.
     */
    private int maxProgress;
    private DownscaleCalculator scaledResolution;
    private String title;
    /**
     * Counts setTitle calls; the bar length is derived from it.
     */
    public int progress;

    private WanderBehavior behavior;
    private TrueTypeFontRenderer fontRenderer = new TrueTypeFontRenderer(ClientContext.getBaseFont(), 14.0F);

    public final void setTitle(String s) {
        this.title = s;
        // Each title change counts as one step and renders synchronously, so the caller blocks
        // until the frame is presented.
        this.progress++;
        this.renderScaled(0.0F, 0.0F);
    }

    @Override
    public final void mouseClickedScaled(float i, float i1, int i2) {
    }


    public LoadingScreen(int i) {
        this.maxProgress = 30;
        this.scaledResolution = new DownscaleCalculator(this.window, this.window.displayWidth, this.window.displayHeight);
        DownscaleCalculator scaledResolution = this.scaledResolution;
        int i1 = scaledResolution.divisor;
        scaledResolution = this.scaledResolution;
        DownscaleCalculator scaledResolution2 = this.scaledResolution;
        // The target's pixel size is the scaled width and height times divisor; width 480 with
        // divisor 2 gives 960.
        this.framebuffer = new RenderTarget(scaledResolution.width * i1, scaledResolution2.height * i1, true);
    }

    private void flushVertexBuffer() {
        DownscaleCalculator scaledResolution = this.scaledResolution;
        int i = scaledResolution.divisor;
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        // Unbinding first makes the quad below land in the window instead of in the target being
        // read.
        RenderTarget.unbindFramebuffer();
        scaledResolution = this.scaledResolution;
        DownscaleCalculator scaledResolution2 = this.scaledResolution;
        this.framebuffer.drawTextureQuad(scaledResolution.width * i, scaledResolution2.height * i);
        GL11.glAlphaFunc(516, 0.1F);
        GL11.glFlush();
    }


    private void drawFrame(double d, double d1) {
        // The position is the screen centre minus 27 on each axis; a width of 400 gives x 173.
        RenderHelper.drawTextureAt(this.texture, 27F, (float) (d / 2D - 27D), (float) (d1 / 2D - 27D));
    }


    @Override
    public final void renderScaled(float i, float i1) {
        this.setupOrtho();
        DownscaleCalculator scaledResolution = this.scaledResolution;
        double d = scaledResolution.scaledWidth;
        scaledResolution = this.scaledResolution;
        double d1 = scaledResolution.scaledHeight;
        // Colour -1 covers the whole scaled screen, so no earlier frame shows through.
        DrawUtils.drawRect(0.0F, 0.0F, (float) d, (float) d1, -1);
        this.drawFrame(d, d1);
        // The track is 160 wide, centred, and sits 40 above the bottom; a width of 400 spans 120
        // to 280.
        float f = (float) d / 2.0F - 80.0F;
        float f1 = (float) d1 - 40F;
        RenderHelper.drawRoundedRectFilled(f, f1, f + 160.0F, f1 + 10F, 8D, -657931);
        // The float casts prevent integer division, which would give 0 until progress reached
        // maxProgress; progress 15 gives 80.
        float f2 = 160F * ((float) this.progress / (float) this.maxProgress);
        if (this.title != null) {
            // The lowercased title sits 11 above the track.
            this.fontRenderer.drawCenteredString(this.title.toLowerCase(), (float) d / 2.0F, f1 - 11F, -3092272);
        }
        // Math.max keeps the fill at least as wide as the corner radius of 8, so progress 0 still
        // shows a rounded stub.
        RenderHelper.drawRoundedRectFilled(f, f1, f + Math.max(f2, 8F), f1 + 10F, 8D, -2473389);
        // The target must be copied before updateDisplay, or the presented frame would lack this
        // drawing.
        this.flushVertexBuffer();
        this.window.updateDisplay();
    }

    @Override
    public final void mouseReleasedScaled(float i, float i1, int i2) {
    }


    private void setupOrtho() {
        // From here on, drawing goes into the target until flushVertexBuffer unbinds it.
        this.framebuffer.bindFramebuffer(false);
        GL11.glMatrixMode(5889);
        GL11.glLoadIdentity();
        DownscaleCalculator scaledResolution = this.scaledResolution;
        DownscaleCalculator scaledResolution2 = this.scaledResolution;
        // Translations and bottom are swapped so y grows downward; the translate to -2000 places z = 0
        // halfway between the near and far planes.
        GL11.glOrtho(0.0D, scaledResolution.width, scaledResolution2.height, 0.0D, 1000D, 3000D);
        GL11.glMatrixMode(5888);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0.0F, 0.0F, -2000F);
        GL11.glDisable(2896);
        GL11.glDisable(2912);
        GL11.glDisable(2929);
        GL11.glEnable(3553);
        GL11.glEnable(3008);
    }

}
