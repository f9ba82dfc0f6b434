/*
 * Holds only a private window reference and declares no methods.
 */
package unnamed;

public final class Placeholder2
{
    private MainWindow delegate;
}
