/*
 * Abstract base holding three private references plus a static string length.
 */
package unnamed;

public abstract class BoundedPieceBase {

    private Object layout;

    private EncryptionRequest owner;

    private RareBiomeLayer region;
    private static int lookupLength = StringTable2.table[940].length();
}
