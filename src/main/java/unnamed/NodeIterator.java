/*
 * Iterator over a Pool that wraps each position returned by advance in a new TableEntry, and sets
 * that entry's index to -1 when it is removed.
 */
package unnamed;

public final class NodeIterator extends TableIterator implements ItemCursor 
{
    private TableEntry currentNode;
    private Pool source;
    
    private NodeIterator(final Pool source) {
        super(source, (byte)0);
        this.source = source;
    }
    
    public NodeIterator(final Pool source, final byte b) {
        this(source);
    }
    
    @Override
    public final void remove() {
        super.remove();
        this.currentNode.index = -1;
    }
    
    @Override
    public final Object next() {
        // Keeps the new entry so that a later remove call can mark it.
        return this.currentNode = new TableEntry(this.source, this.advance());
    }
}
