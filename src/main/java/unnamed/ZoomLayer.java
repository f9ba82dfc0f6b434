/*
 * Doubles the resolution of a child layer's grid: each parent cell becomes a 2x2 block whose other
 * cells are chosen from neighbouring parent values, and createLayers stacks this step a given
 * number of times.
 */
package unnamed;

public class ZoomLayer extends ChainedRandom
{
    public ZoomLayer(long l, ChainedRandom chainedrandom)
    {
        super(l);
        delegate = chainedrandom;
    }

    /**
     * Wraps the layer i times with seeds 1000, 1001 and so on; i of 0 returns the input unchanged,
     * and i of 3 gives eight times the scale.
     */
    public static ChainedRandom createLayers(long l, ChainedRandom chainedrandom, int i)
    {
        ChainedRandom chainedrandom1 = chainedrandom;
        for(int j = 0; j < i; j++)
        {
            chainedrandom1 = new ZoomLayer(1000 + j, chainedrandom1);
        }

        return chainedrandom1;
    }

    @Override
    public final int[] getAreaValues(int i, int j, int k, int l)
    {
        // Halving the request and adding 2 gives the parent region plus a margin; for x = 5 and
        // width 10 the parent is read from 2 with width 7, giving a doubled grid 12 wide.
        int i1 = i >> 1;
        int j1 = j >> 1;
        int k1 = (k >> 1) + 2;
        int l1 = (l >> 1) + 2;
        int ai[] = delegate.getAreaValues(i1, j1, k1, l1);
        int i2 = k1 - 1 << 1;
        int j2 = l1 - 1 << 1;
        int ai1[] = IntArrays.allocate(i2 * j2);
        // each parent cell expands into a 2x2 block of the doubled grid
        for(int k2 = 0; k2 < l1 - 1; k2++)
        {
            int l2 = (k2 << 1) * i2;
            int i3 = ai[0 + (k2 + 0) * k1];
            int j3 = ai[0 + (k2 + 1) * k1];
            for(int k3 = 0; k3 < k1 - 1; k3++)
            {
                mix((long)(k3 + i1 << 1), (long)(k2 + j1 << 1));
                int l3 = ai[k3 + 1 + (k2 + 0) * k1];
                int i4 = ai[k3 + 1 + (k2 + 1) * k1];
                // Top-left copies the parent; below picks between it and the parent below, right
                // picks between it and the parent to the right, and the diagonal cell passes all
                // four to majority.
                ai1[l2] = i3;
                ai1[l2++ + i2] = pick(new int[] { i3, j3 });
                ai1[l2] = pick(new int[] { i3, l3 });
                ai1[l2++ + i2] = majority(i3, l3, j3, i4);
                // The right-hand parents become the left-hand ones for the next column, so each
                // parent value is read once per row.
                i3 = l3;
                j3 = i4;
            }

        }

        int ai2[] = IntArrays.allocate(k * l);
        for(int j4 = 0; j4 < l; j4++)
        {
            // Each row starts at row j & 1 and column i & 1 of the doubled grid, restoring the odd
            // offset lost when halving; for x = 5 the copy starts at column 1.
            System.arraycopy(ai1, ((j4 + (j & 1)) * i2) + (i & 1), ai2, j4 * k, k);
        }

        return ai2;
    }
}
