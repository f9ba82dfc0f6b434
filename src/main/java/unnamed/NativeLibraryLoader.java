/*
 * Loads a native library once, during class initialization, and turns log records into message
 * text through the inherited layout. The static block tries candidate names in order, each with a
 * shared prefix, and stops at the first one that links.
 */
package unnamed;
import java.net.URLClassLoader;

public final class NativeLibraryLoader extends AbstractLoader {
     
    
    private StderrOutputStream handle;
    private String            name;
    private int               index;
    private URLClassLoader    settings;
    private String            path;

    
    static {
        String[] libNames;
        try {
            // One candidate comes from a system property; if reading it is refused, the catch
            // supplies three fixed candidates instead.
            libNames = new String[]{ System.getProperty(StringTable2.values[697]) };
        } catch (final SecurityException e) {
            libNames = new String[]{ StringTable2.values[869],
                                     StringTable2.values[870], StringTable2.values[871] };
        }
        boolean loaded = false;
        for (int i = 0; i < libNames.length; i++) {
            try {
                System.loadLibrary(StringTable2.values[872] + libNames[i]);
                loaded = true;
                break;
            } catch (final UnsatisfiedLinkError e) {
                // Continue
            }
        }
        // Reached only when every candidate failed; an UnsatisfiedLinkError here is not caught, so
        // class initialization fails.
        if (!loaded) {
            System.loadLibrary(StringTable2.values[873]);
        }
    }
    
    
    public final void finalize() {
        throw null;
    }
    
    
    public final void init() {
        // Nothing to do here.
    }
    
    
    public final void buildMessage(final LogRecord record) {
        final StringBuffer builder = new StringBuffer();
        builder.append(this.layout.format(record));
        // Stack names are appended only when the layout reports that it ignores throwables; a null
        // array appends nothing.
        if (this.layout.ignoresThrowable()) {
            final String[] marker = record.getStackNames();
            if (marker != null) {
                for (final String element : marker)
                    builder.append(element);
            }
        }
        // The cast assumes the record's marker is a LevelThreshold; any other non-null type throws
        // ClassCastException.
        final LevelThreshold t = (LevelThreshold) record.marker;
        final int level = t.level;
        throw null;
    }
}
