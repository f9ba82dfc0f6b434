package unnamed;

import com.mojang.authlib.minecraft.MinecraftProfileTexture.Type;

import java.awt.image.BufferedImage;

/**
 * Converts a downloaded skin image into the skin layout, and once the download is done tells the
 * callback that its skin is at the given location.
 */
public final class TextureLoadCallbackWrapper implements ImageFilter {
	private SkinConverter converter = new SkinConverter();
	private TextureLoadCallback callback;
	private ResourceLocation location;

	public TextureLoadCallbackWrapper(TextureLoadCallback callback, ResourceLocation location) {
		this.callback = callback;
		this.location = location;
	}

	@Override
	public final void reset() {
		this.converter.reset();
		this.callback.onTextureLoaded(Type.SKIN, this.location);
	}

	@Override
	public final BufferedImage apply(BufferedImage image) {
		return this.converter.apply(image);
	}
}
