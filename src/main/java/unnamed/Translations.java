package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The translations of the language in use, shared by everything that looks a text up by key.
 * The language manager replaces the whole table when the language or the resource packs change.
 */
public final class Translations {
    private static Map translations = new HashMap();

    private Translations() {
    }

    public static synchronized void replaceTranslations(Map newTranslations) {
        translations = new HashMap(newTranslations);
    }

    /** Whether the language has a translation for key. */
    public static synchronized boolean isValidFormat(String key) {
        return translations.containsKey(key);
    }

    /** The translation of key, or fallback when the language has none. */
    public static synchronized String lookup(String key, String fallback) {
        Object translated = translations.get(key);
        return translated != null ? (String)translated : fallback;
    }
}
