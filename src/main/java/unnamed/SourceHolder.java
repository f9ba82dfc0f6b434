/*
 * Holds one private MainWindow reference and declares no methods.
 */
package unnamed;

public final class SourceHolder
{
    private MainWindow source;
}
