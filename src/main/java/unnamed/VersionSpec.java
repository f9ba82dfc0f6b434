/*
 * Parses a string against a version pattern into a boolean option named by a captured group, and
 * tests other strings against its label. Display text and descriptions follow the stored true or
 * false value.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionSpec extends OptionSetting
{
	private SessionState2 parent;
	private ArrowEntity resolver;
	private PackEntryHolder context;

	private static Pattern VERSION_PATTERN = Pattern.compile(StringTable3.literals[643]);

	private static Pattern CONSTRAINT_PATTERN = Pattern.compile(StringTable3.literals[644]);

	@Override
	public boolean isSlider()
	{
		return true;
	}

	@Override
	public boolean isAllowed(String version)
	{
		Matcher inMatcher;
		if (!((inMatcher = VERSION_PATTERN.matcher(version)).matches())) return false;
		// Here the label acts as the regular expression that group 2 must fully match, unlike
		// acceptsValue, which needs exact equality.
		return inMatcher.group(2).matches(this.label);
	}

	@Override
	public final String formatLabel(String lang)
	{
		String label;
		// The comparison is by reference, so only a string object other than lang from the
		// superclass is returned as is.
		if ((label = super.formatLabel(lang)) != lang) return label;

		// Boolean.valueOf is true only for "true" in any letter case, so any other text gives the
		// default language.
		return (Boolean.valueOf(lang)) ? LanguageLoader.getLanguageCode() : LanguageLoader.getDefaultLanguage();
	}

	public VersionSpec(String name, String displayName, String configKey, String configKey2)
	{
		super(name, displayName, configKey, new String[]
		{ ClientStrings.stringTable[356], ClientStrings.stringTable[355] }, configKey, configKey2);
	}

	@Override
	public final String describe(String optional)
	{
		if (Boolean.valueOf(optional))
		{
			return StringTable3.literals[639];
		}
		return StringTable3.literals[640];
	}

	@Override
	public String getDisplayValue()
	{
		if (Boolean.valueOf(this.currentValue))
		{
			return StringTable3.literals[635] + this.label + StringTable3.literals[636];
		}
		return StringTable3.literals[637] + this.label + StringTable3.literals[638];
	}

	@Override
	public final boolean acceptsValue(String version)
	{
		Matcher inMatcher;
		if ((inMatcher = CONSTRAINT_PATTERN.matcher(version)).matches())
		{
			if (inMatcher.group(2).equals(this.label))
			{
				return true;
			}
		}
		return false;
	}

	public static OptionSetting parse(String string, String key)
	{
		Matcher matcher;
		if (!(matcher = VERSION_PATTERN.matcher(string)).matches()) return null;
		String first = matcher.group(1);
		String second = matcher.group(2);
		String third = matcher.group(3);

		if (second == null || second.length() <= 0) return null;

		// The value is false only when group 1 equals that literal.
		boolean value = !Config.equalsNullSafe(first, StringTable3.literals[641]);
		// The boolean text becomes the configKey argument, which the constructor passes to the
		// superclass twice.
		VersionSpec spec = new VersionSpec(second, third, String.valueOf(value), StringUtils2.removeTrailing(key, StringTable3.literals[642]));
		return spec;
	}
}
