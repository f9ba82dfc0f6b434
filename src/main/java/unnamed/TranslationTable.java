package unnamed;

import java.util.IllegalFormatException;
import java.util.Map;

/**
 * Translates keys through the language entries the client has loaded (the translations of
 * TaskHub.logger); a key without an entry stands for itself. lastUpdated is when the table was
 * made, which TextFormatter hands out as the version of its text.
 */
public final class TranslationTable {
    private static TranslationTable instance = new TranslationTable();
    public long lastUpdated;

    public TranslationTable() {
        this.lastUpdated = System.currentTimeMillis();
    }

    public static TranslationTable getInstance() {
        return instance;
    }

    private static Map entries() {
        return TaskHub.logger == null ? null : TaskHub.logger.translations;
    }

    public synchronized String lookup(String key) {
        Map map = entries();
        String text = map == null ? null : (String) map.get(key);
        return text == null ? key : text;
    }

    public synchronized boolean contains(String key) {
        Map map = entries();
        return map != null && map.containsKey(key);
    }

    /**
     * A format the arguments do not fit is returned as it stands.
     */
    public synchronized String format(String key, Object[] args) {
        String text = this.lookup(key);
        try {
            return String.format(text, args);
        } catch (IllegalFormatException e) {
            return text;
        }
    }
}
