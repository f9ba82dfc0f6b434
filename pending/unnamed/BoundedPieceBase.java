package unnamed;

public abstract class BoundedPieceBase {

    private PieceLayout layout;

    private EncryptionRequest owner;

    private ZoomLayer region;
    /**
     * Read once when the class loads; a null entry there makes loading fail.
     */
    private static int lookupLength = StringTable2.table[940].length();
}
