/*
 * Builds a fixed table of colour entries when the class loads, each pairing an index from 0 to 63
 * with an rgb int. Every entry registers itself in the 64-slot registry array through the
 * constructor. byIndex then turns the value returned by PaletteCubeBuilder.flipNibble into one of
 * these entries. Cases 0 to 14 go through slots 29 down to 15 in reverse order, and case 15 gives
 * slot 8.
 */
package unnamed;

public class ColorCode {

	/**
	 * Static initializers run in source order, so this array must be declared above the entries.
	 * If it came after them, the constructor's registry write would find a null array. Slots with
	 * no entry stay null.
	 */
	public static ColorCode[] registry = new ColorCode[64];

	public static ColorCode colorSlot0 = new ColorCode(0, 0);
	/** The entry with no colour, which byIndex also gives for an index it does not know. */
	public static ColorCode unknownState = colorSlot0;
	public static ColorCode colorSlot1 = new ColorCode(1, 8368696);
	public static ColorCode colorSlot2 = new ColorCode(2, 16247203);
	public static ColorCode colorSlot3 = new ColorCode(3, 10987431);
	public static ColorCode colorSlot4 = new ColorCode(4, 16711680);
	public static ColorCode colorSlot5 = new ColorCode(5, 10526975);
	public static ColorCode colorSlot6 = new ColorCode(6, 10987431);
	public static ColorCode colorSlot7 = new ColorCode(7, 31744);
	public static ColorCode colorSlot8 = new ColorCode(8, 16777215);
	public static ColorCode colorSlot9 = new ColorCode(9, 10791096);
	public static ColorCode colorSlot10 = new ColorCode(10, 12020271);
	public static ColorCode colorSlot11 = new ColorCode(11, 7368816);
	public static ColorCode colorSlot12 = new ColorCode(12, 4210943);
	public static ColorCode colorSlot13 = new ColorCode(13, 6837042);
	public static ColorCode colorSlot14 = new ColorCode(14, 16776437);
	public static ColorCode colorSlot15 = new ColorCode(15, 14188339);
	/**
	 * Slots 16 to 29 are private, so code outside this class reaches them through byIndex.
	 */
	private static ColorCode colorSlot16 = new ColorCode(16, 11685080);
	private static ColorCode colorSlot17 = new ColorCode(17, 6724056);
	private static ColorCode colorSlot18 = new ColorCode(18, 15066419);
	private static ColorCode colorSlot19 = new ColorCode(19, 8375321);
	private static ColorCode colorSlot20 = new ColorCode(20, 15892389);
	private static ColorCode colorSlot21 = new ColorCode(21, 5000268);
	private static ColorCode colorSlot22 = new ColorCode(22, 10066329);
	private static ColorCode colorSlot23 = new ColorCode(23, 5013401);
	private static ColorCode colorSlot24 = new ColorCode(24, 8339378);
	private static ColorCode colorSlot25 = new ColorCode(25, 3361970);
	private static ColorCode colorSlot26 = new ColorCode(26, 6704179);
	private static ColorCode colorSlot27 = new ColorCode(27, 6717235);
	private static ColorCode colorSlot28 = new ColorCode(28, 10040115);
	private static ColorCode colorSlot29 = new ColorCode(29, 1644825);
	public static ColorCode colorSlot30 = new ColorCode(30, 16445005);
	public static ColorCode colorSlot31 = new ColorCode(31, 6085589);
	public static ColorCode colorSlot32 = new ColorCode(32, 4882687);
	public static ColorCode colorSlot33 = new ColorCode(33, 55610);
	public static ColorCode colorSlot34 = new ColorCode(34, 1381407);
	public static ColorCode colorSlot35 = new ColorCode(35, 7340544);

	private ColorLookup colorLookup;
	/**
	 * index is also the entry's position in registry. rgb is stored exactly as passed to the
	 * constructor.
	 */
	public int rgb,index;

	public ColorCode(final int index, final int rgb) {
		// The bounds match the 64-slot registry, so an index of 64 throws before any field or slot
		// is written.
		if(index < 0 || index > 63) throw new IndexOutOfBoundsException(StringConstants2.constantStrings[775]);
		this.index = index;
		this.rgb = rgb;
		// A second entry with the same index replaces the first in registry, but the static field
		// that held the first entry still points to it.
		registry[index] = this;
	}

	// Picks the palette entry for a 4-bit color index; anything else yields slot 0.
	public static ColorCode byIndex(int colorIndex) {
		// The switch works on the value returned by flipNibble, not on colorIndex itself. For
		// example, a result of 0 gives slot 29, a result of 14 gives slot 15, and a result of 15
		// gives slot 8.
		switch(PaletteCubeBuilder.flipNibble(colorIndex)) {
		case 0:
			return colorSlot29;
		case 1:
			return colorSlot28;
		case 2:
			return colorSlot27;
		case 3:
			return colorSlot26;
		case 4:
			return colorSlot25;
		case 5:
			return colorSlot24;
		case 6:
			return colorSlot23;
		case 7:
			return colorSlot22;
		case 8:
			return colorSlot21;
		case 9:
			return colorSlot20;
		case 10:
			return colorSlot19;
		case 11:
			return colorSlot18;
		case 12:
			return colorSlot17;
		case 13:
			return colorSlot16;
		case 14:
			return colorSlot15;
		case 15:
			return colorSlot8;
		default:
			return colorSlot0;
		}
	}
}
