package unnamed;

/**
 * Holds two fields and has no methods, so nothing here reads or writes them.
 */
public final class ChunkDataHolder
{
    private ChunkFieldA primaryData;
    private GeneralUtils secondaryData;
}
