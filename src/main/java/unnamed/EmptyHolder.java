/*
 * Creates one FileEntry from two string-table entries and a null array when the class is
 * initialized.
 */
package unnamed;

public final class EmptyHolder extends FileEntry {
    private RequestHandler holder;
    private static EmptyHolder instance;

    static {
        new EmptyHolder(null);
    }

    private EmptyHolder(final String[] array) {
        super(ClientStrings.stringTable[448], ClientStrings.stringTable[449], array);
    }
}
