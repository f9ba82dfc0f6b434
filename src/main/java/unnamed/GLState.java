/*
 * Routes OpenGL calls for framebuffers, shaders, multitexturing and separate blending to either
 * core entry points or ARB/EXT extension entry points, depending on what the current context
 * offers. initCapabilities probes the LWJGL context once. It sets the static dispatch flags and
 * enum fields, and appends a readable report to a status log that getStatusLog returns. Every
 * other static method reads those flags to pick its entry point, so initCapabilities must run
 * first. Before it runs, the framebuffer wrappers do nothing or return -1, the shader wrappers
 * call GL20 and the multitexture wrappers call GL13.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import org.lwjgl.opengl.ARBFramebufferObject;
import org.lwjgl.opengl.ARBMultitexture;
import org.lwjgl.opengl.ARBShaderObjects;
import org.lwjgl.opengl.ARBVertexShader;
import org.lwjgl.opengl.ContextCapabilities;
import org.lwjgl.opengl.EXTBlendFuncSeparate;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

// OpenGL capability and accessor wrappers
public final class GLState {

    /**
     * Copied from the anisotropic-filter extension flag in initCapabilities; it also decides
     * whether the maximum anisotropy is queried at all.
     */
    public static boolean anisotropicSupported; // anisotropic filter support check
    /**
     * True only when both frontLeg and cloudListId hold; it is computed after both have been set,
     * near the end of initCapabilities.
     */
    public static boolean shaderFboSupported;  // shader-based framebuffer support check
    /**
     * Returned by isShaderSupported. It is true with OpenGL 2.1, or with all three ARB shader
     * extensions together; colorLookup then picks which of those two APIs the shader wrappers
     * call.
     */
    private static boolean cloudListId;            // whether shaders are supported
    private static float cachedY;
    /**
     * True only when the ARB extension exists and core 1.3 does not, so the core GL13 functions
     * win whenever both are present.
     */
    private static boolean useArbMultitexture;         // use ARB multitexture
    private static boolean extBlendFuncSeparate;       // use EXT blend func separate
    /**
     * Both branches in initCapabilities assign the same numbers to this field and to
     * lightmapTexture; only the logged text differs between them.
     */
    public static int cloudTexture;                    // TEXTURE0 enum
    public static int lightmapTexture;// TEXTURE1 enum

    private static boolean ClickEvent;

    /**
     * This field and the other framebuffer enum fields stay 0 until initCapabilities finds a
     * framebuffer path; each of the three paths assigns identical numbers.
     */
    public static int fbStatusComplete;          // framebuffer status complete
    public static int fbMissingAttachment;       // missing attachment
    public static int fbAttachmentIncomplete;    // incomplete attachment
    public static int fbDrawBufferIncomplete;    // incomplete draw buffer
    public static int BlockStateHelper;     // incomplete read buffer

    public static int blockColorIndex;   // color attachment enum
    public static int RenderConfig;      // framebuffer binding target
    public static int leftWingTip;    // depth attachment enum
    public static int cooldownOwner;        // renderbuffer binding target

    /**
     * True with core OpenGL 1.4 or with the EXT extension; when false, blendFunc falls back to the
     * two-factor call.
     */
    private static boolean blendSeparateAvailable;      // blend func separate available
    /**
     * Grows by string concatenation on every initCapabilities call, so a second call appends a
     * second full report after the first.
     */
    private static String SessionState6 = StringTable2.strings[3];           // status log buffer
    private static boolean pending;

    private ScaledLayer anchor;

    private static float gameModeButton;

    private Object attackContext;
    private SkullTileEntity skullCache;

    /**
     * Also depends on blendSeparateAvailable; every framebuffer wrapper tests this before reading
     * swampColorMap.
     */
    private static boolean frontLeg; // framebuffer objects supported
    /**
     * False selects the GL20 functions and true the ARBShaderObjects ones; it becomes true only
     * when shaders are available without OpenGL 2.1.
     */
    private static boolean colorLookup;                // whether to use ARB shader objects
    private static boolean Object;             // whether OpenGL 2.1 is available
    /**
     * Left at 0 when framebuffers are unsupported, but the wrappers return before reading it then.
     * When it is set, GL30 takes priority over ARB, and ARB over EXT.
     */
    private static int swampColorMap;                    // 0=GL30, 1=ARB, 2=EXT

    public static int linkStatus;            // shader link status enum
    public static int nodes;   // shader compile status enum
    public static int vertexShaderType;         // vertex shader type enum
    public static int biomeTint;         // fragment shader type enum

    /**
     * Truncated from the float the driver reports, so 16.0 becomes 16; it is set to 0 when the
     * extension is missing.
     */
    private static int name; // max anisotropy

    /**
     * LWJGL takes the vector count from the buffer's remaining elements, so 6 remaining ints
     * upload two three-component values starting at location n.
     */
    public static void setUniform3(final int n, final IntBuffer intBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glUniform3ARB(n, intBuffer);
        } else {
            GL20.glUniform3(n, intBuffer);
        }
    }

    /**
     * The boolean parameter is not read; true is always passed as the transpose flag, on both
     * paths.
     */
    public static void setUniformMatrix2(final int n, final boolean b, final FloatBuffer floatBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glUniformMatrix2ARB(n, true, floatBuffer);
        } else {
            GL20.glUniformMatrix2(n, true, floatBuffer);
        }
    }

    /**
     * On the ARB path this uses the same object-parameter query as getShaderParam, because ARB
     * shader objects use a single kind of handle for both programs and shaders.
     */
    public static int getProgramParam(final int n, final int n2) {
        if (colorLookup) {
            return ARBShaderObjects.glGetObjectParameteriARB(n, n2);
        }
        return GL20.glGetProgrami(n, n2);
    }

    /**
     * The buffer carries the shader text as bytes; n is a handle returned by createShader.
     */
    public static void setShaderSource(final int n, final ByteBuffer byteBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glShaderSourceARB(n, byteBuffer);
        } else {
            GL20.glShaderSource(n, byteBuffer);
        }
    }

    /**
     * Uploads the float buffer to location n; the vector count comes from the buffer's remaining
     * elements.
     */
    public static void setUniform1(final int n, final FloatBuffer floatBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glUniform1ARB(n, floatBuffer);
        } else {
            GL20.glUniform1(n, floatBuffer);
        }
    }

    /**
     * n is the program handle and n2 the shader handle, in the order glAttachShader expects.
     */
    public static void attachShader(final int n, final int n2) {
        if (colorLookup) {
            ARBShaderObjects.glAttachObjectARB(n, n2);
        } else {
            GL20.glAttachShader(n, n2);
        }
    }

    /**
     * n is a texture-unit enum such as cloudTexture or lightmapTexture; n2 and n3 are the s and t
     * coordinates.
     */
    public static void multiTexCoord2(final int n, final float n2, final float n3) {
        if (GLState.useArbMultitexture) {
            ARBMultitexture.glMultiTexCoord2fARB(n, n2, n3);
        } else {
            GL13.glMultiTexCoord2f(n, n2, n3);
        }
    }

    /**
     * n is a shader type enum such as vertexShaderType or biomeTint; the returned handle is what
     * setShaderSource and compileShader take.
     */
    public static int createShader(final int n) {
        if (colorLookup) {
            return ARBShaderObjects.glCreateShaderObjectARB(n);
        }
        return GL20.glCreateShader(n);
    }

    /**
     * Float variant of the three-component upload; 9 remaining floats send three vectors.
     */
    public static void setUniform3(final int n, final FloatBuffer floatBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glUniform3ARB(n, floatBuffer);
        } else {
            GL20.glUniform3(n, floatBuffer);
        }
    }

    /**
     * Integer variant of setUniform1; each remaining int in the buffer is one value.
     */
    public static void setUniform1(final int n, final IntBuffer intBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glUniform1ARB(n, intBuffer);
        } else {
            GL20.glUniform1(n, intBuffer);
        }
    }

    /**
     * Four floats per vector, so 8 remaining floats upload two vectors.
     */
    public static void setUniform4(final int n, final FloatBuffer floatBuffer) {
        if (colorLookup) {
            ARBShaderObjects.glUniform4ARB(n, floatBuffer);
        } else {
            GL20.glUniform4(n, floatBuffer);
        }
    }

    /**
     * Returns -1 when framebuffers are unsupported or initCapabilities has not run, so -1 means no
     * framebuffer object was created.
     */
    public static int genFramebuffer() {
        if (!GLState.frontLeg) {
            return -1;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                return GL30.glGenFramebuffers();
            }
            case 1: {
                return ARBFramebufferObject.glGenFramebuffers();
            }
            case 2: {
                return EXTFramebufferObject.glGenFramebuffersEXT();
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Looks up location names in a program handle; the returned location is what the setUniform
     * methods take as n.
     */
    public static int getUniformLocation(final int n, final CharSequence charSequence) {
        if (colorLookup) {
            return ARBShaderObjects.glGetUniformLocationARB(n, charSequence);
        }
        return GL20.glGetUniformLocation(n, charSequence);
    }

    /**
     * Does nothing when framebuffers are unsupported; the break in the EXT case ends the method
     * just as the returns do in the other cases.
     */
    public static void deleteRenderbuffer(final int n) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glDeleteRenderbuffers(n);
                return;
            }
            case 1: {
                ARBFramebufferObject.glDeleteRenderbuffers(n);
                return;
            }
            case 2: {
                EXTFramebufferObject.glDeleteRenderbuffersEXT(n);
                break;
            }
        }
    }

    /**
     * Arguments pass through in order: framebuffer target, attachment, renderbuffer target and
     * renderbuffer name, for example RenderConfig, leftWingTip, cooldownOwner and an id from
     * genRenderbuffer.
     */
    public static void framebufferRenderbuffer(final int n, final int n2, final int n3, final int n4) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glFramebufferRenderbuffer(n, n2, n3, n4);
                return;
            }
            case 1: {
                ARBFramebufferObject.glFramebufferRenderbuffer(n, n2, n3, n4);
                return;
            }
            case 2: {
                EXTFramebufferObject.glFramebufferRenderbufferEXT(n, n2, n3, n4);
                break;
            }
        }
    }

    /**
     * The n2 parameter is not read; the fixed format 33190 is passed in its place, while n3 and n4
     * go through as width and height.
     */
    public static void renderbufferStorage(final int n, final int n2, final int n3, final int n4) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glRenderbufferStorage(n, 33190, n3, n4);
                return;
            }
            case 1: {
                ARBFramebufferObject.glRenderbufferStorage(n, 33190, n3, n4);
                return;
            }
            case 2: {
                EXTFramebufferObject.glRenderbufferStorageEXT(n, 33190, n3, n4);
                break;
            }
        }
    }

    /**
     * Dispatches on colorLookup, like the other shader wrappers; with GL20, passing 0 leaves no
     * program in use.
     */
    public static void useProgram(final int n) {
        if (colorLookup) {
            ARBShaderObjects.glUseProgramObjectARB(n);
        } else {
            GL20.glUseProgram(n);
        }
    }

    /**
     * Sets one integer at location n, for example a sampler's texture unit.
     */
    public static void setUniform1i(final int n, final int n2) {
        if (colorLookup) {
            ARBShaderObjects.glUniform1iARB(n, n2);
        } else {
            GL20.glUniform1i(n, n2);
        }
    }

    /**
     * Must run with a current OpenGL context and before any other wrapper, because every dispatch
     * flag keeps its default false until this method sets it.
     */
    public static void initCapabilities() {
        // Runs before the capabilities are read, so the context it prepares is the one probed
        // below.
        Config.initDisplay();
        final ContextCapabilities capabilities = GLContext.getCapabilities();
        // Core 1.3 is preferred: with both core 1.3 and the ARB extension, the flag is false and
        // the GL13 calls are used.
        GLState.useArbMultitexture = (capabilities.GL_ARB_multitexture && !capabilities.OpenGL13);
        if (GLState.useArbMultitexture) {
            GLState.SessionState6 += StringTable5.strings[136];
            GLState.cloudTexture = 33984;
            GLState.lightmapTexture = 33985;
        }
        else {
            GLState.SessionState6 += StringTable5.strings[137];
            GLState.cloudTexture = 33984;
            GLState.lightmapTexture = 33985;
        }
        // As with multitexturing, the EXT entry point is used only when core 1.4 is missing;
        // blendSeparateAvailable is true if either one exists.
        GLState.extBlendFuncSeparate = (capabilities.GL_EXT_blend_func_separate && !capabilities.OpenGL14);
        GLState.blendSeparateAvailable = (capabilities.OpenGL14 || capabilities.GL_EXT_blend_func_separate);
        // RenderTarget support needs separate blend functions as well as an FBO path, so a context
        // with FBOs but neither OpenGL 1.4 nor the EXT blend extension still turns every
        // framebuffer wrapper into a no-op.
        GLState.frontLeg = (GLState.blendSeparateAvailable && (capabilities.GL_ARB_framebuffer_object || capabilities.GL_EXT_framebuffer_object || capabilities.OpenGL30));
        // Framebuffer paths are tried in priority order, and the numeric values assigned are the
        // same in all three; only swampColorMap and the log text differ.
        if (GLState.frontLeg) {
            GLState.SessionState6 += StringTable5.strings[138];
            if (capabilities.OpenGL30) {
                GLState.SessionState6 += StringTable5.strings[139];
                GLState.swampColorMap = 0;
                GLState.RenderConfig = 36160;
                GLState.cooldownOwner = 36161;
                GLState.blockColorIndex = 36064;
                GLState.leftWingTip = 36096;
                GLState.fbStatusComplete = 36053;
                GLState.fbAttachmentIncomplete = 36054;
                GLState.fbMissingAttachment = 36055;
                GLState.fbDrawBufferIncomplete = 36059;
                GLState.BlockStateHelper = 36060;
            }
            else if (capabilities.GL_ARB_framebuffer_object) {
                GLState.SessionState6 += StringTable5.strings[140];
                GLState.swampColorMap = 1;
                GLState.RenderConfig = 36160;
                GLState.cooldownOwner = 36161;
                GLState.blockColorIndex = 36064;
                GLState.leftWingTip = 36096;
                GLState.fbStatusComplete = 36053;
                GLState.fbMissingAttachment = 36055;
                GLState.fbAttachmentIncomplete = 36054;
                GLState.fbDrawBufferIncomplete = 36059;
                GLState.BlockStateHelper = 36060;
            }
            else if (capabilities.GL_EXT_framebuffer_object) {
                GLState.SessionState6 += StringTable5.strings[141];
                GLState.swampColorMap = 2;
                GLState.RenderConfig = 36160;
                GLState.cooldownOwner = 36161;
                GLState.blockColorIndex = 36064;
                GLState.leftWingTip = 36096;
                GLState.fbStatusComplete = 36053;
                GLState.fbMissingAttachment = 36055;
                GLState.fbAttachmentIncomplete = 36054;
                GLState.fbDrawBufferIncomplete = 36059;
                GLState.BlockStateHelper = 36060;
            }
        }
        else {
            // When framebuffers are off, the log records each of the five inputs that decided it,
            // so a report shows which one was missing.
            GLState.SessionState6 += StringTable5.strings[142];
            GLState.SessionState6 += StringTable5.strings[143] + (capabilities.OpenGL14 ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[145];
            GLState.SessionState6 += StringTable5.strings[146] + (capabilities.GL_EXT_blend_func_separate ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[145];
            GLState.SessionState6 += StringTable5.strings[147] + (capabilities.OpenGL30 ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[145];
            GLState.SessionState6 += StringTable5.strings[148] + (capabilities.GL_ARB_framebuffer_object ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[149];
            GLState.SessionState6 += StringTable5.strings[150] + (capabilities.GL_EXT_framebuffer_object ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[151];
        }
        GLState.anisotropicSupported = capabilities.GL_EXT_texture_filter_anisotropic;
        // Read only when the extension exists, because the query is only meaningful then;
        // otherwise 0.0f is used directly.
        GLState.name = (int)(GLState.anisotropicSupported ? GL11.glGetFloat(34047) : 0.0f);
        GLState.SessionState6 += StringTable5.strings[152] + (GLState.anisotropicSupported ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[153];
        if (GLState.anisotropicSupported) {
            GLState.SessionState6 += StringTable5.strings[154] + GLState.name + StringTable5.strings[155];
        }
        else {
            GLState.SessionState6 += StringTable5.strings[155];
        }
        // ActionListener2.instance must already exist here, or this line throws before shader
        // detection runs.
        ActionListener2.instance.anisotropyLevel = (float)GLState.name;
        // Object sits on the left of the ||, so it is always assigned the OpenGL 2.1 flag,
        // even when the ARB extensions decide the result.
        GLState.cloudListId = (GLState.Object = capabilities.OpenGL21) || (capabilities.GL_ARB_vertex_shader && capabilities.GL_ARB_fragment_shader && capabilities.GL_ARB_shader_objects);
        GLState.SessionState6 += StringTable5.strings[156] + (GLState.cloudListId ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[157];
        // If shaders are supported, the OpenGL 2.1 check below picks core over ARB; both branches
        // assign the same four enum values.
        if (GLState.cloudListId) {
            if (capabilities.OpenGL21) {
                GLState.SessionState6 += StringTable5.strings[158];
                // False means every shader wrapper calls GL20, which this branch relies on being
                // present alongside OpenGL 2.1.
                GLState.colorLookup = false;
                GLState.linkStatus = 35714;
                GLState.nodes = 35713;
                GLState.vertexShaderType = 35633;
                GLState.biomeTint = 35632;
            }
            else {
                GLState.SessionState6 += StringTable5.strings[159];
                GLState.colorLookup = true;
                GLState.linkStatus = 35714;
                GLState.nodes = 35713;
                GLState.vertexShaderType = 35633;
                GLState.biomeTint = 35632;
            }
        }
        else {
            // The log records the four inputs to the shader decision, mirroring the framebuffer
            // report above.
            GLState.SessionState6 += StringTable5.strings[160] + (capabilities.OpenGL21 ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[145];
            GLState.SessionState6 += StringTable5.strings[161] + (capabilities.GL_ARB_shader_objects ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[145];
            GLState.SessionState6 += StringTable5.strings[162] + (capabilities.GL_ARB_vertex_shader ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[149];
            GLState.SessionState6 += StringTable5.strings[163] + (capabilities.GL_ARB_fragment_shader ? StringTable2.strings[3] : StringTable5.strings[144]) + StringTable5.strings[151];
        }
        // Computed last so that both flags it combines are already final.
        GLState.shaderFboSupported = (GLState.frontLeg && GLState.cloudListId);
        GL11.glGetString(7936).toLowerCase().contains(StringTable5.strings[164]);
    }

    /**
     * Returns -1 when framebuffers are unsupported; that value matches none of the status fields,
     * so a comparison with fbStatusComplete reports failure.
     */
    public static int checkFramebufferStatus(final int n) {
        if (!GLState.frontLeg) {
            return -1;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                return GL30.glCheckFramebufferStatus(n);
            }
            case 1: {
                return ARBFramebufferObject.glCheckFramebufferStatus(n);
            }
            case 2: {
                return EXTFramebufferObject.glCheckFramebufferStatusEXT(n);
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * Does nothing when framebuffers are unsupported, so callers can delete without checking
     * support first.
     */
    public static void deleteFramebuffer(final int n) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glDeleteFramebuffers(n);
                return;
            }
            case 1: {
                ARBFramebufferObject.glDeleteFramebuffers(n);
                return;
            }
            case 2: {
                EXTFramebufferObject.glDeleteFramebuffersEXT(n);
                break;
            }
        }
    }

    /**
     * Like genFramebuffer, -1 means no renderbuffer was created.
     */
    public static int genRenderbuffer() {
        if (!GLState.frontLeg) {
            return -1;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                return GL30.glGenRenderbuffers();
            }
            case 1: {
                return ARBFramebufferObject.glGenRenderbuffers();
            }
            case 2: {
                return EXTFramebufferObject.glGenRenderbuffersEXT();
            }
            default: {
                return -1;
            }
        }
    }

    /**
     * The n2 parameter is not read; at most 32768 characters are fetched. The ARB path uses the
     * generic info-log query that getShaderInfoLog also uses.
     */
    public static String getProgramInfoLog(final int n, final int n2) {
        if (GLState.colorLookup) {
            return ARBShaderObjects.glGetInfoLogARB(n, 32768);
        }
        return GL20.glGetProgramInfoLog(n, 32768);
    }

    /**
     * Arguments are source RGB, destination RGB, source alpha and destination alpha; without
     * separate blending only the first two reach glBlendFunc, so (a, b, c, d) acts as (a, b) for
     * all four channels.
     */
    public static void blendFunc(final int n, final int n2, final int n3, final int n4) {
        if (GLState.blendSeparateAvailable) {
            if (GLState.extBlendFuncSeparate) {
                EXTBlendFuncSeparate.glBlendFuncSeparateEXT(n, n2, n3, n4);
            }
            else {
                GL14.glBlendFuncSeparate(n, n2, n3, n4);
            }
        }
        else {
            GL11.glBlendFunc(n, n2);
        }
    }

    /**
     * Before initCapabilities this is only the initial string; afterwards it holds every line
     * appended so far.
     */
    public static String getStatusLog() {
        return GLState.SessionState6;
    }

    /**
     * On the ARB path, the same delete call serves programs and shaders.
     */
    public static void deleteProgram(final int n) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glDeleteObjectARB(n);
        } else {
            GL20.glDeleteProgram(n);
        }
    }

    /**
     * The returned handle is what attachShader, linkProgram and useProgram take.
     */
    public static int createProgram() {
        if (GLState.colorLookup) {
            return ARBShaderObjects.glCreateProgramObjectARB();
        }
        return GL20.glCreateProgram();
    }

    /**
     * n is the target, usually RenderConfig, and n2 is the framebuffer id; it does nothing when
     * framebuffers are unsupported.
     */
    public static void bindFramebuffer(final int n, final int n2) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glBindFramebuffer(n, n2);
                return;
            }
            case 1: {
                ARBFramebufferObject.glBindFramebuffer(n, n2);
                return;
            }
            case 2: {
                EXTFramebufferObject.glBindFramebufferEXT(n, n2);
                break;
            }
        }
    }

    /**
     * Pair it with nodes to read a shader's compile status after compileShader.
     */
    public static int getShaderParam(final int n, final int n2) {
        if (GLState.colorLookup) {
            return ARBShaderObjects.glGetObjectParameteriARB(n, n2);
        }
        return GL20.glGetShaderi(n, n2);
    }

    /**
     * This requires framebuffer support and also the game options' enabled flag.
     */
    public static boolean isSupported() {
        // Short-circuits: while frontLeg is false, including before initCapabilities,
        // DisplayWindow is never queried.
        return GLState.frontLeg && DisplayWindow.getInstance().gameSettings.enabled;
    }

    /**
     * Compilation status is read afterwards through getShaderParam, and the error text through
     * getShaderInfoLog.
     */
    public static void compileShader(final int n) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glCompileShaderARB(n);
        } else {
            GL20.glCompileShader(n);
        }
    }

    /**
     * Integer variant of the four-component upload; 8 remaining ints send two vectors.
     */
    public static void setUniform4(final int n, final IntBuffer intBuffer) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glUniform4ARB(n, intBuffer);
        } else {
            GL20.glUniform4(n, intBuffer);
        }
    }

    /**
     * As with the 2x2 and 3x3 variants, the boolean parameter is not read and true is passed as
     * the transpose flag.
     */
    public static void setUniformMatrix4(final int n, final boolean b, final FloatBuffer floatBuffer) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glUniformMatrix4ARB(n, true, floatBuffer);
        } else {
            GL20.glUniformMatrix4(n, true, floatBuffer);
        }
    }

    /**
     * Selects the unit that client-side texture-coordinate array calls apply to; it is dispatched
     * like multiTexCoord2.
     */
    public static void clientActiveTexture(final int n) {
        if (GLState.useArbMultitexture) {
            ARBMultitexture.glClientActiveTextureARB(n);
        } else {
            GL13.glClientActiveTexture(n);
        }
    }

    /**
     * n3 and n5 are not read; a fixed 2D texture target 3553 and mip level 0 are used, while n4
     * supplies the texture id.
     */
    public static void framebufferTexture(final int n, final int n2, final int n3, final int n4, final int n5) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glFramebufferTexture2D(n, n2, 3553, n4, 0);
                return;
            }
            case 1: {
                ARBFramebufferObject.glFramebufferTexture2D(n, n2, 3553, n4, 0);
                return;
            }
            case 2: {
                EXTFramebufferObject.glFramebufferTexture2DEXT(n, n2, 3553, n4, 0);
                break;
            }
        }
    }

    /**
     * Two ints per vector, so 4 remaining ints send two vectors.
     */
    public static void setUniform2(final int n, final IntBuffer intBuffer) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glUniform2ARB(n, intBuffer);
        } else {
            GL20.glUniform2(n, intBuffer);
        }
    }

    /**
     * Like getProgramInfoLog, n2 is not read and at most 32768 characters come back.
     */
    public static String getShaderInfoLog(final int n, final int n2) {
        if (GLState.colorLookup) {
            return ARBShaderObjects.glGetInfoLogARB(n, 32768);
        }
        return GL20.glGetShaderInfoLog(n, 32768);
    }

    /**
     * Float variant of the two-component upload.
     */
    public static void setUniform2(final int n, final FloatBuffer floatBuffer) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glUniform2ARB(n, floatBuffer);
        } else {
            GL20.glUniform2(n, floatBuffer);
        }
    }

    /**
     * Link status is read afterwards with getProgramParam and linkStatus, and the error text with
     * getProgramInfoLog.
     */
    public static void linkProgram(final int n) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glLinkProgramARB(n);
        } else {
            GL20.glLinkProgram(n);
        }
    }

    /**
     * Reports the flag computed near the end of initCapabilities; false before that call.
     */
    public static boolean isShaderFboSupported() {
        return GLState.shaderFboSupported;
    }

    /**
     * Reports cloudListId, which is false until initCapabilities has run.
     */
    public static boolean isShaderSupported() {
        return GLState.cloudListId;
    }

    /**
     * n is the target, usually cooldownOwner, and n2 the renderbuffer id; it does nothing when
     * framebuffers are unsupported.
     */
    public static void bindRenderbuffer(final int n, final int n2) {
        if (!GLState.frontLeg) {
            return;
        }
        switch (GLState.swampColorMap) {
            case 0: {
                GL30.glBindRenderbuffer(n, n2);
                return;
            }
            case 1: {
                ARBFramebufferObject.glBindRenderbuffer(n, n2);
                return;
            }
            case 2: {
                EXTFramebufferObject.glBindRenderbufferEXT(n, n2);
                break;
            }
        }
    }

    /**
     * The ARB path uses the same delete call as deleteProgram.
     */
    public static void deleteShader(final int n) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glDeleteObjectARB(n);
        } else {
            GL20.glDeleteShader(n);
        }
    }

    /**
     * The ARB path comes from the vertex-shader extension rather than ARBShaderObjects, because
     * attribute lookup belongs to that extension.
     */
    public static int getAttribLocation(final int n, final CharSequence charSequence) {
        if (GLState.colorLookup) {
            return ARBVertexShader.glGetAttribLocationARB(n, charSequence);
        }
        return GL20.glGetAttribLocation(n, charSequence);
    }

    /**
     * Despite the name, this changes the active texture unit rather than binding a texture; n is a
     * unit enum such as cloudTexture.
     */
    public static void bindTexture(final int n) {
        // The cache is written before the GL call, so it holds the requested unit even when the
        // call does not take effect.
        GlStateUtil.boundTexture = n;
        if (GLState.useArbMultitexture) {
            ARBMultitexture.glActiveTextureARB(n);
        } else {
            GL13.glActiveTexture(n);
        }
    }

    /**
     * The boolean parameter is not read; true is always passed as the transpose flag.
     */
    public static void setUniformMatrix3(final int n, final boolean b, final FloatBuffer floatBuffer) {
        if (GLState.colorLookup) {
            ARBShaderObjects.glUniformMatrix3ARB(n, true, floatBuffer);
        } else {
            GL20.glUniformMatrix3(n, true, floatBuffer);
        }
    }
}
