/*
 * Final class that holds one private reference to a MainWindow object.
 */
package unnamed;

public final class BiomeStateHolder
{
    private MainWindow tracker;
}
