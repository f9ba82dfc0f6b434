package unnamed;

/**
 * Declares only private state fields and no behaviour beyond BaseContainer.
 */
public class WindowState extends BaseContainer
{
    private MemoryMeter worldState;
    private TaggedTreeNode listeners;
    private LongHashMap entityMap;
    private ToStringTask inventory;
}
