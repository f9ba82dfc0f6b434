/*
 * Rewrites a grid of biome IDs from a delegate layer, turning a cell into an edge or transition
 * biome when its four orthogonal neighbours don't suit it. getAreaValues asks the delegate for a
 * region one cell larger on every side and reads each cell's centre and neighbours from that
 * padded grid. It then applies the first matching rule: applyEdgeRule covers three rules of one
 * shape, and canBiomesBeNeighbors judges neighbours by temperature category for cells compatible
 * with biome3.
 */
package unnamed;

public final class BiomeEdgeLayer2 extends ChainedRandom
{

    public BiomeEdgeLayer2(long par1, ChainedRandom par3GenLayer)
    {
        super(par1);
        delegate = par3GenLayer;
    }

    /**
     * True if isCompatible accepts the pair. Otherwise it is false when either ID has no
     * registered biome, a check that must come before getTemperatureCategory is read. Failing
     * both, it is true only if the categories match or either one is MEDIUM.
     */
    private static boolean canBiomesBeNeighbors(int biomeA, int biomeB)
	{
		if (ChainedRandom.isCompatible(biomeA, biomeB)) return true;
		if ((Biome.getBiomeById(biomeA) == null) || (Biome.getBiomeById(biomeB) == null)) return false;
		final TemperatureCategory biomeCategoryA = Biome.getBiomeById(biomeA).getTemperatureCategory(), biomeCategoryB = Biome.getBiomeById(biomeB).getTemperatureCategory();
		return (biomeCategoryA == biomeCategoryB) || (biomeCategoryA == TemperatureCategory.MEDIUM) || (biomeCategoryB == TemperatureCategory.MEDIUM);
	}

