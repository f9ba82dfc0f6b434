/*
 * Keeps entries read from resource packs, keyed by string, and selects one by the current key.
 * reload clears the map and refills it from a list of packs; the first pack that supplies a key
 * keeps it, and a pack that fails is logged and skipped. getEntry and hasEntry fall back to the
 * default key in Strings.strings[887]. onUpdate loads the languages for the default and current
 * keys into one static LanguageMap shared by all instances, then replaces the active translations
 * with it.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ResourceEntryMap implements Callback2
{
    private static Logger logger = LogManager.getLogger();

    /**
     * Loaded entries by key.
     */
    public Map entries = Maps.newHashMap();

    /**
     * Currently selected key.
     */
    public String key;
    private StubWriter context;
    private static LanguageMap state = new LanguageMap();
    private GsonConfigReader source;
    private SpawnRegistry holder;

    @Override
    public final void onUpdate(DataSource2 a)
    {
        // The default key always comes first, and the current key is added only when it differs,
        // so the same key is never listed twice.
        List b = Lists.newArrayList(new String[] {Strings.strings[887]});

        if (!Strings.strings[887].equals(this.key))
        {
            b.add(this.key);
        }

        // state is static, so every instance loads into and reads from the same LanguageMap.
        state.loadLanguages(a, b);
        // The graphics layer's language files load after the game's, so theirs are added.
        LanguageLoader.lookupSettings();
        Translations.replaceTranslations(state.translations);
    }

    /**
     * getEntry runs twice; false when it returns null (neither the current nor the default key is
     * present) or when the entry is disabled.
     */
    public final boolean hasEntry() {return this.getEntry() != null && this.getEntry().enabled;}

    public final void reload(List droppedItems)
    {
        // Clearing first drops entries from packs that are no longer in the list.
        this.entries.clear();
        Iterator iterator = droppedItems.iterator();

        while (true)
        {
            if (iterator.hasNext())
            {
                ResourcePack a = (ResourcePack) iterator.next();

                try
                {
                    CollectionHolder c;

                    // A null result means the pack has no such resource, and it is skipped without
                    // a warning.
                    if ((c = (CollectionHolder) a.getResource(this.source, Strings.strings[885])) != null)
                    {
                        Iterator iterator1 = c.items.iterator();

                        while (iterator1.hasNext())
                        {
                            LabeledString d = (LabeledString) iterator1.next();

                            // the first pack that provides a key wins
                            if (!this.entries.containsKey(d.key))
                            {
                                this.entries.put(d.key, d);
                            }
                        }
                    }

                    continue;
                }
                catch (RuntimeException runtimeexception)
                {
                    // Entries this pack put in before it threw stay in the map; the loop then
                    // moves on to the next pack.
                    logger.warn(Strings.strings[886] + a.getPackName(), runtimeexception);
                    continue;
                }
                catch (IOException ioexception)
                {
                    logger.warn(Strings.strings[886] + a.getPackName(), ioexception);
                    continue;
                }
            }

            break;
        }
    }

    public static boolean isReady() {return state.unicode;}

    public ResourceEntryMap(GsonConfigReader source, String key)
    {
        this.source = source;
        this.key = key;
        LanguageMap languageMap;
        // Every instance stores the same shared LanguageMap in TaskHub.logger.
        TaskHub.logger = languageMap = state;
    }

    /**
     * Returns the entry for the current key, or the default entry if the
     * current key has none.
     *
     * @return The entry.
     */
    public final LabeledString getEntry()
    {
        // If the key is absent, the default key's entry is returned instead; if that is also
        // absent, the result is null.
        if (this.entries.containsKey(this.key))
        {
            return (LabeledString) this.entries.get(this.key);
        }
        else
        {
            return (LabeledString) this.entries.get(Strings.strings[887]);
        }
    }
}
