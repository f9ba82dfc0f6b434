/*
 * Keeps ScheduledBlockTick objects grouped into one HashSet per chunk, so all ticks of a chunk can
 * be fetched with getChunkSet. add, remove and contains each build the same long key by packing
 * the tick's x and z shifted right by 4. A running size counter changes only when a bucket reports
 * a change. Objects of any other type are answered with false. iterator throws, so inherited
 * AbstractSet operations that walk the elements cannot be used.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Set of scheduled ticks bucketed by chunk coordinates; iteration is not supported.
 */
public final class ChunkedEntrySet extends AbstractSet
{
    /**
     * Total tick count over all buckets, kept in step by add and remove.
     */
    private int						size;
    /**
     * Shared set returned for chunks that have no bucket, so getChunkSet never returns null.
     */
    private HashSet					emptySet;
    private LongHashMap				chunkMap;

    @Override
    public final boolean add(Object object)
    {
        boolean flag ;

        if (!(object instanceof ScheduledBlockTick))
        {
            flag = false;
        }
        else
        {
            ScheduledBlockTick scheduledtick = (ScheduledBlockTick)object;

            if (scheduledtick == null)
            {
                flag = false;
            }
            else
            {
                // The arithmetic shift floors the division by 16, so x = 17 gives chunk 1 and x =
                // -1 gives chunk -1.
                long k = IntPair.pack(scheduledtick.x >> 4, scheduledtick.z >> 4);
                HashSet   hashset   = (HashSet) chunkMap.get(k);

                // A bucket is created when its chunk gets its first tick, and buckets emptied by
                // remove stay in the map.
                if (hashset == null)
                {
                    hashset = new HashSet();
                    chunkMap.put(k, hashset);
                }

                boolean flag1 = hashset.add(scheduledtick);

                // A tick equal to one already in the bucket leaves size unchanged.
                if (flag1)
                {
                    size++;
                }

                flag = flag1;
            }
        }

        return flag;
    }

    @Override
    public final Iterator iterator()
    {
        throw new UnsupportedOperationException(LiteralStrings.strings[128]);
    }

    public ChunkedEntrySet(Set in)
    {
        chunkMap = new LongHashMap();
        size = 0;
        emptySet = new HashSet();
        // addAll calls add for each element, so chunkMap and size must be set before this line.
        addAll(in);
    }

    @Override
    public final boolean remove(Object object)
    {
        boolean flag ;

        if (!(object instanceof ScheduledBlockTick))
        {
            flag = false;
        }
        else
        {
            ScheduledBlockTick scheduledtick = (ScheduledBlockTick)object;

            if (scheduledtick == null)
            {
                flag = false;
            }
            else
            {
                long k = IntPair.pack(scheduledtick.x >> 4, scheduledtick.z >> 4);
                HashSet   hashset   = (HashSet) chunkMap.get(k);

                if (hashset == null)
                {
                    flag = false;
                }
                else
                {
                    boolean flag1 = hashset.remove(scheduledtick);

                    if (flag1)
                    {
                        size--;
                    }

                    flag = flag1;
                }
            }
        }

        return flag;
    }

    @Override
    public final int size()
    {
        return size;
    }

    @Override
    public final boolean contains(Object object)
    {
        boolean flag ;

        if (!(object instanceof ScheduledBlockTick))
        {
            flag = false;
        }
        else
        {
            ScheduledBlockTick scheduledtick = (ScheduledBlockTick)object;

            if (scheduledtick == null)
            {
                flag = false;
            }
            else
            {
                long k = IntPair.pack(scheduledtick.x >> 4, scheduledtick.z >> 4);
                HashSet   hashset   = (HashSet) chunkMap.get(k);

                if (hashset == null)
                {
                    flag = false;
                }
                else
                {
                    flag = hashset.contains(scheduledtick);
                }
            }
        }

        return flag;
    }

    /**
     * i and j are chunk coordinates and are packed directly, unlike add, which shifts block
     * coordinates first.
     */
    public final HashSet getChunkSet(int i, int j)
    {
        long k = IntPair.pack(i, j);
        HashSet hashset = (HashSet) chunkMap.get(k);

        if (hashset == null)
        {
        	hashset = emptySet;
        }
        return hashset;
    }
}
