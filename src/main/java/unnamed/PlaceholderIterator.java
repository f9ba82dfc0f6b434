/*
 * Iterator whose hasNext() and next() both throw NullPointerException through throw null, so no
 * element can ever be read.
 */
package unnamed;

public final class PlaceholderIterator extends ReadOnlyIterator
{

    public PlaceholderIterator()
    {
    }

    @Override
    public final boolean hasNext()
    {
        // Any call throws, including the first check of a for-each loop.
        throw null;
    }

    @Override
    public final Object next()
    {
        throw null;
    }

    private TintedBlockData tintedData;
    private ItemCursor cursor;
    private ChestRenderer chestRenderer;
    private ChunkRegionStart chunkStart;
    private ExitConfirmScreen exitScreen;
    private Object unicodeFont;
}
