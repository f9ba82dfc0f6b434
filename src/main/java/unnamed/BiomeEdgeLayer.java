/*
 * A layer that asks its parent (delegate) for int values over an area and returns a width*height
 * array changed by one of three rules that mode selects. Two rules replace values next to certain
 * neighbours and read a padded area one cell wider on each side. The third reads the area unpadded
 * and may tag non-zero values with random bits. Before drawing random numbers, two of the three
 * rules pass each cell's absolute coordinates to mix.
 */
package unnamed;

public final class BiomeEdgeLayer extends ChainedRandom {
    /**
     * Chooses which of the three rules getAreaValues applies.
     */
    private BaseNoiseSampler mode;
    private SettingsGroup sampler;

    /**
     * The seed goes to ChainedRandom, and parent is stored as delegate, the only source of input
     * values.
     */
    public BiomeEdgeLayer(long seed, ChainedRandom parent, BaseNoiseSampler edgeMode) {
        super(seed);
        this.delegate = parent;
        this.mode = edgeMode;
    }

    @Override
    public final int[] getAreaValues(int x, int z, int width, int height) {
        // The switch uses the case number that ModeSwitchMap2.modeCases gives for mode's ordinal,
        // not the ordinal itself. Any case number other than 2 or 3 takes the default branch.
        switch (ModeSwitchMap2.modeCases[mode.ordinal()]) {
            case 2: {
                int heightCopy = height;
                int widthCopy = width;
                int zCopy = z;
                int xCopy = x;
                BiomeEdgeLayer self = this;
                int minX = xCopy - 1;
                int minZ = zCopy - 1;
                // The input is padded by one cell on every side. For width 4 and height 3 the
                // parent is asked for 6x5 values starting at (x-1, z-1), so every output cell has
                // all four neighbours.
                int stride = widthCopy + 1 + 1;
                int[] input = self.delegate.getAreaValues(minX, minZ, stride, heightCopy + 1 + 1);
                int[] output = IntArrays.allocate(widthCopy * heightCopy);

                for(int row = 0; row < heightCopy; ++row) {
                    for(int col = 0; col < widthCopy; ++col) {
                        int value;
                        // A 4 touching a 1 or 2 on any side becomes 3
                        if ((value = input[col + 1 + (row + 1) * stride]) == 4) {
                            // Output cell (col,row) is input (col+1,row+1). With stride 6 and cell
                            // (0,0), the centre is index 7, the previous row's cell is 1, the next
                            // column's is 8, the previous column's is 6 and the next row's is 13.
                            int north = input[col + 1 + (row + 1 - 1) * stride];
                            int east = input[col + 1 + 1 + (row + 1) * stride];
                            int west = input[col + 1 - 1 + (row + 1) * stride];
                            int south = input[col + 1 + (row + 1 + 1) * stride];
                            int adjacentOne;
                            // Either test alone is enough to turn the 4 into 3. Only the four side
                            // neighbours are read, never diagonals.
                            if ((adjacentOne = north != 1 && east != 1 && west != 1 && south != 1 ? 0 : 1) != 0 || (north != 2 && east != 2 && west != 2 && south != 2 ? 0 : 1) != 0) {
                                value = 3;
                            }
                        }

                        // The output is packed with stride width, unlike the padded input with
                        // stride width+2.
                        output[col + row * widthCopy] = value;
                    }
                }

                return output;
            }
            case 3: {
                int heightCopy = height;
                int widthCopy = width;
                int zCopy = z;
                int xCopy = x;
                BiomeEdgeLayer self = this;
                // This rule reads no neighbours, so it requests exactly the output area with no
                // border.
                int[] input = delegate.getAreaValues(xCopy, zCopy, widthCopy, heightCopy);
                int[] output = IntArrays.allocate(widthCopy * heightCopy);

                for(int row = 0; row < heightCopy; ++row) {
                    for(int col = 0; col < widthCopy; ++col) {
                        self.mix((long)(col + xCopy), (long)(row + zCopy));
                        int value;
                        // Non-zero values occasionally get a random special variant in bits 8-11
                        if ((value = input[col + row * widthCopy]) != 0 && self.nextInt(13) == 0) {
                            // Here + binds before <<, which binds before &. So 1..15 shifted by 8
                            // gives 0x100..0xF00, never zero, and is OR'd into the value. For
                            // example, if nextInt(15) returns 4, then 5<<8 = 0x500.
                            value |= 1 + self.nextInt(15) << 8 & 0xF00;
                        }

                        output[col + row * widthCopy] = value;
                    }
                }

                return output;
            }
            default: {
                int heightCopy = height;
                int widthCopy = width;
                int zCopy = z;
                int xCopy = x;
                BiomeEdgeLayer self = this;
                int minX = xCopy - 1;
                int minZ = zCopy - 1;
                // Same one-cell padding as case 2, so the four neighbour reads below stay in
                // bounds.
                int stride = widthCopy + 1 + 1;
                int[] input = self.delegate.getAreaValues(minX, minZ, stride, heightCopy + 1 + 1);
                int[] output = IntArrays.allocate(widthCopy * heightCopy);

                for(int row = 0; row < heightCopy; ++row) {
                    for(int col = 0; col < widthCopy; ++col) {
                        self.mix((long)(col + xCopy), (long)(row + zCopy));
                        int value;
                        // A 1 touching a 3 or 4 on any side becomes 2
                        if ((value = input[col + 1 + (row + 1) * stride]) == 1) {
                            int north = input[col + 1 + (row + 1 - 1) * stride];
                            int east = input[col + 1 + 1 + (row + 1) * stride];
                            int west = input[col + 1 - 1 + (row + 1) * stride];
                            int south = input[col + 1 + (row + 1 + 1) * stride];
                            // Only a value of exactly 1 is tested. A 3 or a 4 on any side changes
                            // it to 2, and all other values pass through unchanged.
                            if ((north != 3 && east != 3 && west != 3 && south != 3 ? 0 : 1) != 0 || (north != 4 && east != 4 && west != 4 && south != 4 ? 0 : 1) != 0) {
                                value = 2;
                            }
                        }

                        output[col + row * widthCopy] = value;
                    }
                }

                return output;
            }
        }
    }
}
