package unnamed;

/**
 * The place in an option screen's layout where all options not placed elsewhere are listed. It
 * carries only its label.
 */
public final class ConfigGroup extends OptionSetting {

	public ConfigGroup(String label) {
		super(label, (String) null, (String) null, new String[0], (String) null, (String) null);
	}
}
