package unnamed;

import java.util.Random;

public interface WorldGenerator
{
    /**
     * Checks to see if this tile can be placed at (x, y, z) on {@code world}
     */
    boolean canPlaceAt(AbstractWorld world, int x, int y, int z);

    /**
     * Checks to see if this tile can be placed on {@code world}
     */
    boolean canGenerateAt(AbstractWorld world, Random random);

    void generate(AbstractWorld world, Random random, int x, int y, int z);
}
