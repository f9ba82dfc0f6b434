/*
 * Loads translation text from language resource files into the map held by
 * TaskHub.logger.translations and answers lookups through TaskHub.format. lookupSettings builds
 * one or two file names and reads them from the default pack, then from each resource pack in
 * order. parseLanguageStream stores every key=value line with map.put, so later files and later
 * packs overwrite earlier entries for the same key.
 */
package unnamed;

import com.google.common.base.Splitter;
import com.google.common.collect.Iterables;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.io.Charsets;
import org.apache.commons.io.IOUtils;

public final class LanguageLoader
{
    private SideType keyBundle;
    private TaskLauncher versionBundle;
    private PlayerProfileEntry fallbackLanguage;
    private Callback2 primaryLanguage;
    private MetricsReporter metadataBundle;
    /**
     * The limit of 2 splits only at the first '=', so "a=b=c" yields key "a" and value "b=c".
     */
    private static Splitter equalsSplitter = Splitter.on('=').limit(2);
    private static Pattern placeholderPattern = Pattern.compile(ClientStrings.stringTable[432]);

    private static void loadResourceFiles(ResourcePack pack, String[] names, Map map)
    {
        // The try wraps the whole loop, so one IOException stops the remaining names for this
        // pack; missing resources and null streams are skipped.
        try
        {
            for (int index = 0; index < names.length; ++index)
            {
                String name = names[index];
                ResourceLocation location = new ResourceLocation(name);
                InputStream stream;

                if (pack.containsResource(location) && (stream = pack.openStream(location)) != null)
                {
                    try
                    {
                        parseLanguageStream(stream, map);
                    }
                    finally
                    {
                        // Runs even when parsing throws, so the stream is closed on both paths.
                        IOUtils.closeQuietly(stream);
                    }
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public static void lookupSettings()
    {
        Map languageMap = TaskHub.logger.translations;
        ArrayList fileNames = new ArrayList();
        fileNames.add(StringConstants2.constantStrings[580] + StringTable2.strings[887] + StringConstants2.constantStrings[581]);

        // The second name is added only when the configured key differs from the base key, so the
        // base file is not read twice and the configured file is read after it.
        if (!Config.getLanguageInfo().key.equals(StringTable2.strings[887]))
        {
            fileNames.add(StringConstants2.constantStrings[580] + Config.getLanguageInfo().key + StringConstants2.constantStrings[581]);
        }

        String[] names = (String[])fileNames.toArray(new String[fileNames.size()]);
        ResourcePack[] packs;
        // The default pack is read first so resource packs read after it can override its entries.
        loadResourceFiles(Config.getDefaultPack(), names, languageMap);

        packs = Config.getResourcePacks();

        for (int index = 0; index < packs.length; ++index)
        {
            ResourcePack pack = packs[index];
            loadResourceFiles(pack, names, languageMap);
        }
    }

    public static void parseLanguageStream(InputStream stream, Map map) throws IOException
    {
        Iterator lines = IOUtils.readLines(stream, Charsets.UTF_8).iterator();

        while (lines.hasNext())
        {
            String line = (String)lines.next();

            // Skip empty lines and '#' comments
            if (!line.isEmpty() && line.charAt(0) != '#')
            {
                String[] parts;

                // A line without '=' gives a single part and is dropped; the value passes through
                // placeholderPattern before storing.
                if ((parts = Iterables.toArray(equalsSplitter.split(line), String.class)) != null && parts.length == 2)
                {
                    map.put(parts[0], placeholderPattern.matcher(parts[1]).replaceAll(ClientStrings.stringTable[430]));
                }
            }
        }
    }

    public static String translate(String key)
    {
        return TaskHub.format(key);
    }

    public static String translateOrDefault(String key, String fallback)
    {
        String translated;
        // A null result or one equal to the key itself counts as missing, so the fallback is
        // returned instead.
        return (translated = TaskHub.format(key)) != null && !translated.equals(key) ? translated : fallback;
    }

    public static String getLanguageCode()
    {
        // Like the getters below, formats a fixed key from a string table; the result is whatever
        // TaskHub.format yields.
        return TaskHub.format(LiteralStrings.strings[595]);
    }

    public static String getLanguageName()
    {
        return TaskHub.format(StringConstants2.constantStrings[582]);
    }

    public static String getDefaultLanguage()
    {
        return TaskHub.format(LiteralStrings.strings[596]);
    }

    public static String getFallbackLanguage()
    {
        return TaskHub.format(StringConstants.stringTable[431]);
    }

    public static String getKeyPattern()
    {
        return TaskHub.format(StringConstants.stringTable[432]);
    }
}
