package unnamed;

public final class BufferAllocator
{
    /**
     * Each allocator owns ids from base up to base + 16383.
     */
    private static int blockSize = 16384;	// 16 kb
    public int base = -1;
    private int position = -1;
    private int limit = -1;
    private CharBuffer pool;
    private ItemDescriptor owner;
    private HttpUtil buffer;
    private Object counter;
    private BlockDisplay lock;

    public BufferAllocator()
    {
      this.base = DisplayListCache.genList(blockSize);
      this.position = this.base;
      this.limit = (this.base + blockSize);
    }

    public final boolean hasRoom(int size)
    {
      // The test lets a request fill the block exactly. With base 0 and position 16380, a
      // size of 4 gives 16384 <= 16384, which is true.
      return (this.position + size <= this.limit);
    }

    public final int allocate(int size)
    {
      if (this.hasRoom(size))
      {
        int value = this.position;
        this.position += size;
        return value;
      }
      // -1 means the block is full. Callers must check for it.
      return -1;
    }

    public final void reset()
    {
      // This rewinds the cursor only. Ids handed out earlier become reusable, and nothing is
      // regenerated.
      this.position = this.base;
    }
}
