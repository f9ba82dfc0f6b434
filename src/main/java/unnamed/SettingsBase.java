/*
 * Keeps static settings that are read lazily from a properties file, and offers string truncation
 * and seconds formatting helpers. The first call to getConfigProperties seeds two built-in
 * entries, then loadConfigFile swaps in a table that uses them as defaults and loads the file into
 * it. The static initializer takes that path once to read the truncation limit.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.Properties;

public abstract class SettingsBase {

	private ExpressionParser expressionParser;
	private ConfigLoader configLoader;
	private IntegratedServerWorld configSource;
	private DelegatingComponent delegatingComponent;
	private ParticleEmitter configBackup;
	private static int maxStringLength;
	private static Properties configProperties;
	private static String configSuite;
	private static boolean initialized;
	private ArrayLookupTask configStore;
	public boolean configEnabled;

	static {
		SettingsBase.configSuite = "suite";
		SettingsBase.maxStringLength = 500;
		initialized = true;
		// This call triggers the first config load, and it keeps 500 when the key is absent or not
		// an integer.
		SettingsBase.maxStringLength = getIntProperty(StringTable5.strings[798], SettingsBase.maxStringLength);
	}

	public static String truncateString(String content) {
		// A limit of -1 turns truncation off; with 500, a 600-character string keeps its first 500
		// characters plus a suffix.
		if (SettingsBase.maxStringLength != -1 && content.length() > SettingsBase.maxStringLength) {
			content = new StringBuffer().append(content.substring(0, SettingsBase.maxStringLength)).append(StringTable2.strings[727]).toString();
		}
		return content;
	}

	public static int getIntProperty(final String key, final int defaultValue) {
		final String value = getConfigProperties().getProperty(key);
		if (value == null) {
			return defaultValue;
		}
		int result = defaultValue;
		try {
			result = Integer.parseInt(value);
		} catch (NumberFormatException ex) {}
		return result;
	}

	public static String formatSeconds(final long millis) {
		final NumberFormat nf = NumberFormat.getInstance();
		// Dividing by a double keeps fractions, so 1500 ms gives 1.5, formatted with the default
		// locale's separators.
		return nf.format(millis / 1000.0);
	}

	public static Properties getConfigProperties() {
		if (SettingsBase.configProperties == null) {
			SettingsBase.configProperties = new Properties();
			SettingsBase.configProperties.put(StringTable5.strings[775], ClientStrings.stringTable[355]);
			SettingsBase.configProperties.put(StringTable5.strings[776], ClientStrings.stringTable[355]);
			loadConfigFile();
		}
		return SettingsBase.configProperties;
	}

	private static void loadConfigFile() {
		InputStream inputStream = null;
		try {
			final String configDir = System.getProperty(StringTable5.strings[786]);
			final File configFile = new File(configDir, StringTable5.strings[787]);
			inputStream = new FileInputStream(configFile);
			// the built-in values become the defaults of the loaded properties
			SettingsBase.configProperties = new Properties(getConfigProperties());
			// configProperties was just replaced and is not null, so this loads into the new table
			// rather than seeding again.
			getConfigProperties().load(inputStream);
		} catch (IOException e) {
			// If opening the file failed, only the built-in entries remain; if loading failed
			// midway, entries read so far stay.
			return;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException ex) {}
		}
	}

}
