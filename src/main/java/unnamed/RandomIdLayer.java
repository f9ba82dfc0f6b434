/*
 * Wraps another layer and replaces each positive value it returns with a random id, while zero or
 * negative values become 0.
 */
package unnamed;

public final class RandomIdLayer extends ChainedRandom
{

    public RandomIdLayer(long l, ChainedRandom genLayer)
    {
        super(l);
        delegate = genLayer;
    }

    @Override
    public final int[] getAreaValues(int i, int j, int k, int l)
    {
        int[] calculatedValues = delegate.getAreaValues(i, j, k, l);
        int[] newValues = IntArrays.allocate(k * l);
        for (int dz = 0; dz < l; dz++)
        {
            for (int dx = 0; dx < k; dx++)
            {
                mix(dx + i, dz + j);
                // nextInt(299999) yields 0..299998, so ids fall in 2..300000. mix runs with the
                // absolute tile coordinate before each draw.
                newValues[dx + dz * k] = calculatedValues[dx + dz * k] <= 0 ? 0 : nextInt(299999) + 2;
            }
        }
        return newValues;
    }
}
