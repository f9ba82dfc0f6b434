package unnamed;

import java.util.Random;

/**
 * The winding stair a stronghold starts from: a StairsPiece at height 64 on the given corner,
 * facing a random way.
 */
public class HutPiece extends StairsPiece
{
    public HutPiece(int type, Random random, int x, int z)
    {
        super(type, random, new BlockBox(x, 64, z, x + 4, 74, z + 4), random.nextInt(4));
    }

    public HutPiece()
    {
    }
}
