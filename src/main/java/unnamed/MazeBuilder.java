/*
 * Assembles a structure from an entrance piece and the pieces it attaches, then moves the whole
 * layout vertically to a random height starting at 48.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Random;

public class MazeBuilder extends AbstractWorldFeature {
    private ConcatenatedStorage storage;
    private FacingBlock facing;

    public MazeBuilder() {}

    public MazeBuilder(AbstractWorld world, Random random, int chunkX, int chunkZ) {
        super(chunkX, chunkZ);
        // Chunk coordinates shifted left by 4 give the chunk's block origin, and the entrance sits
        // 2 blocks in on each axis.
        ScatterPlacement entrance = new ScatterPlacement(random, (chunkX << 4) +2, (chunkZ << 4) +2);
        this.children.add(entrance);
        entrance.populate(entrance, this.children, random);

        ArrayList<WorldGenLevel> pieces = entrance.extraTiles;
        // Pieces are removed at a random index, so attach order depends on the random source; the
        // loop ends only when the list is empty.
        while (! pieces.isEmpty()) {
            int i = random.nextInt(pieces.size());
            WorldGenLevel attached = pieces.remove(i);
            attached.populate(entrance, this.children, random);
        }

        this.refresh();

        int y_min = 48;
        int y_max = 70;
        int structY = y_min;
        // girth is the room left in a 23-block span; a 15-high structure gives 8, so structY
        // becomes 48 plus 0 to 7, while girth 1 or less keeps 48.
        int girth = 23 - this.dataStore.sizeY();

        if (girth > 1) {
            structY += random.nextInt(girth);
        }

        // The overall bounds and every child's box shift by the same delta, which keeps them
        // aligned.
        int delta = structY - this.dataStore.minY;
        this.dataStore.shift(0, delta, 0);
        for (WorldGenLevel piece : (LinkedList<WorldGenLevel>) this.children) {
            piece.boundingBox.shift(0, delta, 0);
        }
    }
}
