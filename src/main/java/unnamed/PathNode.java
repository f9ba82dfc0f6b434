package unnamed;

public class PathNode
{
    public int         x;
    public int         y;
    public int         z;
    /**
     * Computed once, so x, y and z must not change after construction.
     */
    private int        hash;
    /**
     * -1 means no index is assigned; see hasIndex.
     */
    public int         index   = -1;

    public float       weight;
    public float       estimate;
    public float       score;

    public boolean     closed;
    public PathNode   parent;

    public PathNode(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;

        hash = computeHash(x, y, z);
    }

    /**
     * Bits overlap and high bits of z are lost, so different points can share a hash; equals also
     * compares coordinates. Example: (1, 2, 0) gives 2 | 1 << 8 = 258.
     */
    public static int computeHash(int x, int y, int z)
    {
        return y & 255
                | (x & Short.MAX_VALUE) << 8
                | (z & Short.MAX_VALUE) << 24
                | (x < 0 ? Integer.MIN_VALUE : 0)
                | (z < 0 ? 32768 : 0);
    }

    @Override
    public int hashCode()
    {
        return hash;
    }

    public final boolean hasIndex()
    {
        return index >= 0;
    }

    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof PathNode))
            return false;
        
        PathNode point = (PathNode) obj;
        return hash == point.hash && x == point.x && y == point.y && z == point.z;
    }

    /**
     * From (0,0,0) to (1,2,2) this gives 9; distance gives 3.
     */
    public final float distanceSq(PathNode point)
    {
        float xDiff = point.x - x;
        float yDiff = point.y - y;
        float zDiff = point.z - z;
        return xDiff * xDiff + yDiff * yDiff + zDiff * zDiff;
    }

    public final float distance(PathNode point)
    {
        float xDiff = point.x - x;
        float yDiff = point.y - y;
        float zDiff = point.z - z;
        return MathHelper.sqrtFloat(xDiff * xDiff + yDiff * yDiff + zDiff * zDiff);
    }
    
    @Override
    public String toString()
    {
    	return this.x + StringTable2.values[56] + this.y + StringTable2.values[56] + this.z;
    }
}
