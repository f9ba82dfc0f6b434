/*
 * Maps each ColorMode constant's ordinal to a fixed code from 1 to 4 in a table built once at
 * class load. Any ordinal not set here keeps the code 0.
 */
package unnamed;

public final class ColorOrdinalMap {

	private TextUtil sideTableB;
	private GradientColorRenderer sideTableC;
	private ImageCanvas sideTableD;
	private SlotPosition sideTableA;
	/**
	 * Sizing the array to the enum's constant count makes every ordinal a valid index.
	 */
	public static int[] colorModeOrdinals = new int[ColorMode.values().length];

	// A constant missing at runtime just leaves its slot at zero.
	static {
		try {
			colorModeOrdinals[ColorMode.SOLID.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			colorModeOrdinals[ColorMode.GRADIENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			colorModeOrdinals[ColorMode.IMAGE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			colorModeOrdinals[ColorMode.TEXT.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}

}
