/*
 * Manages an off-screen OpenGL render target: a color texture attached to a framebuffer object,
 * with an optional depth renderbuffer, which can be bound as a drawing destination and later drawn
 * to the screen as a full-screen textured quad. The constructor calls resize, which deletes any
 * existing GL objects, creates new ones sized to the request and checks framebuffer completeness.
 * Every GL path is gated on GLState.isSupported(); when it reports false, resize only records the
 * new size. The fields depthBufferId, textureId and framebufferId use -1 for "not allocated", and
 * release relies on that to skip deletion.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class RenderTarget
{
    private GlState glState;
    private ReflectiveInstanceFactory textureStates;
    /**
     * Texture holding the color attachment, or -1 before allocation and after release.
     */
    public int textureId;
    /**
     * Created only when depthEnabled; initTexture binds it as the renderbuffer that provides depth
     * storage.
     */
    private int framebufferId;
    private boolean depthEnabled;
    /**
     * Holds the id from genRenderbuffer, yet bindFramebuffer and initTexture bind it as the
     * framebuffer; resize checks it against -1 to decide whether to release first.
     */
    private int depthBufferId;
    private int reserved;
    /**
     * initTexture sets width and textureWidth (and the heights) equal, so the texture-coordinate
     * scales in drawTextureQuad come out as 1.0, for example 800 / 800.
     */
    public int width;
    public int height;
    public int textureWidth;
    public int textureHeight;
    /**
     * RGBA used by clearBuffers; the constructor sets white with alpha 0.
     */
    private float[] clearColor;
    private Binding bufferCache;
    private Object attachment;

    public final void drawTextureQuad(int screenWidth, int screenHeight)
    {
        if(GLState.isSupported())
        {
            GL11.glColorMask(true, true, true, false);
            // Depth test (2929) and depth writes are turned off, so the quad covers everything
            // without altering the depth buffer.
            GL11.glDisable(2929);
            GL11.glDepthMask(false);
            GL11.glMatrixMode(5889);
            GL11.glLoadIdentity();
            // Translations and bottom are swapped, so y grows downward from a top-left origin. Near 1000
            // and far 3000 bracket the -2000 translation below, keeping the z=0 quad inside the
            // clip range.
            GL11.glOrtho(0.0D, (double)screenWidth, (double)screenHeight, 0.0D, 1000.00D, 3000.0D);
            GL11.glMatrixMode(5888);
            GL11.glLoadIdentity();
            GL11.glTranslatef(0.0F, 0.0F, -2000F);
            GL11.glViewport(0, 0, screenWidth, screenHeight);
            // Texturing on; lighting, alpha test and blending off; white with color material
            // (2903), so texels reach the screen without being tinted.
            GL11.glEnable(3553);
            GL11.glDisable(2896);
            GL11.glDisable(3008);
            GL11.glDisable(3042);
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            GL11.glEnable(2903);
            bindTexture();
            float verticalTexScale = (float)width / (float)textureWidth;
            float horizontalTexScale = (float)height / (float)textureHeight;
            final QuadBatch quad = QuadBatch.INSTANCE;
            // Mode 7 is GL_QUADS, so the four vertices below form one quad.
            quad.begin(7);
            quad.setColorRgb(-1);
            // Texture row v=0 maps to the bottom screen edge (y = screenHeight under this
            // projection), which keeps an image rendered into the framebuffer upright.
            quad.addVertexWithTexture(0.0D, (double)screenHeight, 0.0D, 0.0D, 0.0D);
            quad.addVertexWithTexture((double)screenWidth, (double)screenHeight, 0.0D, (double)verticalTexScale, 0.0D);
            quad.addVertexWithTexture((double)screenWidth, 0.0D, 0.0D, (double)verticalTexScale, (double)horizontalTexScale);
            quad.addVertexWithTexture(0.0D, 0.0D, 0.0D, 0.0D, (double)horizontalTexScale);
            quad.finish();
            unbindTexture();
            GL11.glDepthMask(true);
            GL11.glColorMask(true, true, true, true);
        }
    }

    /**
     * Sets nearest filtering and repeat wrapping on this target's texture, then leaves texture
     * binding 0 in place.
     */
    public final void configureTexture(int min)
    {
        if(GLState.isSupported())
        {
            GL11.glBindTexture(3553, textureId);
            GL11.glTexParameterf(3553, 10241, GL11.GL_NEAREST); // GL_TEXTURE_MIN_FILTER
            GL11.glTexParameterf(3553, 10240, GL11.GL_NEAREST); // GL_TEXTURE_MAG_FILTER
            GL11.glTexParameterf(3553, 10242, GL11.GL_REPEAT);  // GL_TEXTURE_WRAP_S
            GL11.glTexParameterf(3553, 10243, GL11.GL_REPEAT);  // GL_TEXTURE_WRAP_T
            GL11.glBindTexture(3553, 0);
        }
    }



    private void bindTexture()
    {
        if(GLState.isSupported())
        {
            GL11.glBindTexture(3553, textureId);
        }
    }

    public final void resetClearColor(float r, float g, float b, float a)
    {
        clearColor[0] = r;
        clearColor[1] = g;
        clearColor[2] = b;
        clearColor[3] = a;
    }

    public static void unbindFramebuffer()
    {
        if(GLState.isSupported())
        {
            // Binding 0 sends drawing back to the default framebuffer.
            GLState.bindFramebuffer(GLState.RenderConfig, 0);
        }
    }

    /**
     * Pass true when drawing into the target, so the viewport matches the texture size and not the
     * window.
     */
    public final void bindFramebuffer(boolean updateViewport)
    {
        if(GLState.isSupported())
        {
            GLState.bindFramebuffer(GLState.RenderConfig, depthBufferId);
            if(updateViewport)
            {
                GL11.glViewport(0, 0, width, height);
            }
        }
    }

    /**
     * Order matters: the texture needs storage before it is attached at level 0, and depth storage
     * is attached only after the framebuffer is bound.
     */
    private void initTexture(int newWidth, int newHeight)
    {
        width = newWidth;
        height = newHeight;
        textureWidth = newWidth;
        textureHeight = newHeight;
        if(!GLState.isSupported())
        {
            clearBuffers();
        } else
        {
            depthBufferId = GLState.genRenderbuffer();
            textureId = TextureUtils.genTexture();
            if(depthEnabled)
            {
                framebufferId = GLState.genFramebuffer();
            }
            configureTexture(9728);
            GL11.glBindTexture(3553, textureId);
            // A null buffer allocates RGBA8 (32856) storage at the target size without uploading
            // pixels, so its contents are undefined until cleared.
            GL11.glTexImage2D(3553, 0, 32856, textureWidth, textureHeight, 0, 6408, 5121, (ByteBuffer)null);
            GLState.bindFramebuffer(GLState.RenderConfig, depthBufferId);
            GLState.framebufferTexture(GLState.RenderConfig, GLState.blockColorIndex, 3553, textureId, 0);
            if(depthEnabled)
            {
                GLState.bindRenderbuffer(GLState.cooldownOwner, framebufferId);
                // 33190 is GL_DEPTH_COMPONENT24, sized to match the color texture.
                GLState.renderbufferStorage(GLState.cooldownOwner, 33190, textureWidth, textureHeight);
                GLState.framebufferRenderbuffer(GLState.RenderConfig, GLState.leftWingTip, GLState.cooldownOwner, framebufferId);
            }
            // Clearing gives the new texture defined contents equal to clearColor.
            clearBuffers();
            unbindTexture();
        }
    }

    public final void clearBuffers()
    {
        bindFramebuffer(true);
        GL11.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
        // 16384 is GL_COLOR_BUFFER_BIT; 16640 adds GL_DEPTH_BUFFER_BIT (256) when a depth
        // attachment exists.
        int mask = 16384;
        if(depthEnabled)
        {
            GL11.glClearDepth(1.0D);
            mask = 16640;
        }
        GL11.glClear(mask);
        // The default framebuffer is left bound afterwards, whatever was bound before the call.
        unbindFramebuffer();
    }

    public final void release()
    {
        if(GLState.isSupported())
        {
            // Bindings are cleared before deletion, and each id is reset to -1, so a second call
            // deletes nothing.
            unbindTexture();
            unbindFramebuffer();
            if(framebufferId >= 0)
            {
                GLState.deleteFramebuffer(framebufferId);
                framebufferId = -1;
            }
            if(textureId >= 0)
            {
                TextureUtils.deleteTexture(textureId);
                textureId = -1;
            }
            if(depthBufferId >= 0)
            {
                GLState.bindFramebuffer(GLState.RenderConfig, 0);
                GLState.deleteRenderbuffer(depthBufferId);
                depthBufferId = -1;
            }
        }
    }

    public static void unbindTexture()
    {
        if(GLState.isSupported())
        {
            GL11.glBindTexture(3553, 0);
        }
    }


    public final void resize(int newWidth, int newHeight)
    {
        if(!GLState.isSupported())
        {
            width = newWidth;
            height = newHeight;
        } else
        {
            GL11.glEnable(2929);
            // On a later resize the old objects are deleted before new ones are created at the new
            // size.
            if(depthBufferId >= 0)
            {
                release();
            }
            initTexture(newWidth, newHeight);
            checkFramebufferStatus();
            GLState.bindFramebuffer(GLState.RenderConfig, 0);
        }
    }

    /**
     * Returns only on a complete status; each known incomplete status throws a RuntimeException
     * with its own message, and any other status is appended to a generic message.
     */
    private static void checkFramebufferStatus()
    {
        int status;
        if((status = GLState.checkFramebufferStatus(GLState.RenderConfig)) !=  GLState.fbStatusComplete)
        {
            if(status == GLState.fbAttachmentIncomplete)
            {
                throw new RuntimeException(ClientStringTable.strings[632]);
            }
            if(status == GLState.fbMissingAttachment)
            {
                throw new RuntimeException(ClientStringTable.strings[633]);
            }
            if(status == GLState.fbDrawBufferIncomplete)
            {
                throw new RuntimeException(ClientStringTable.strings[634]);
            }
            if(status == GLState.BlockStateHelper)
            {
                throw new RuntimeException(ClientStringTable.strings[635]);
            } else
            {
                throw new RuntimeException(ClientStringTable.strings[636] + status);
            }
        }
    }

    /**
     * All ids are set to -1 before resize, so the first resize skips release and only allocates.
     */
    public RenderTarget(int width, int height, boolean enableDepth)
    {
        depthEnabled = enableDepth;
        depthBufferId = -1;
        textureId = -1;
        framebufferId = -1;
        clearColor = new float[4];
        clearColor[0] = 1.0F;
        clearColor[1] = 1.0F;
        clearColor[2] = 1.0F;
        clearColor[3] = 0.0F;
        resize(width, height);
    }
}
