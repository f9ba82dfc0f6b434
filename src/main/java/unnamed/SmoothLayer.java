/*
 * One stage of a chained area generator. It fetches the parent's area plus a one-cell border, then
 * rewrites each cell from its four diagonal corners using random draws. An empty cell next to
 * filled corners may take one corner's value. A filled cell touching an empty corner may be
 * cleared, and the value 4 survives either kind of clearing.
 */
package unnamed;

public final class SmoothLayer extends ChainedRandom
{

    public SmoothLayer(long seed, ChainedRandom parent)
    {
        super(seed);
        this.delegate = parent;
    }

    @Override
    public final int[] getAreaValues(int x, int z,
                                int areaWidth, int areaHeight)
    {
        int dx, dz;
        int x0 = x - 1;
        int z0 = z - 1;
        // Two wider and taller so every output cell has all four corners; with areaWidth 4, odw is
        // 6 and cell (0,0) reads its centre at src[7].
        int odw = areaWidth + 2;
        int odh = areaHeight + 2;
        int[] src = delegate.getAreaValues(x0, z0, odw, odh);
        int[] dst = IntArrays.allocate(areaWidth * areaHeight);
        for (dz = 0; dz < areaHeight; dz++)
            for (dx = 0; dx < areaWidth; dx++)
            {
                int n = src[dx + dz * odw];
                int e = src[dx + 2 + dz * odw];
                int s = src[dx + (dz + 2) * odw];
                int se = src[dx + 2 + (dz + 2) * odw];
                int c = src[dx + 1 + (dz + 1) * odw];
                // Runs for every cell with absolute coordinates, before any of that cell's draws.
                mix(dx + x, dz + z);
                if ((c == 0) && ((n != 0) || (e != 0) || (s != 0) || (se != 0)))
                {
                    // Uniform pick among the non-zero corners: klen grows only on a non-zero
                    // corner, so the first always wins nextInt(1); with only n and s set, each
                    // ends up chosen with chance one half.
                    int klen = 1, kv = 1;
                    if (n != 0 && nextInt(klen++) == 0) kv = n;
                    if (e != 0 && nextInt(klen++) == 0) kv = e;
                    if (s != 0 && nextInt(klen++) == 0) kv = s;
                    if (se != 0 && nextInt(klen) == 0) kv = se;
                    if (nextInt(3) == 0)
                    {
                        dst[dx + dz * areaWidth] = kv;
                    }
                    else if (kv == 4)
                    {
                        dst[dx + dz * areaWidth] = 4;
                    }
                    else
                    {
                        dst[dx + dz * areaWidth] = 0;
                    }
                }
                else if ((c > 0) && ((n == 0) || (e == 0) || (s == 0) || (se == 0)))
                {
                    // Cleared with chance one fifth, except that a 4 stays.
                    if (nextInt(5) == 0)
                    {
                        if (c == 4)
                        {
                            dst[dx + dz * areaWidth] = 4;
                        }
                        else
                        {
                            dst[dx + dz * areaWidth] = 0;
                        }
                    }
                    else
                    {
                        dst[dx + dz * areaWidth] = c;
                    }
                }
                else
                {
                    dst[dx + dz * areaWidth] = c;
                }
            }
        return dst;
    }
}
