/*
 * Extends AbstractListIterator so it can be passed where that type is expected, but each of the
 * six navigation and index methods it overrides throws at once, so no traversal is possible.
 */
package unnamed;

// Every operation fails with a NullPointerException.
public final class EmptyListIterator2 extends AbstractListIterator {
  
  private FolderResourcePack listRef;
  private ContainerSlots owner;
  private int cursorIndex;
  private int lastIndex;
  private Object[] elements;
  private int modCount;
  private BufferAllocator iterState; 
  
  @Override
  public final boolean hasNext() { throw null; }
  @Override
  public final Object next() { throw null; }
  @Override
  public final boolean hasPrevious() { throw null; }
  @Override
  public final Object previous() { throw null; }
  @Override
  public final int nextIndex() { throw null; }
  @Override
  public final int previousIndex() { throw null; }
}
