/*
 * An image filter that chains an optional skin converter with an optional load callback. Images
 * pass through the converter when one is present. On reset it first resets the converter, then
 * passes the texture type and location to the callback.
 */
package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.awt.image.BufferedImage;

public final class TextureDownloadJob implements ImageFilter {
	private SkinConverter cacheCallback;
	private ResourceLocation textureSlot;
	private Type textureType;
	private TextureLoadCallback textureSink;

	public TextureDownloadJob(TextureCache cache, SkinConverter converter, TextureLoadCallback callback, Type type, ResourceLocation location) {
		this.cacheCallback = converter;
		this.textureSink = callback;
		this.textureType = type;
		this.textureSlot = location;
	}

	@Override
	public final void reset() {
		// The converter is reset before the callback is notified, so the callback sees the state
		// after reset, such as a PowerOfTwoScaler's updated elytra location.
		if (this.cacheCallback != null) {
			this.cacheCallback.reset();
		}

		if (this.textureSink != null) {
			this.textureSink.onTextureLoaded(this.textureType, this.textureSlot);
		}
	}

	@Override
	public final BufferedImage apply(BufferedImage image) {
		// Without a converter, the image is returned unchanged.
		if (this.cacheCallback != null) {
			image = this.cacheCallback.apply(image);
		}

		return image;
	}
}
