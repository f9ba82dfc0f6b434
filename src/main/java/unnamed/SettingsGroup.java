/*
 * Offers the names of stored profiles as the values of one option, plus a trailing entry,
 * constantStrings[114], that stands for no matching profile. Selecting a profile while cycling
 * copies each of its properties onto the setting in values2 whose label equals the property key.
 * applyValues goes the other way: it checks the selection against the current settings and picks
 * the matching profile, or the trailing entry, when it no longer fits. Both paths share keys and
 * values2, which the constructor sets.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsGroup extends OptionSetting {

	private ChunkBitCache settingsMapA;
	private OptionSetting[] values2;
	private GameWindow helper;
	private ProfileListScreen owner;
	private ModelHolder metaData;
	private AiTask customLabel2;
	private StringMapHolder[] keys = null;
	private static String customLabel;
	private static String profileLabel;

	static {
		customLabel = "<custom>";
		profileLabel = "<profile>";
	}

	@Override
	public final String describe(String value) {
		// The trailing entry gets literals[640]; any profile name gets literals[639].
		return !value.equals(StringConstants2.constantStrings[114]) ? StringTable3.literals[639] : StringTable3.literals[640];
	}

	@Override
	public final String formatLabel(String value) {
		// The trailing entry is translated through key constantStrings[116]; a profile name is
		// looked up under a prefixed key and falls back to the bare name.
		return value.equals(StringConstants2.constantStrings[114])
				? LanguageLoader.translateOrDefault(StringConstants2.constantStrings[116], StringConstants2.constantStrings[114])
				: Translations.lookup(StringTable5.strings[531] + value, value);
	}

	private static String resolveValue(StringMapHolder[] holders, OptionSetting[] settings) {
		return resolveValueStrict(holders, settings, false);
	}

	private static String resolveValueStrict(StringMapHolder[] holders, OptionSetting[] settings, boolean strict) {
      StringMapHolder match;
		// When no profile matches, the trailing entry's name is returned.
		return (match = GeneralUtils.findMatchingProfile(holders, settings, strict)) == null ? StringConstants2.constantStrings[114] : match.name;
	}

	// Falls back to the best matching entry when the selected one no longer fits the current settings.
	public final void applyValues() {
      SettingsGroup self = this;
      StringMapHolder selected;
		// The trailing entry is never in keys, so while it is selected findKey returns null and
		// the value is always re-resolved.
		if((selected = findKey(currentValue)) == null || !GeneralUtils.matchesProfile(selected, values2, false)) {
			StringMapHolder[] holders = keys;
			OptionSetting[] settings = values2;
			StringMapHolder[] holdersCopy = holders;
			self.setValue(resolveValueStrict(holders, settings, false));
		}

	}
	
	private StringMapHolder findKey(String name) {
		// This is a linear scan by name, so with duplicate names the first holder wins.
		for (int index = 0; index < keys.length; ++index) {
         StringMapHolder holder;
		 StringMapHolder found;
			found = holder = keys[index];
			if (holder.name.equals(name)) {
            return found;
			}

		}

		return null;
	}

	public SettingsGroup(StringMapHolder[] holders, OptionSetting[] settings) {
		// The current value comes from a non-strict match, and the fifth argument from a strict
		// one.
		super(StringTable5.strings[545], CommonStrings.strings[3], resolveValue(holders, settings), collectNames(holders), resolveValueStrict(holders, settings, true), (String)null);
		this.values2 = null;
		this.keys = holders;
		this.values2 = settings;
	}

	private static String[] collectNames(StringMapHolder[] holders) {
		ArrayList names = new ArrayList();

		for (int index = 0; index < holders.length; ++index) {
			StringMapHolder holder;
			holder = holders[index];
			names.add(holder.name);
		}

		// The trailing entry goes last, so two profiles A and B give the options A, B, trailing.
		names.add(StringConstants2.constantStrings[114]);
		String[] result;
		return result = (String[])((String[])names.toArray(new String[names.size()]));
	}

	@Override
	public final String getHighlightedLabel() {
		return LanguageLoader.translate(StringConstants2.constantStrings[115]);
	}

	@Override
	public final void cycleValue() {
		super.cycleValue();
      SettingsGroup self = this;
		// the trailing entry added by collectNames is stepped over
		if (currentValue.equals(StringConstants2.constantStrings[114])) {
			// Landing on the trailing entry steps once more, so cycling only stops on profile
			// names.
			super.cycleValue();
		}

		StringMapHolder holder;
		// With the options A, B, trailing, stepping from B lands on trailing, then moves once more
		// before the lookup.
		if ((holder = self.findKey(self.currentValue)) != null) {
			String[] keyNames = holder.getKeys();

			for (int keyIndex = 0; keyIndex < keyNames.length; ++keyIndex) {
            String key = keyNames[keyIndex];
				SettingsGroup group = self;
				int settingIndex = 0;
				OptionSetting match;
            
				// The first setting whose label equals the key is used; a key with no such setting
				// is skipped.
				while (true) {
					if (settingIndex >= group.values2.length) {
						match = null;
						break;
					}

               OptionSetting candidate = group.values2[settingIndex];
					if (candidate.label.equals(key)) {
						match = candidate;
						break;
					}

					++settingIndex;
				}

				if (match != null) {
					match.setValue(holder.getProperty(key));
				}
			}

		}
	}
}
