package unnamed;

import java.awt.image.BufferedImage;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.EXTFramebufferObject;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GLContext;

public final class TextureUtil {
	
	public static int texture;
	public static boolean supportsFramebuffer;
	private static IntBuffer buffer;
	private static int framebuffer;
	private TaskContext context;
	private Waypoint waypoint;
	private FileResourceProvider holder;
	private static QuadBatch batch;
	private static int previousFramebuffer;
	public static boolean enabled;
	public static TextureManager2 textureManager;




	public static int uploadImage(BufferedImage image) {
		int i1 = GL11.glGenTextures();
		int j = image.getWidth();
		int k = image.getHeight();
		// The shared buffer must hold width times height ints; it is requested with 0x400000
		// entries, so a 2048 by 2048 image exactly fills it.
		int[] dst = new int[j * k];
		image.getRGB(0, 0, j, k, dst, 0, j);
		GL11.glBindTexture(3553, i1);

		buffer.clear();
		buffer.put(dst, 0, j * k);
		// The limit is set to this image's pixel count so the upload reads only the pixels just
		// put, not leftovers from a larger earlier image.
		buffer.position(0).limit(j * k);
		GL11.glTexImage2D(3553, 0, 6408, j, k, 0, 32993, 33639, buffer);
		return i1;
	}

	public static void createTexture(int n, int n2) {
		// A size of 128 gives drawQuad a half-extent of 32, so the quad spans n-32 to n+32 and
		// n2-32 to n2+32.
		drawQuad(n, n2, 0x80);

	}

	public static void createFramebuffer() {
		previousFramebuffer = GL11.glGetInteger(36006);
		framebuffer = EXTFramebufferObject.glGenFramebuffersEXT();
		texture = GL11.glGenTextures();
		EXTFramebufferObject.glBindFramebufferEXT(36160, framebuffer);
		// 0x40000 bytes is 256 times 256 times four, one four-byte pixel for each texel of the
		// texture.
		ByteBuffer byteBuffer = BufferUtils.createByteBuffer(0x40000);
		GL11.glBindTexture(3553, texture);
		GL11.glTexParameteri(3553, 10242, 10496);
		GL11.glTexParameteri(3553, 10243, 10496);
		GL11.glTexParameteri(3553, 10241, 9729);
		GL11.glTexParameteri(3553, 10240, 9729);
		GL11.glTexImage2D(3553, 0, 6408, 256, 256, 0, 6408, 5120, byteBuffer);
		EXTFramebufferObject.glFramebufferTexture2DEXT(36160, 36064, 3553, texture, 0);
		int n = EXTFramebufferObject.glGenRenderbuffersEXT();
		EXTFramebufferObject.glBindRenderbufferEXT(36161, n);
		EXTFramebufferObject.glRenderbufferStorageEXT(36161, 33190, 256, 256);
		EXTFramebufferObject.glFramebufferRenderbufferEXT(36160, 36096, 36161, n);
		EXTFramebufferObject.glBindRenderbufferEXT(36161, 0);
		// Rebinding the value read at the start leaves whichever framebuffer was bound before this
		// call in place.
		EXTFramebufferObject.glBindFramebufferEXT(36160, previousFramebuffer);
	}

	public static void deleteTexture(int n) {
		GL11.glDeleteTextures(n);
	}
	
	public static void submit(ResourceLocation resourceLocation) {
		textureManager.bindTexture(resourceLocation);
	}

	static {
		TextureUtil.buffer = DisplayListCache.createIntBuffer(0x400000);
		TextureUtil.texture = 0;
		TextureUtil.framebuffer = 0;
		TextureUtil.supportsFramebuffer = (GLContext.getCapabilities().GL_EXT_framebuffer_object) && (GLContext.getCapabilities().OpenGL14);
		// These GL queries need a current context when the class is first initialized.
		TextureUtil.enabled = GL11.glGetInteger(3413) > 0;
		TextureUtil.batch = QuadBatch.INSTANCE;
		TextureUtil.previousFramebuffer = 0;
	}

	public static void beginFramebuffer() {
		previousFramebuffer = GL11.glGetInteger(36006);
		// framebuffer stays 0 until createFramebuffer has run.
		EXTFramebufferObject.glBindFramebufferEXT(36160, framebuffer);
	}

	public static void bindTexture(int i1) {
		GL11.glBindTexture(3553, i1);
	}

	public static void submitText(String url) {
		final ResourceLocation location = new ResourceLocation(url);
		textureManager.bindTexture(location);
	}

	// the third argument is ignored; the vertex is always placed at 1.0
	public static void drawRect(double x, double y, double u, double v, double v1) {
		batch.addVertexWithTexture(x, y, 1.0, v, v1);
	}

	// 7 = GL_QUADS
	public static void useMode() {
		QuadBatch verticybatch;
		(verticybatch= batch).begin(7);
	}

	public static void flush() {
		batch.finish();
	}
	
	public static void drawColoredRect(int x, int y, double v, double v1, double v2) {
		batch.addVertexWithTexture(x, y, 67.0, v1, v2);
	}
	
	public static void drawQuad(int centerX, float centerY, int size) {
		// This uses integer division, so a size of 10 gives 2, and the quad spans 4 units rather
		// than 5.
		int left = size / 4;
		TextureUtil.drawRect(centerX - left, centerY + left, 1.0, 0.0, 1.0);
		TextureUtil.drawRect(centerX + left, centerY + left, 1.0, 1.0, 1.0);
		TextureUtil.drawRect(centerX + left, centerY - left, 1.0, 1.0, 0.0);
		TextureUtil.drawRect(centerX - left, centerY - left, 1.0, 0.0, 0.0);
	}


	public static void unbindFramebuffer() {
		EXTFramebufferObject.glBindFramebufferEXT(36160, previousFramebuffer);
	}
}
