package unnamed;

/**
 * Declares only private state fields and no behaviour beyond WorldTileEntity.
 */
public class WindowState extends WorldTileEntity
{
    private MemoryMeter worldState;
    private TaggedTreeNode listeners;
    private LongHashMap entityMap;
    private ToStringTask inventory;
}
