/*
 * Names a connection state built from two string-table entries; the static block constructs one
 * instance on class load.
 */
package unnamed;

public final class ConstantKeys extends BaseConnectionState {

    static {
        new ConstantKeys();
    }

    public ConstantKeys() {
        super(StringTable.strings[533], Blocks2.strings[210]);
    }

    private static ConstantKeys instance;

    private Object table;
}
