/*
 * Holds two private fields, an untyped object and a GeneralUtils value.
 */
package unnamed;

public final class ChunkDataHolder
{
    private Object primaryData;
    private GeneralUtils secondaryData;
}