    @Override
    public final int[] getAreaValues(int par1, int par2, int par3, int par4)
    {
        // The one-cell padding lets border cells read all four neighbours; with par3 = 4 and par4
        // = 3 the delegate returns 6 × 5 = 30 values, row-major with stride par3 + 2.
        final int[] nums = delegate.getAreaValues(par1 - 1, par2 - 1, par3 + 2, par4 + 2);
        final int[] outputBiomeIDs = IntArrays.allocate(par3 * par4);

        for (int j = 0; j < par4; ++j)
        {
            for (int i = 0; i < par3; ++i)
            {
                // Called once per cell with absolute coordinates before any rule runs, whether or
                // not the cell changes.
                mix(i + par1, j + par2);
                // With par3 = 4, cell (0, 0) reads padded index 1 + 1 × 6 = 7; its lower and upper
                // neighbours sit at 1 and 13, left and right at 6 and 8.
                final int centerBiomeId = nums[i + 1 + ((j + 1) * (par3 + 2))];
                if (!ChainedRandom.isCompatible(centerBiomeId, Biome.biome3.biomeId))
                {
                    // Each rule call writes the output and returns true only when the centre
                    // equals its rule biome, so the later checks run only after all three return
                    // false.
                    if (!applyEdgeRule(nums, outputBiomeIDs, i, j, par3, centerBiomeId, Biome.biome38.biomeId, Biome.biome37.biomeId))
                    {
                        if (!applyEdgeRule(nums, outputBiomeIDs, i, j, par3, centerBiomeId, Biome.biome39.biomeId, Biome.biome37.biomeId))
                        {
                            if (!applyEdgeRule(nums, outputBiomeIDs, i, j, par3, centerBiomeId, Biome.biome32.biomeId, Biome.biome5.biomeId))
                            {
                                if (centerBiomeId == Biome.biome2.biomeId)
                                {
                                    final int lowerBiomeId = nums[i + 1 + ((j + 1 - 1) * (par3 + 2))];
                                    final int rightBiomeId = nums[(i + 1 + 1) + ((j + 1) * (par3 + 2))];
                                    final int leftBiomeId = nums[(i + 1 - 1) + ((j + 1) * (par3 + 2))];
                                    final int upperBiomeId = nums[i + 1 + ((j + 1 + 1) * (par3 + 2))];

                                    // One biome12 neighbour is enough to turn a biome2 cell into
                                    // biome34.
                                    if (lowerBiomeId == Biome.biome12.biomeId || rightBiomeId == Biome.biome12.biomeId || leftBiomeId == Biome.biome12.biomeId || upperBiomeId == Biome.biome12.biomeId)
                                    {
                                        outputBiomeIDs[i + (j * par3)] = Biome.biome34.biomeId;
                                    }
                                    else
                                    {
                                        outputBiomeIDs[i + (j * par3)] = centerBiomeId;
                                    }
                                }
                                else if (centerBiomeId == Biome.biome6.biomeId)
                                {
                                    final int lowerBiomeId = nums[i + 1 + ((j + 1 - 1) * (par3 + 2))];
                                    final int rightBiomeId = nums[(i + 1 + 1) + ((j + 1) * (par3 + 2))];
                                    final int leftBiomeId = nums[(i + 1 - 1) + ((j + 1) * (par3 + 2))];
                                    final int upperBiomeId = nums[i + 1 + ((j + 1 + 1) * (par3 + 2))];

                                    // A biome2, biome30 or biome12 neighbour takes precedence and
                                    // yields biome1; only without one does a biome21 neighbour
                                    // give biome23.
                                    if (lowerBiomeId != Biome.biome2.biomeId && rightBiomeId != Biome.biome2.biomeId && leftBiomeId != Biome.biome2.biomeId && upperBiomeId != Biome.biome2.biomeId && lowerBiomeId != Biome.biome30.biomeId && rightBiomeId != Biome.biome30.biomeId && leftBiomeId != Biome.biome30.biomeId && upperBiomeId != Biome.biome30.biomeId && lowerBiomeId != Biome.biome12.biomeId && rightBiomeId != Biome.biome12.biomeId && leftBiomeId != Biome.biome12.biomeId && upperBiomeId != Biome.biome12.biomeId)
                                    {
                                        if (lowerBiomeId != Biome.biome21.biomeId && rightBiomeId != Biome.biome21.biomeId && leftBiomeId != Biome.biome21.biomeId && upperBiomeId != Biome.biome21.biomeId)
                                        {
                                            outputBiomeIDs[i + (j * par3)] = centerBiomeId;
                                        }
                                        else
                                        {
                                            outputBiomeIDs[i + (j * par3)] = Biome.biome23.biomeId;
                                        }
                                    }
                                    else
                                    {
                                        outputBiomeIDs[i + (j * par3)] = Biome.biome1.biomeId;
                                    }
                                }
                                else
                                {
                                    outputBiomeIDs[i + (j * par3)] = centerBiomeId;
                                }
                            }
                        }
                    }
                }
                else
                {
                    // Replace with the edge biome unless every neighbour may border the source biome
                    final int lowerBiomeId = nums[i + 1 + ((j + 1 - 1) * (par3 + 2))];
                    final int rightBiomeId = nums[(i + 1 + 1) + ((j + 1) * (par3 + 2))];
                    final int leftBiomeId = nums[(i + 1 - 1) + ((j + 1) * (par3 + 2))];
                    final int upperBiomeId = nums[i + 1 + ((j + 1 + 1) * (par3 + 2))];

                    // A single failing neighbour, including one whose ID has no registered biome,
                    // makes the cell biome20.
                    if (canBiomesBeNeighbors(lowerBiomeId, Biome.biome3.biomeId) && canBiomesBeNeighbors(rightBiomeId, Biome.biome3.biomeId) && canBiomesBeNeighbors(leftBiomeId, Biome.biome3.biomeId) && canBiomesBeNeighbors(upperBiomeId, Biome.biome3.biomeId))
                    {
                        outputBiomeIDs[i + (j * par3)] = centerBiomeId;
                    }
                    else
                    {
                        outputBiomeIDs[i + (j * par3)] = Biome.biome20.biomeId;
                    }
                }
            }
        }

        return outputBiomeIDs;
    }

    /**
     * Rule form: if the centre is rulePrimaryBiomeId, write rulePrimaryOutputBiomeId when any
     * neighbour is incompatible with it; col and row index the unpadded output.
     */
    private static boolean applyEdgeRule(int[] nums, int[] outputBiomeIDs, int col, int row, int par3, int centerBiomeId, int rulePrimaryBiomeId, int rulePrimaryOutputBiomeId)
    {
        if (centerBiomeId == rulePrimaryBiomeId)
        {
            final int lowerBiomeId = nums[col + 1 + ((row + 1 - 1) * (par3 + 2))];
            final int rightBiomeId = nums[(col + 1 + 1) + ((row + 1) * (par3 + 2))];
            final int leftBiomeId = nums[(col + 1 - 1) + ((row + 1) * (par3 + 2))];
            final int upperBiomeId = nums[col + 1 + ((row + 1 + 1) * (par3 + 2))];

            // For example, a biome38 cell with one neighbour incompatible with biome38 becomes
            // biome37.
            if (!isCompatible(lowerBiomeId, rulePrimaryBiomeId) || !isCompatible(rightBiomeId, rulePrimaryBiomeId) || !isCompatible(leftBiomeId, rulePrimaryBiomeId) || !isCompatible(upperBiomeId, rulePrimaryBiomeId))
            {
                outputBiomeIDs[col + (row * par3)] = rulePrimaryOutputBiomeId;
            }
            else
            {
                outputBiomeIDs[col + (row * par3)] = centerBiomeId;
            }

            return true;
        }
        else
        {
            return false;
        }
    }

}
