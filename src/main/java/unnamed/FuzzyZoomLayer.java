/*
 * Map layer that builds a width-by-height grid from a parent layer sampled over a window one cell
 * wider on every side. For each cell it quantizes the centre and its four orthogonal neighbours.
 * It writes -1 where all five match and biome7's id otherwise. No randomness from the seed is
 * consumed in the shown code.
 */
package unnamed;

public final class FuzzyZoomLayer extends ChainedRandom
{

    public FuzzyZoomLayer(long seed, ChainedRandom chainedrandom)
    {
        super(seed);
        delegate = chainedrandom;
    }

    @Override
    public final int[] getAreaValues(int x, int z, int width, int height)
    {
        int x0 = x - 1;
        int z0 = z - 1;
        int paddedWidth = width + 2;
        int paddedHeight = height + 2;
        // The window starts at x-1, z-1, so parent cell (k+1, i+1) is the centre of result cell
        // (k, i). With width 4 the padded width is 6, and result (0,0) reads its centre from
        // parent index 1+1*6 = 7.
        int parentValues[] = delegate.getAreaValues(x0, z0, paddedWidth, paddedHeight);
        int result[] = IntArrays.allocate(width * height);
        for(int i = 0; i < height; i++)
        {
            for(int k = 0; k < width; k++)
            {
                int left = quantize(parentValues[k + (i + 1) * paddedWidth]);
                int right = quantize(parentValues[k + 2 + (i + 1) * paddedWidth]);
                int up = quantize(parentValues[k + 1 + i * paddedWidth]);
                int down = quantize(parentValues[k + 1 + (i + 2) * paddedWidth]);
                int center = quantize(parentValues[k + 1 + (i + 1) * paddedWidth]);
                // Cells whose four neighbours all match the centre are marked with -1
                if(center == left && center == right && center == up && center == down)
                {
                    result[k + i * width] = -1;
                }
                else
                {
                    result[k + i * width] = Biome.biome7.biomeId;
                }
            }
        }

        return result;
    }

    /**
     * Values of 2 or more collapse by parity: 4 becomes 2 and 5 becomes 3. Values below 2,
     * including negatives, pass through unchanged, so they only match equal values.
     */
    private static int quantize(int i)
    {
        if(i >= 2)
        {
            return 2 + (i & 1);
        }
        else
        {
            return i;
        }
    }

    private PaintingEntity parent;
}
