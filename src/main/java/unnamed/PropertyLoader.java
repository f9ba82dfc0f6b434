/*
 * Static helpers that read properties files stored beside resources in the config directory and
 * apply their values. loadProperties replaces a resource path's extension with another suffix and
 * loads the matching file. applyFloats copies indexed float entries into an array. getFloat reads
 * one float. resolveFile redirects a location to an alternate path when that resource exists.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.Set;

public final class PropertyLoader {
	private GameProfileAdapter loader;
	private DyeItem locator;
	private ControlPanel2 resolver;

	public static Properties loadProperties(ResourceLocation location) {
		String path = location.path;
		Properties properties = new Properties();
		String extension;
		// Paths without the expected extension get an empty Properties object, never null.
		if (!path.endsWith(extension = StringTable2.stringTable[557])) {
			return properties;
		} else {
			String propertiesPath = path.substring(0, path.length() - extension.length()) + StringTable3.literals[438];

			try {
				ResourceLocation propertiesLocation = new ResourceLocation(location.namespace, propertiesPath);
				InputStream stream;
				if ((stream = Config.openResource(Config.getConfigDir(), propertiesLocation)) == null) {
					return properties;
				}

				Config.logInfo(StringTable2.stringTable[639] + propertiesPath);
				try {
					properties.load(stream);
				} finally {
					stream.close();
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				e.printStackTrace();
			}

			return properties;
		}
	}

	public static void applyFloats(Properties properties, float[] values) {
		Set keys = properties.keySet();

		for (Object key : keys) {
			String name = (String) key;
			String prefix;
			if (name.startsWith(prefix = PropertyStrings.stringTable[217])) {
				int index;
				// The key text after the prefix must parse as an index from 0 to values.length-1.
				// With four values, prefix+"2" set to "0.5" stores 0.5 in values[2], and
				// prefix+"7" is skipped.
				if ((index = Config.parseIntOrDefault(name.substring(prefix.length()), -1)) >= 0 && index < values.length) {
					String property = properties.getProperty(name);
					float value;
					// Negative or unparsable values fall to the -1 default and leave the entry
					// unchanged.
					if ((value = Config.parseFloatOrDefault(property, -1.0F)) >= 0.0F) {
						values[index] = value;
					}
				}
			}
		}

	}

	/**
	 * Redirection happens only if the feature is enabled, the location is non-null, the build is a
	 * debug build, the path has the prefix, and the rewritten resource exists. In every other case
	 * the original location is returned.
	 */
	public static ResourceLocation resolveFile(ResourceLocation location) {
		if (!Config.isFeatureEnabled()) {
			return location;
		} else if (location == null) {
			return location;
		} else if (!Config.isDebugBuild()) {
			return location;
		} else {
			String path = location.path;
			String prefix = LiteralStrings.strings[648];
			String replacement = LiteralStrings.strings[649];
			if (!path.startsWith(prefix)) {
				return location;
			} else {
				String suffix = path.substring(prefix.length());
				String newPath = replacement + suffix;
				ResourceLocation candidate = new ResourceLocation(location.namespace, newPath);
				return Config.hasResource(Config.getConfigDir(), candidate) ? candidate : location;
			}
		}
	}

	public static float getFloat(Properties properties, String key, float defaultValue) {
		String property;
		if ((property = properties.getProperty(key)) == null) {
			return -1.0F;
		} else {
			float value;
			// Float.MIN_VALUE marks a parse failure. A failure logs the key and raw text, then
			// returns -1, the same result as a missing key.
			if ((value = Config.parseFloatOrDefault(property, Float.MIN_VALUE)) == Float.MIN_VALUE) {
				Config.logWarning(PropertyStrings.stringTable[218] + key + StringTable2.stringTable[270] + property);
				return -1.0F;
			} else {
				return value;
			}
		}
	}
}
