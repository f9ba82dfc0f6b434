/*
 * Keeps ten boolean options and one float, saves them as text lines, and shows or flips them for
 * option widgets. writeSettings prints one prefixed line per value, then a final line of feature
 * and registry names. loadSettings reads a file line by line and matches each line's first token
 * against a second range of table keys. It passes the list line to applyEntries. toggle and
 * describe use the same case numbering from EnumOrdinalMap13, so a SliderOption reaches the same
 * field in both.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;

public final class Settings
{

	/**
	 * Set in the constructor from the ClientContext singleton.
	 */
	public ClientContext width;
	private boolean nonaryEnabled;
	private boolean colorContext;
	private boolean cooldownOwner;
	private boolean septenaryEnabled;
	public boolean quaternaryEnabled;
	public boolean tertiaryEnabled;
	public boolean biomeTint = true;
	/**
	 * The only non-boolean setting: saved and loaded as a float, 1.0 by default, and not reachable
	 * from toggle or describe.
	 */
	private float leftWingTip;
	private boolean activeState;
	private boolean bottom;
	public boolean primaryEnabled = true;

	private LocalizedException localizedError;

	private IndexedEntry indexedEntry;

	public final void writeSettings(PrintWriter writer)
	{
		// Each line is a table prefix joined to the value's text form, so booleans appear as true
		// or false.
		writer.println(StringTable5.strings[232] + primaryEnabled);
		writer.println(StringTable5.strings[233] + biomeTint);
		writer.println(StringTable5.strings[234] + tertiaryEnabled);
		writer.println(StringTable5.strings[235] + quaternaryEnabled);
		writer.println(StringTable5.strings[236] + cooldownOwner);
		writer.println(StringTable5.strings[237] + colorContext);
		writer.println(StringTable5.strings[238] + septenaryEnabled);
		writer.println(StringTable5.strings[239] + bottom);
		writer.println(StringTable5.strings[240] + nonaryEnabled);
		writer.println(StringTable5.strings[241] + leftWingTip);
		writer.println(StringTable5.strings[242] + activeState);
		// The last line lists enabled, non-pending features and then non-required registry
		// options. Each name is followed by Strings.strings[37], and the line ends with a newline
		// even when empty.
		writer.print(StringTable5.strings[243]);
		Feature[] features;
		int length = (features = Feature.all()).length;
		for (int i = 0; i < length; ++i)
		{
			Feature feature;
			if ((feature = features[i]).enabled && !feature.pending)
			{
				writer.print(feature.name + Strings.strings[37]);
			}
		}
		for (OptionEntry entry : OptionRegistry.entries)
		{
			if (!entry.required)
			{
				writer.print(entry.label + Strings.strings[37]);
			}
		}
		writer.println();
	}

	public final void loadSettings(File file)
	{
		try
		{
			BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
			try
			{
			String line;
			while ((line = bufferedReader.readLine()) != null)
			{
				String[] split;
				// The first token picks the field. A matching key with nothing after the separator
				// leaves no split[1], and the resulting exception ends loading through the catch.
				if ((split = line.split(Strings.strings[653]))[0].equals(StringTable5.strings[220]))
				{
					// parseBoolean gives false for any text other than true, ignoring case.
					primaryEnabled = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[221]))
				{
					biomeTint = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[222]))
				{
					tertiaryEnabled = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[223]))
				{
					quaternaryEnabled = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[224]))
				{
					cooldownOwner = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[225]))
				{
					colorContext = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[226]))
				{
					septenaryEnabled = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[227]))
				{
					bottom = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[228]))
				{
					nonaryEnabled = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[229]))
				{
					// Malformed text throws NumberFormatException, which stops the load; lines
					// already read stay applied.
					leftWingTip = Float.parseFloat(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[230]))
				{
					activeState = Boolean.parseBoolean(split[1]);
				}
				else if (split[0].equals(StringTable5.strings[231]))
				{
					// The name-list line goes to applyEntries rather than to a field.
					applyEntries(split[1]);
				}
			}
			}
			finally
			{
				// Closed in finally, so the reader is released even when a parse fails mid-file.
				bufferedReader.close();
			}
		}
		catch (Exception ex)
		{
			// A missing file, an I/O error or a bad value all end loading silently, and the
			// defaults or earlier values remain.
			return;
		}
	}

	/** Disables each listed feature, or the registry option of that name when no feature matches. */
	private static void applyEntries(String string)
	{
		String[] split;
		// Splits on the separator writeSettings appends; trailing empty strings are dropped, so a
		// final separator adds no entry.
		for (int length = (split = string.split(Strings.strings[37])).length, i = 0; i < length; ++i)
		{
			Feature feature;
			// Feature names win: a name Feature.find matches only clears its pending flag, and
			// only unmatched names reach OptionRegistry.setEnabled with false.
			if ((feature = Feature.find(split[i])) != null)
			{
				feature.pending = false;
			}
			else
			{
				OptionRegistry.setEnabled(split[i], false);
			}
		}
	}

	public final void toggle(SliderOption option)
	{
		// The ordinal map gives a case number from 1 to 10, and any other value throws. Note that
		// case 5 is septenaryEnabled, 8 is colorContext and 9 is cooldownOwner, unlike the order
		// used when writing.
		switch (EnumOrdinalMap13.ordinalMap[option.ordinal()])
		{
		case 1:
			primaryEnabled = !primaryEnabled;
			break;
		case 2:
			biomeTint = !biomeTint;
			break;
		case 3:
			tertiaryEnabled = !tertiaryEnabled;
			break;
		case 4:
			quaternaryEnabled = !quaternaryEnabled;
			break;
		case 5:
			septenaryEnabled = !septenaryEnabled;
			break;
		case 6:
			bottom = !bottom;
			break;
		case 7:
			nonaryEnabled = !nonaryEnabled;
			break;
		case 8:
			colorContext = !colorContext;
			break;
		case 9:
			cooldownOwner = !cooldownOwner;
			break;
		case 10:
			activeState = !activeState;
			break;
		default:
			throw new IllegalArgumentException(StringTable5.strings[244] + option.translationKey);
		}
	}

	public final String describe(SliderOption option)
	{
		// Starts with the translated label and a separator; options without booleanLabel return
		// just this.
		String string = LanguageLoader.translate(option.translationKey) + Strings.strings[270];
		if (option.booleanLabel)
		{
			boolean b;
			// Same numbering as toggle, so case n reads the flag that toggle flips.
			switch (EnumOrdinalMap13.ordinalMap[option.ordinal()])
			{
			case 1:
				b = primaryEnabled;
				break;
			case 2:
				b = biomeTint;
				break;
			case 3:
				b = tertiaryEnabled;
				break;
			case 4:
				b = quaternaryEnabled;
				break;
			case 5:
				b = septenaryEnabled;
				break;
			case 6:
				b = bottom;
				break;
			case 7:
				b = nonaryEnabled;
				break;
			case 8:
				b = colorContext;
				break;
			case 9:
				b = cooldownOwner;
				break;
			case 10:
				b = activeState;
				break;
			default:
				throw new IllegalArgumentException(StringTable5.strings[244] + option.translationKey + StringTable5.strings[245]);
			}
			// Appends one of two translated labels, chosen by the flag.
			if (b)
			{
				string += LanguageLoader.translate(LiteralStrings.strings[595]);
			}
			else
			{
				string += LanguageLoader.translate(LiteralStrings.strings[596]);
			}
		}
		return string;
	}

	/**
	 * Every flag defaults to true except quaternaryEnabled. primaryEnabled and biomeTint get true
	 * from their declarations.
	 */
	public Settings()
	{
		tertiaryEnabled = true;
		quaternaryEnabled = false;
		nonaryEnabled = true;
		colorContext = true;
		cooldownOwner = true;
		septenaryEnabled = true;
		bottom = true;
		activeState = true;
		leftWingTip = 1.0f;
		width = ClientContext.getInstance();
	}
}
