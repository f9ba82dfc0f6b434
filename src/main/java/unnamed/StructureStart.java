/*
 * A structure piece, 5 wide and 10 deep, whose solid base, steps, side walls and ceiling drop as z
 * grows. create places a rotated box and returns a piece only where hasWeightAbove holds and
 * nothing already placed intersects it; otherwise null. generate then fills that box slice by
 * slice along z.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureStart extends StructurePiece {

    private BitPatternCallable pieceTemplate;
    private CacheDirectories boundsHelper;

    public StructureStart() {
    }

    @Override
    public final void populate(WorldGenLevel piece, List starts, Random inst) {
        // piece must be a ScatterPlacement, or the cast throws.
        placeForward((ScatterPlacement) piece, starts, inst, 1, 0, true);
    }

    @Override
    public final boolean generate(AbstractWorld level, Random inst, BlockBox box) {
        int cobbleBlockData = getMetadataWithOffset(Blocks.cobble, 2);

        for (int k = 0; k <= 9; ++k) {
            // i is the top of the solid base and j the ceiling: k=0 gives i=7, j=13; k=3 gives
            // i=4, j=11; k=9 gives i=1, j=6.
            int i = Math.max(1, 7 - k);
            int j = Math.min(Math.max(i + 5, 14 - k), 13);
            int k1 = k;

            fillBoxWithEdges(level, box, 0, 0, k, 4, i, k, Blocks.wall, Blocks.wall, false);
            fillBoxWithEdges(level, box, 1, i + 1, k, 3, j - 1, k, Blocks.floor, Blocks.floor, false);

            // Cobble steps stop after k=6, where i reaches its floor of 1.
            if (k <= 6) {
                placeBlock(level, Blocks.cobble, cobbleBlockData, 1, i + 1, k, box);
                placeBlock(level, Blocks.cobble, cobbleBlockData, 2, i + 1, k, box);
                placeBlock(level, Blocks.cobble, cobbleBlockData, 3, i + 1, k, box);
            }

            fillBoxWithEdges(level, box, 0, j, k, 4, j, k, Blocks.wall, Blocks.wall, false);
            fillBoxWithEdges(level, box, 0, i + 1, k, 0, j - 1, k, Blocks.wall, Blocks.wall, false);
            fillBoxWithEdges(level, box, 4, i + 1, k, 4, j - 1, k, Blocks.wall, Blocks.wall, false);

            // Roof blocks on both side walls go in only on even slices.
            if ((k & 1) == 0) {
                fillBoxWithEdges(level, box, 0, i + 2, k, 0, i + 3, k, Blocks.roof, Blocks.roof, false);
                fillBoxWithEdges(level, box, 4, i + 2, k, 4, i + 3, k, Blocks.roof, Blocks.roof, false);
            }

            // Each of the five x columns is filled down from y=-1 beneath this slice.
            for (int l1 = 0; l1 <= 4; ++l1) {
                fillDownwards(level, Blocks.wall, 0, l1, -1, k1, box);
            }
        }

        return true;
    }

    public static StructureStart create(List components, Random inst, int x, int y, int z, int direction, int nextComponentType) {
        // Offsets -1, -7, 0 and size 5×14×10 match the x 0..4, y up to 13 and z 0..9 used by
        // generate.
        BlockBox bBox2 = BlockBox.rotated(x, y, z, -1, -7, 0, 5, 14, 10, direction);
        return hasWeightAbove(bBox2) && WorldGenLevel.findIntersecting(components, bBox2) == null ? new StructureStart(nextComponentType, inst, bBox2, direction) : null;
    }

    public StructureStart(int componentType, Random inst, BlockBox boundingBox2, int direction) {
        super(componentType);
        rotation = direction;
        boundingBox = boundingBox2;
    }

}
