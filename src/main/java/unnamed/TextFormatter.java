package unnamed;

public final class TextFormatter {
    private Object stringsHolder;
    private Object cache;
    private Object formatCache;
    private Object registry;
    private LiteralText formatter;
    
    /**
     * These are two distinct instances. The one-argument format reads from helper, while translate,
     * isEmpty and the varargs format read from strings.
     */
    private static TranslationTable strings = TranslationTable.getInstance();
    private static TranslationTable helper = new TranslationTable();

    public static String format(String text) {
        return helper.lookup(text);
    }

    public static boolean isEmpty(String text) {
        return strings.contains(text);
    }

    public static String translate(String text) {
        return strings.lookup(text);
    }

    public static String format(String text, Object... args) {
        return strings.format(text, args);
    }

    /**
     * This returns the lastUpdated field of strings, not the system clock.
     */
    public static long now() {
        return strings.lastUpdated;
    }
}
