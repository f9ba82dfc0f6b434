/*
 * Option button whose label is the option's formatted name, a fixed separator string, and text for
 * that option's current value.
 */
package unnamed;

public final class OptionButton extends ButtonWidget2 {
	
	private PlayerSkinLayer skinLayer;
	private ConfigGroup group;
	private VillageCollection village;
	public ButtonId type = null;

	public OptionButton(ButtonId option, int x, int y, int width, int height) {
		// The width and height arguments do not reach the superclass: every button is 120 by 20.
		// Its id is the option's ordinal.
		super(option.ordinal(), x, y, 120, 20, describe(option));
		this.type = option;
	}

	public static String describe(ButtonId option) {
		StringBuilder builder = new StringBuilder();
		ButtonId optionCopy = option;
		String prefix = builder.append(TaskHub.format(option.frontLeg)).append(StringTable.entries[270]).toString();
		// The ordinal is first mapped through ordinalIndexes to a case number. Options with no
		// listed case take their value text from GameEngine.describe. Case 8 and case 9 read
		// display names from objects, while the other listed cases format a setting through
		// OptionsScreen9.
		switch (EnumOrdinalMap7.ordinalIndexes[option.ordinal()]) {
			case 1:
				return prefix + OptionsScreen9.getToggleName(GameEngine.difficulty);
			case 2:
				return prefix + OptionsScreen9.getToggleName(GameEngine.particles);
			case 3:
				return prefix + OptionsScreen9.getToggleName(GameEngine.mobSpawns);
			case 4:
				return prefix + OptionsScreen9.getToggleName(GameEngine.advancedGraphics);
			case 5:
				return prefix + OptionsScreen9.getToggleName(GameEngine.anaglyph);
			case 6:
				return prefix + OptionsScreen9.getSizeName(GameEngine.zoomValue);
			case 7:
				return prefix + OptionsScreen9.getToggleName(GameEngine.framerateLimit);
			case 8:
				return prefix + GameEngine.viewBobbing.getDisplayName();
			case 9:
				return prefix + GameEngine.guiScale.getDisplayName();
			case 10:
				return prefix + OptionsScreen9.getToggleName(GameEngine.advancedOpenGl);
			case 11:
				return prefix + OptionsScreen9.getToggleName(GameEngine.fov);
			default:
				return prefix + GameEngine.describe(option);
		}
	}
}
