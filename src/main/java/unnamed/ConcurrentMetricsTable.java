/*
 * Keeps 100 slots, each an atomic reference to a TickTimestamp record. addToSlot replaces one
 * slot's record with the result of advance, retrying with compare-and-set so concurrent writers
 * don't lose updates. The readers scan the slots to find the largest time or tick, or to add them
 * up.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ConcurrentMetricsTable
{
    private PacketLogger owner;
    /**
     * The size 100 is written out in every method, so changing it means editing each loop and
     * bounds check.
     */
    private AtomicReference[] slots = new AtomicReference[100];

    public ConcurrentMetricsTable()
    {
        for (int i = 0; i < 100; i++) {
            // Every slot starts as a zero record, so no reader ever meets a null slot.
            this.slots[i] = new AtomicReference(new TickTimestamp(0L, 0, 0.0D, null));
        }
    }

    public final IndexedTag findMaxEntry() {
        int i = -1;
        // A sentinel of -1 makes any slot with a larger value win. Because the test is strict, the
        // lowest index wins a tie, and -1 comes back with the sentinel if no slot beats it.
        TickTimestamp best = new TickTimestamp(-1L, -1, 0.0D, null);
        for (int j = 0; j < 100; j++)
        {
            TickTimestamp current;
            if (TickTimestamp.getTime(current = (TickTimestamp)this.slots[j].get()) > TickTimestamp.getTime(best))
            {
                i = j;
                best = current;
            }
        }
        return new IndexedTag(i, best);
    }

    public final IndexedTag findBestEntry() {
        int i = -1;
        TickTimestamp best = new TickTimestamp(-1L, -1, 0.0D, null);
        for (int j = 0; j < 100; j++)
        {
            TickTimestamp current;
            if (TickTimestamp.getTick(current = (TickTimestamp)this.slots[j].get()) > TickTimestamp.getTick(best))
            {
                i = j;
                best = current;
            }
        }
        return new IndexedTag(i, best);
    }

    public final void addToSlot(int i, long delta)
    {
        // An out-of-range index is silently ignored.
        if ((i < 0) || (i >= 100))
            return;
        try
        {
            TickTimestamp oldTs;
            TickTimestamp newTs;
            // retry until no other thread replaced the slot in between
            do
                newTs = (oldTs = (TickTimestamp)this.slots[i].get()).advance(delta);
            while (!this.slots[i].compareAndSet(oldTs, newTs));
        }
        catch (Exception e)
        {
            // Exceptions are swallowed and logged with the index only at debug level.
            if (PacketLogger.getLogger().isDebugEnabled())
                PacketLogger.getLogger().debug(PacketLogger.getMarker(), ClientStrings.stringTable[886] + i, e);
        }
    }

    public final IndexedTag getEntry(int index)
    {
        // Unlike addToSlot, an out-of-range index is reported here by returning null.
        if ((index < 0) || (index >= 100)) {
            return null;
        }
        return new IndexedTag(index, (TickTimestamp)this.slots[index].get());
    }

    public final long sumCounts()
    {
        // Each slot is read separately, so during concurrent updates the total can mix older and
        // newer states of different slots.
        long l = 0L;
        for (int i = 0; i < 100; i++) {
            TickTimestamp entry = ((TickTimestamp)this.slots[i].get()); l += entry.tick;
        }
        return l;
    }

    public final long sumValues()
    {
        long l = 0L;
        for (int i = 0; i < 100; i++) {
            TickTimestamp entry = ((TickTimestamp)this.slots[i].get()); l += entry.time;
        }
        return l;
    }
}
