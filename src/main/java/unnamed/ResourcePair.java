package unnamed;

/**
 * Holds a {@link BaseRecord} together with a {@link MainWindow}.
 */
public final class ResourcePair {

    /**
     * Both fields start null; this class never assigns them.
     */
    private BaseRecord record;
    private MainWindow mainWindow;

}
