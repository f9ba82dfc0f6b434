/*
 * Enlarges its parent layer's grid fourfold in each direction using jittered nearest-corner
 * selection. It first fetches a padded, quarter-resolution area from the delegate. Each pair of
 * neighbouring parent rows and columns is then expanded into a 4×4 patch, where every pixel copies
 * the value of whichever of four randomly displaced corners lies nearest. Finally it crops the
 * requested w × h rectangle out of the patch grid.
 */
package unnamed;

public final class VoronoiZoom extends ChainedRandom
{
    private FloatAroundGoal parentLayer;

    public VoronoiZoom(long seed, ChainedRandom parent)
    {
        super(seed);
        this.delegate = parent;
    }

    @Override
    public final int[] getAreaValues(int x, int z, int w, int h)
    {
        // Worked case: for x = 0, x becomes -2 and areaX is -1, since the arithmetic shift rounds
        // down. The crop below then reads zoomed column 2, which is world column -4 + 2 = -2.
        x -= 2;
        z -= 2;
        int areaX  = x >> 2;
        int areaZ  = z >> 2;
        // The two extra parent cells cover the partial cells left after shifting and quartering.
        // For w = 16, areaWidth is 6 and zoomedWidth is 20, enough for zoomed columns 2 through
        // 17.
        int areaWidth  = (w >> 2) + 2;
        int areaHeight  = (h >> 2) + 2;
        int[] parentValues = this.delegate.getAreaValues(areaX, areaZ, areaWidth, areaHeight);
        // Only areaWidth - 1 cells per row are expanded because each needs a right-hand neighbour.
        int zoomedWidth  = areaWidth - 1 << 2;
        int zoomedHeight  = areaHeight - 1 << 2;
        int[] zoomed = IntArrays.allocate(zoomedWidth * zoomedHeight);
        int index = 0;

        for (int j = 0; j < areaHeight - 1; ++j)
        {
            int topLeft = parentValues[0 + areaWidth * j];
            int bottomLeft = parentValues[0 + areaWidth * (j + 1)];

            for (int i = 0; i < areaWidth - 1; ++i)
            {
                // Jittered cell corner positions, seeded per corner
                this.mix(i + areaX << 2, j + areaZ << 2);
                // nextInt(1024) / 1024.0 - 0.5 lies in [-0.5, 0.499], so each corner moves at most
                // 1.8 from its nominal spot of 0 or 4 within the patch.
                double topLeftX = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6;
                double topLeftZ = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6;
                // Each mix call gets the corner's world coordinates, the same ones the
                // neighbouring cell passes for that shared corner.
                this.mix(i + areaX + 1 << 2, j + areaZ << 2);
                double topRightX = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6 + 4;
                double topRightZ = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6;
                this.mix(i + areaX << 2, j + areaZ + 1 << 2);
                double bottomLeftX = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6;
                double bottomLeftZ = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6 + 4;
                this.mix(i + areaX + 1 << 2, j + areaZ + 1 << 2);
                double bottomRightX = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6 + 4;
                double bottomRightZ = (this.nextInt(1024) / 1024.0 - 0.5) * 3.6 + 4;
                // Right-hand values are masked to their low eight bits, and they become the left
                // values for the next cell.
                int topRight = 0xFF & parentValues[i + 1 + areaWidth * j];
                int bottomRight = 0xFF & parentValues[i + 1 + areaWidth * (j + 1)];
                int cellX = i << 2;

                for (int row = 0; row < 4; ++row)
                {
                    int cellZ = j << 2;
                    // index starts at the first pixel of this patch row: (cellZ + row) *
                    // zoomedWidth + cellX.
                    index = cellZ + row;
                    index *= zoomedWidth;
                    index += cellX;

                    for (int column = 0; column < 4; ++column)
                    {
                        // Each cell takes the value of the nearest jittered corner
                        double distTopLeft = (row - topLeftZ) * (row - topLeftZ) + (column - topLeftX) * (column - topLeftX);
                        double distTopRight = 0;
                        distTopRight += (row - topRightZ) * (row - topRightZ) + (column - topRightX) * (column - topRightX);
                        double distBottomLeft = 0;
                        distBottomLeft += (row - bottomLeftZ) * (row - bottomLeftZ) + (column - bottomLeftX) * (column - bottomLeftX);
                        double distBottomRight = 0;
                        distBottomRight += (row - bottomRightZ) * (row - bottomRightZ) + (column - bottomRightX) * (column - bottomRightX);
                        int current = index;

                        // Each test needs a strict minimum, so when the smallest distances tie,
                        // the pixel falls through to bottomRight.
                        if (distTopLeft < distTopRight && distTopLeft < distBottomLeft && distTopLeft < distBottomRight)
                        {
                            index = current + 1;
                            zoomed[current] = topLeft;
                            continue;
                        }

                        if (distTopRight < distTopLeft && distTopRight < distBottomLeft && distTopRight < distBottomRight)
                        {
                            index = current + 1;
                            zoomed[current] = topRight;
                            continue;
                        }

                        if (distBottomLeft < distTopLeft && distBottomLeft < distTopRight && distBottomLeft < distBottomRight)
                        {
                            index = current + 1;
                            zoomed[current] = bottomLeft;
                            continue;
                        }

                        index = current + 1;
                        zoomed[current] = bottomRight;
                    }
                }

                // Shifting the right corners into the left lets the next cell reuse them instead
                // of re-reading the parent array.
                topLeft = topRight;
                bottomLeft = bottomRight;
            }
        }

        int[] result = IntArrays.allocate(w * h);
        index = 0;

        for (int outRow = 0; outRow < h; ++outRow)
        {
            // (x & 3) and (z & 3) give the offset inside the first zoomed cell; with two's
            // complement, x = -2 gives 2.
            int sourcePos = (outRow + (z & 3)) * zoomedWidth + (x & 3);
            index = outRow * w;
            // Each output row is one contiguous copy of w values from the zoomed grid.
            System.arraycopy(zoomed, sourcePos, result, index, w);
        }

        return result;
    }
}
