/*
 * Holds a 128 by 128 dynamic texture for one MapData. It is registered under a pooled prefix
 * joined to the map's name, and its pixel array is exposed for writing.
 */
package unnamed;

public final class TextureBuffer
{
	public DynamicTexture texture;
	public int[] pixels;
	public ResourceLocation textureId;
	public MapData owner;
	private EnchantmentCost enchantCost;
	public MapRenderer world;

	/**
	 * The third argument is ignored; this only delegates to the two-argument constructor.
	 */
	public TextureBuffer(MapRenderer renderer, MapData mapData, Object ignored)
	{
		this(renderer, mapData);
	}

	public TextureBuffer(MapRenderer renderer, MapData mapData)
	{
		super();
		world = renderer;
		owner = mapData;
		texture = new DynamicTexture(128, 128);
		pixels = texture.pixels;
		textureId = MapRenderer.getMapData(renderer).createTexture(StringPool.strings[239] + mapData.name, texture);
		// All 16384 pixels start at 0.
		for(int i = 0; i < pixels.length; ++i) {
			pixels[i] = 0;
		}
	}
}
