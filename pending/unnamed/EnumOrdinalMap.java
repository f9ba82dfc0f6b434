package unnamed;

// Switch lookup table mapping ButtonId ordinals to case numbers.
public final class EnumOrdinalMap
{
	private ItemSelectorWidget selector;
	private SnowLayerBlock2 layerBlock;
	private ValueHolder holder;
	public static int ordinalMap[] = new int[ButtonId.values().length];
	private VariantBiome biome;
	private RequestEntry request;
	
	static
	{
		try
		{
			ordinalMap[ButtonId.HUD_SCALE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.MOUSE.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.FOV.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.LIGHTING.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.MODE.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.BINDING.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.VSYNC.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.CLOTH.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.STONE.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.GLASS.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.WOOD.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.SAND.ordinal()] = 12;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.GRAVEL.ordinal()] = 13;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.SNOW.ordinal()] = 14;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.ICE.ordinal()] = 15;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.METAL.ordinal()] = 16;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.SOUL.ordinal()] = 17;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[ButtonId.CLAY.ordinal()] = 18;
		}
		catch (NoSuchFieldError e) { }
	}
}
