/*
 * Turns a key and any value into a readable message for a report entry.
 */
package unnamed;

public final class CrashEntry {
    public String message;
    private GeneralUtils utils;
    public String key;
    private Object placer;

    public CrashEntry(final String key, final Object object) {
        super();
        this.key = key;
        // Null gets a fixed text, a Throwable gets its simple class name and message, and any
        // other value gets its toString.
        if (object == null) {
            this.message = LiteralStrings.strings[471];
            return;
        }
        if (object instanceof Throwable) {
            final Throwable t = (Throwable)object;
            this.message = LiteralStrings.strings[472] + t.getClass().getSimpleName() + CommonStrings.strings2[270] + t.getMessage();
            return;
        }
        this.message = object.toString();
    }
}
