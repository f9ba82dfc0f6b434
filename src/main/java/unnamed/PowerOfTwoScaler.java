/*
 * A skin converter that copies an image, unscaled, onto the smallest 64x32 canvas doubled enough
 * times to cover it. On reset it writes the resource location given to the constructor into the
 * source player's elytra location.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

public final class PowerOfTwoScaler extends SkinConverter {
	private ResourceLocation location;
	private Object targetBinding;
	private NettyServerHost reserved;
	private StringifyingReader reader;
	private TooltipWidget tooltip;
	public AbstractSkinPlayer sourceFactory;
	private RegionCache regionCache;

	public PowerOfTwoScaler(AbstractSkinPlayer resourceCloner, ResourceLocation resourceLocation) {
		this.sourceFactory = resourceCloner;
		this.location = resourceLocation;
	}

	@Override
	public final void reset() {
		// With no source player, reset does nothing.
		if (this.sourceFactory != null) {
			AbstractSkinPlayer resourceRepo = this.sourceFactory;
			resourceRepo.elytraLocation = this.location;
		}

	}

	@Override
	public final BufferedImage apply(BufferedImage image) {
		int scaledWidth = 64;
		int scaledHeight = 32;
		int width = image.getWidth();
		int height = image.getHeight();

		// Double both sides until the image fits, keeping the 2:1 ratio
		while (scaledWidth < width || scaledHeight < height) {
			scaledWidth <<= 1;
			scaledHeight <<= 1;
		}

		// Type 2 is TYPE_INT_ARGB, so any area the image does not cover stays transparent. For
		// example, a 100x40 image grows the canvas from 64x32 to 128x64 and leaves the right and
		// lower strips empty.
		BufferedImage scaled = new BufferedImage(scaledWidth, scaledHeight, 2);
		Graphics graphics = scaled.getGraphics();
		// The image is drawn at the origin at its own size and is never resized.
		graphics.drawImage(image, 0, 0, (ImageObserver) null);
		graphics.dispose();
		return scaled;
	}
}
