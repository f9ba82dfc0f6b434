package unnamed;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL14;

public final class GlStateUtil {

    /* Cached color components; glColor4f is only issued when one of them changes. */
    private static Scale3 scaleHolder = new Scale3();

    private static RenderState renderState = new RenderState((byte) 0);

    private SignalBuffer signalBuffer;

    private Notification2 notification;

    private RecipeLoader recipeLoader;

    private SmokeEmitter smokeEmitter;

    private static int shadeModel = 0x1D01;

    /* The active texture unit, recorded by GLState.bindTexture; GL starts on GL_TEXTURE0. */
    public static int boundTexture = 33984;

    public static void disableBlend() {
        GlStateUtil.renderState.blendState.setEnabled(false);
    }

    public static void enableBlend() {
        GlStateUtil.renderState.blendState.setEnabled(true);
    }

    public static void resetColor(float red, float green, float blue, float alpha) {
        // Skips the GL call when all four cached components are already 1.0, so the cache must
        // change along with every glColor4f.
        if (1.0 != scaleHolder.scale || 1.0 != scaleHolder.scaleY || 1.0 != scaleHolder.scaleX ||
                1.0 != scaleHolder.scaleZ) {
            scaleHolder.scale = (float) 1.0;
            scaleHolder.scaleY = (float) 1.0;
            scaleHolder.scaleX = (float) 1.0;
            scaleHolder.scaleZ = (float) 1.0;
            GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    public static void bindTexture(int textureId) {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    }

    public static void setTextureUnit(int textureUnit) {
        GLState.bindTexture(textureUnit);
    }

    public static int getBoundTexture() {
        return boundTexture;
    }

    public static void setColor(float red, float green, float blue, float alpha) {
        // The cache is updated with the call, so resetColor knows whether GL holds white.
        scaleHolder.scale = red;
        scaleHolder.scaleY = green;
        scaleHolder.scaleX = blue;
        scaleHolder.scaleZ = alpha;
        GL11.glColor4f(red, green, blue, alpha);
    }

    public static void deleteTexture(int textureId) {
        GL11.glDeleteTextures(textureId);
    }

    public static void setDepthMask(boolean flag) {
        GL11.glDepthMask(flag);
    }

    public static void setDepthFunc(int func) {
        GL11.glDepthFunc(func);
    }

    public static void setMatrixMode(int mode) {
        GL11.glMatrixMode(mode);
    }

    public static void pushMatrix() {
        GL11.glPushMatrix();
    }

    public static void popMatrix() {
        GL11.glPopMatrix();
    }

    public static void push() {
        GL11.glPushMatrix();
    }

    public static void pop() {
        GL11.glPopMatrix();
    }

    public static void alphaFunc(int func, float ref) {
        GL11.glAlphaFunc(func, ref);
    }

    public static void colorMask(boolean red, boolean green, boolean blue, boolean alpha) {
        GL11.glColorMask(red, green, blue, alpha);
    }

    public static void setBlendDefault(int srcFactor, int dstFactor, int srcFactorAlpha, int dstFactorAlpha) {
        GL14.glBlendFuncSeparate(srcFactor, dstFactor, srcFactorAlpha, dstFactorAlpha);
    }

    public static void enableCullFace() {
        GL11.glEnable(GL11.GL_CULL_FACE);
    }

    public static void disableCullFace() {
        GL11.glDisable(GL11.GL_CULL_FACE);
    }

    public static void enableLighting() {
        GL11.glEnable(GL11.GL_LIGHTING);
    }

    public static void disableLighting() {
        GL11.glDisable(GL11.GL_LIGHTING);
    }

    public static void enableDepthTest() {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    public static void enableAlphaTest() {
        GL11.glEnable(GL11.GL_ALPHA_TEST);
    }

    public static void setShadeModel(int mode) {
        // The mode is compared with the cached value; shadeModel starts at 0x1D01, the GL
        // default, so only a change of mode reaches GL.
        if (mode != shadeModel) {
            shadeModel = mode;
            GL11.glShadeModel(mode);
        }
    }
}
