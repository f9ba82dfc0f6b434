/*
 * Holds a four-byte-per-pixel image in the raster's byte array, which setRGB fills with
 * alpha-premultiplied colour and upload copies into a direct buffer and sends to OpenGL as a
 * texture. The lock object guards the array between setRGB and upload, upload needs a current GL
 * context, and clear zeroes the array and then uploads again.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.lwjgl.opengl.GL11;

public final class GlTextureImage extends BufferedImage
{

	/**
	 * The third argument is not used, and pixels is the raster's backing array, so setRGB writes
	 * also show through the raster.
	 */
	public GlTextureImage(int width, int height, int ignored)
	{
		super(width, height, 6);
		lock = new Object();
		textureId = 0;
		pixels = ((DataBufferByte)getRaster().getDataBuffer()).getData();
		pixelBuffer = ByteBuffer.allocateDirect(pixels.length).order(ByteOrder.nativeOrder());
	}

	@Override
	public final void setRGB(int x, int y, int rgb)
	{
		// Four bytes per pixel, row by row: pixel (2,1) in a 16-wide image starts at byte (2 + 16)
		// * 4 = 72.
		int pos = x + y * getWidth();
		pos <<= 2;
		synchronized(lock)
		{
			// Each colour byte is scaled by alpha, so red 255 at alpha 128 becomes 255 * 128 / 255
			// = 128, while the fourth byte is set to 0xFF whatever the alpha.
			int k2 = rgb >>> 24;
			pixels[pos + 0] = (byte)((rgb & 0xff) * k2 / 255);
			pixels[pos + 1] = (byte)(((rgb >> 8) & 0xff) * k2 / 255);
			pixels[pos + 2] = (byte)(((rgb >> 16) & 0xff) * k2 / 255);
			pixels[pos + 3] = -1;
		}
	}

	public final void upload()
	{
		if(textureId != 0)
		{
			GL11.glDeleteTextures(textureId);
		} else
		{
			textureId = GL11.glGenTextures();
		}		
		pixelBuffer.clear();
		synchronized(lock)
		{
			pixelBuffer.put(pixels);
		}
		// After the put the position sits at the end, so rewinding makes glTexImage2D read every
		// byte from the start.
		pixelBuffer.position(0).limit(pixels.length);
		if(!TextureUtil.enabled && !TextureUtil.supportsFramebuffer)
		{
			if(OptionsFile.instance.toggleDebug)
			{
				for(int j = 0; j < getWidth(); j++)
				{
					pixelBuffer.put((j << 2) + 3, (byte) 0);
					pixelBuffer.put((j * getWidth() << 2) + 3, (byte) 0);
				}
			}
			if(OptionsFile.instance.toggleDebug && (OptionsFile.instance.guiScaleFactor > 0 || AbstractSingleton.instance.getProvider().getProgress() > 1.0F))
			{
				for(int k = 0; k < getWidth(); k++)
				{
					int l = k * getWidth() << 2;
					pixelBuffer.put(l + 7, (byte)0);
				}
			}
			if(OptionsFile.instance.toggleDebug && (OptionsFile.instance.guiScaleFactor > 0 || AbstractSingleton.instance.getProvider().getBurnTime() > 1.0F))
			{
				for(int l = 0; l < getWidth(); l++)
				{
					pixelBuffer.put((l << 2) + 3 + (getWidth() << 2), (byte) 0);
				}
			}
		}  
		GL11.glBindTexture(3553, textureId);
		GL11.glTexParameteri(3553, 10241, 9728);
		GL11.glTexParameteri(3553, 10240, 9728);
		GL11.glTexParameteri(3553, 10242, 33071);
		GL11.glTexParameteri(3553, 10243, 33071);
		GL11.glTexImage2D(3553, 0, 6408, getWidth(), getHeight(), 0, 32993, 5121, pixelBuffer);
	}

	public final void clear()
	{
		int i = pixels.length;
		for(int j = 0; j < i; j++)
		{
			pixels[j] = 0;
		}

		upload();
	}

	public Object lock;
	public int textureId;	
	public byte pixels[];
	private ByteBuffer pixelBuffer;
}
