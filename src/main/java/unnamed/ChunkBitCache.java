package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Pools allocators and hands out allocations of up to 16384 units from them. */
public final class ChunkBitCache
{
    // The current cache entry.
    public BufferAllocator currentEntry;
    // The current index in the cache.
    public int currentIndex;
    private WeakCache owner;
    private Object settings;
    // The current cache entries.
    public List<BufferAllocator> entries = new ArrayList<>();

    /**
     * Allocates the given size from the current allocator, moving on to the
     * next pooled one or a new one when it has no room.
     *
     * @param size the size to allocate
     * @return the allocator's result
     */
    public final int getBit(int size)
    {
        // Size must be 1 to 16384 (0x4000). Zero, negative or larger sizes throw.
        if (size > 0 && size <= 0x4000)
        {
            if (this.currentEntry == null || !this.currentEntry.hasRoom(size))
            {
                // After a reset, pooled allocators are reused in list order before a new one is
                // created.
                if (this.currentIndex + 1 < this.entries.size())
                {
                    this.currentEntry = this.entries.get(++this.currentIndex);
                }
                else
                {
                    this.currentEntry = new BufferAllocator();
                    this.currentIndex = this.entries.size();
                    this.entries.add(this.currentEntry);
                }
                // A request that even a fresh allocator cannot hold throws instead of moving on
                // again.
                if (!this.currentEntry.hasRoom(size))
                {
                    throw new IllegalArgumentException(SaveDataManager.constants[0x3de] + size);
                }
            }
            return this.currentEntry.allocate(size);
        }
        else
        {
            throw new IllegalArgumentException(SaveDataManager.constants[0x3df] + size);
        }
    }

    /** Resets the cache. */
    public final void reset()
    {
        this.currentEntry = null;
        // -1 makes the next getBit start at index 0. Allocators stay pooled and are only reset.
        this.currentIndex = -1;
        for (int ii = 0; ii < this.entries.size(); ++ii)
        {
            this.entries.get(ii).reset();
        }
    }

    /** Constructor. */
    public ChunkBitCache()
    {
        this.currentEntry = null;
        this.currentIndex = -1;
    }
}
