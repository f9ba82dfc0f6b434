/*
 * Option setting that holds only a label. Both display methods prefix the label with the same
 * string-table entry, and the display string also appends a second entry.
 */
package unnamed;

public final class TextComponent extends OptionSetting {
	private ParticleHolder particles;
	private OrderedProperties props;

	public TextComponent(String label) {
		super(label, (String) null, (String) null, new String[0], (String) null, (String) null);
	}

	@Override
	public final String getHighlightedLabel() {
		return GameEngine.format(LiteralStrings.strings[424] + label, label);
	}

	@Override
	public final String buildDisplayString() {
		return GameEngine.format(LiteralStrings.strings[424] + label + StringTable.strings[735], (String) null);
	}
}
