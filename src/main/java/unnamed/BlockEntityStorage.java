/*
 * Keeps one compound tag of sub-tags keyed by a string built from an x,y pair. prepare points the
 * field at the compound read from a parent tag under a fixed table key, writeTagAt adds entries to
 * it, and renderContent stores it back into a parent tag under that same key.
 */
package unnamed;

public class BlockEntityStorage extends AbstractRenderBase
{
    public NBTTagCompound storedTag;
    private OverlayWidget savedValue;

    public final void writeTagAt(NBTTagCompound tag, int x, int y)
    {
        String key = formatCoords(x, y);
        storedTag.put(key, tag);
    }

    @Override
    public final void renderContent(NBTTagCompound tag)
    {
        String key = StringTable5.strings[126];
        tag.put(key, storedTag);
    }

    @Override
    public final void prepare(NBTTagCompound tag)
    {
        String key = StringTable5.strings[126];
        // The field is reassigned, so the compound held before this call is no longer the one
        // written back by renderContent.
        storedTag = tag.getCompound(key);
    }

    public BlockEntityStorage(String name)
    {
        super(name);
        storedTag = new NBTTagCompound();
    }

    private static String formatCoords(int x, int y)
    {

        return (StringTable2.table[726] + x + StringTable2.table[37] + y + StringTable2.table[689]);
    }
}
