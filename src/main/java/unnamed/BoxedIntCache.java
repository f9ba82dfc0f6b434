/*
 * Declares a static Integer array sized 65535, and its static initializer builds a boxed array in
 * which each index i holds i.
 */
package unnamed;

public final class BoxedIntCache
{
    private static int cacheSize = 65535;
    private static Integer[] cache;
    private ArgumentExpander owner;
    private MruFileManager source;

    static {
        int size = 65535;
        Integer[] values = new Integer[65535];
        for (int i = 0; i < 65535; i++) {
            values[i] = i;
        }
    }
}
