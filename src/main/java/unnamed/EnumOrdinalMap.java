/*
 * Fills ordinalMap once, when the class loads, giving each listed SliderOption constant a case
 * number from 1 to 18. Constants that are not listed keep the default value 0.
 */
package unnamed;

// Switch lookup table mapping SliderOption ordinals to case numbers.
public final class EnumOrdinalMap
{
	private ItemSelectorWidget selector;
	private SnowLayerBlock2 layerBlock;
	private ValueHolder4 holder;
	/**
	 * Sized to the number of SliderOption constants, so every ordinal is a valid index. For
	 * example, if HUD_SCALE has ordinal 0, then ordinalMap[0] becomes 1.
	 */
	public static int ordinalMap[] = new int[SliderOption.values().length];
	private VariantBiome biome;
	private RequestEntry request;
	
	static
	{
		// Each assignment has its own try block, so a NoSuchFieldError for a constant missing from
		// the loaded enum skips only that entry and the others are still filled.
		try
		{
			ordinalMap[SliderOption.HUD_SCALE.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.MOUSE_SENSITIVITY.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.FOV.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.LIGHTING.ordinal()] = 4;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.MODE.ordinal()] = 5;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.BINDING.ordinal()] = 6;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.VSYNC.ordinal()] = 7;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.CLOTH.ordinal()] = 8;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.STONE.ordinal()] = 9;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.GLASS.ordinal()] = 10;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.WOOD.ordinal()] = 11;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.SAND.ordinal()] = 12;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.GRAVEL.ordinal()] = 13;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.SNOW.ordinal()] = 14;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.ICE.ordinal()] = 15;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.METAL.ordinal()] = 16;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.SOUL.ordinal()] = 17;
		}
		catch (NoSuchFieldError e) { }
		try
		{
			ordinalMap[SliderOption.CLAY.ordinal()] = 18;
		}
		catch (NoSuchFieldError e) { }
	}
}
