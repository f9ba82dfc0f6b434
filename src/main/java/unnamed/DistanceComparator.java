/*
 * Orders CallListBatch objects by squared horizontal distance of their chunkX/chunkZ from the
 * (posX, posZ) given to the constructor, farthest first; compare reads no other field.
 */
package unnamed;

import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public final class DistanceComparator implements Comparator
{
    private int posX;
    private Object nodeList;
    private MruFileManager targetSet;
    private ConcatCharSequence visited;
    private ClosingWindowListener worldAccess;
    private int posZ;
    private PlantBlock3 bounds;

    public DistanceComparator(int posX, int posZ)
    {
        this.posX = posX;
        this.posZ = posZ;
    }

    @Override
    public final int compare(Object first, Object second)
    {
        CallListBatch render1 = (CallListBatch)first;
        CallListBatch render2 = (CallListBatch)second;
        int dx1 = render1.chunkX - this.posX;
        int dz1 = render1.chunkZ - this.posZ;
        int dx2 = render2.chunkX - this.posX;
        int dz2 = render2.chunkZ - this.posZ;
        // Squared distances are passed in swapped order, so larger ones sort first: from origin
        // (0,0), a batch at (1,0) gives 1 and one at (3,4) gives 25, so compare returns positive
        // and (3,4) comes first.
        return ComparisonChain.start().compare(dx2 * dx2 + dz2 * dz2, dx1 * dx1 + dz1 * dz1).result();
    }
}
