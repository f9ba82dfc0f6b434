/*
 * Fills a byte array with hash-derived noise at three bytes per pixel and uploads it once, at
 * construction, as an OpenGL texture with fixed wrap and filter parameters. The GL texture id is
 * created when the field initialises, so a current GL context is needed at construction. After
 * release deletes the texture, the id reads as 0.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public final class NoiseTexture implements GlTexture {

	private int textureId = GL11.glGenTextures();
	private int maxMipLevel = 15;
	private FileSelectionHandler pixels;
	private GeneratorException deleter;
	private PhysicsParticle generator;
	private ResourceRegistry binding;

	private byte[] generateNoisePixels(int width, int height) {
		// Row-major layout: each pixel takes three consecutive bytes, one per pass of the channel
		// loop (1 to 3).
		final byte[] data = new byte[width * height * 3];
		int index = 0;

		for (int y = 0; y < height; ++y) {
			for (int x = 0; x < width; ++x) {
				for (int channel = 1; channel < 4; ++channel) {
					final int channelValue = channel;
					final int yCopy = y;
					final int xCopy = x;
					final int hash = hashMix(xCopy) + hashMix(yCopy * 19);
					final int secondHash = hashMix(channelValue * 23);
					final int xyHash = hash * secondHash;
					final int channelRemov = xyHash - channelValue;
					// Java's % keeps the sign, so result lies in -127..127; for example, -1 casts
					// to the byte 0xFF, which reads as 255 when unsigned.
					final int result = hashMix(channelRemov) % 128;
					final byte noise = (byte)result;
					data[index++] = noise;
				}
			}
		}

		return data;
	}

	public NoiseTexture(int width, int height) {
		final byte[] data = generateNoisePixels(width, height);
		final ByteBuffer buffer = BufferUtils.createByteBuffer(data.length);
		buffer.put(data);
		// flip sets position to 0 and limit to the data length, so GL reads the buffer from its
		// start.
		buffer.flip();

		GlStateUtil.bindTexture(textureId);
		GL11.glTexImage2D(3553, 0, 6407, width, height, 0, 6407, 5121, buffer);
		GL11.glTexParameteri(3553, 10242, 10497);
		GL11.glTexParameteri(3553, 10243, 10497);
		GL11.glTexParameteri(3553, 10240, 9729);
		GL11.glTexParameteri(3553, 10241, 9729);
		// Binding 0 afterwards leaves no texture bound for later GL calls.
		GlStateUtil.bindTexture(0);
	}

	// xorshift step used as a cheap integer hash
	private static int hashMix(int number) {
		// hashMix(0) returns 0, so the first hash for pixel (0,0) is 0 and its bytes depend only
		// on the channel value.
		number ^= number << 13;
		number ^= number >> 17;
		number ^= number << 5;
		return number;
	}

	@Override public final void release() {
		GlStateUtil.deleteTexture(textureId);
		// Zeroing the id makes getTextureId return 0 once the texture is deleted.
		textureId = 0;
	}

	@Override public final int getMaxMipLevel() {
		return maxMipLevel;
	}

	@Override public final int getTextureId() {
		return textureId;
	}
}
