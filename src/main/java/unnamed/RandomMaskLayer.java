/*
 * Fills an area with 0 or 1, seeding each cell from its own coordinates so it comes out as 1 one
 * time in ten, and forces the origin to 1 whenever the area covers it.
 */
package unnamed;

public final class RandomMaskLayer extends ChainedRandom {
    private TextSupplier noiseSource;

    @Override
    public final int[] getAreaValues(int areaX, int areaY, int areaWidth, int areaHeight) {
        int[] result = IntArrays.allocate(areaWidth * areaHeight);
        for (int i = 0; i < areaHeight; ++i) {
            for (int j = 0; j < areaWidth; ++j) {
                this.mix((long)(areaX + j), (long)(areaY + i));
                result[j + i * areaWidth] = this.nextInt(10) == 0 ? 1 : 0;
            }
        }
        // the origin is always marked when it lies inside the requested area
        if (areaX > -areaWidth && areaX <= 0 && areaY > -areaHeight && areaY <= 0) {
            // For example, with areaX=-3, areaY=-2 and width 8, the index is 3+16=19, which is
            // column 3 of row 2.
            result[-areaX + -areaY * areaWidth] = 1;
        }
        return result;
    }

    public RandomMaskLayer(long l) {
        super(l);
    }
}
