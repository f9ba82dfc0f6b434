/*
 * Builds one tower-like piece. The constructor picks a random rotation and fixes a bounding box at
 * height 64. populate asks LayoutBuilder to attach pieces just outside each side of that box.
 * generate drops the box onto the measured ground height and places the blocks, using coordinates
 * relative to the box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RoomStructurePiece extends AbstractTreeFeature {
    private UrlHolder sidePieces;
    private LoggingContext bounds;

    // Attaches a follow-up piece on each of the four sides.
    @Override
    public final void populate(WorldGenLevel type, List entries, Random generator) {
        GenerationState minLength = (GenerationState) type;
        // Each anchor sits one block outside the box on its side, one block in along the other
        // horizontal axis, and four blocks below the top; the codes 1, 3, 2 and 0 go with the
        // min-X, max-X, min-Z and max-Z sides.
        int mineCart = boundingBox.minX - 1;
        int keyFeature = boundingBox.maxY - 4;
        int z1 = boundingBox.minZ + 1;
        LayoutBuilder.tryAddForcedPiece(minLength, entries, generator, mineCart, keyFeature, z1,
                1, xSize);
        GenerationState pointIndex = (GenerationState) type;
        int x2 = boundingBox.maxX + 1;
        int keyFeature2 = boundingBox.maxY - 4;
        int z2 = boundingBox.minZ + 1;
        LayoutBuilder.tryAddForcedPiece(pointIndex, entries, generator, x2, keyFeature2, z2,
                3, xSize);
        GenerationState type2 = (GenerationState) type;
        int x3 = boundingBox.minX + 1;
        int keyFeature3 = boundingBox.maxY - 4;
        int z3 = boundingBox.minZ - 1;
        LayoutBuilder.tryAddForcedPiece(type2, entries, generator, x3, keyFeature3, z3, 2,
                xSize);
        GenerationState generationstate = (GenerationState) type;
        int x4 = boundingBox.minX + 1;
        int keyFeature4 = boundingBox.maxY - 4;
        int z4 = boundingBox.maxZ + 1;
        LayoutBuilder.tryAddForcedPiece(generationstate, entries, generator, x4, keyFeature4, z4,
                0, xSize);
    }

    public RoomStructurePiece(GenerationState generationState, int depth, Random random, int x, int z) {
        super(generationState, depth);
        // rotation is 0 to 3, but both switch branches build the same box, spanning x..x+5, y
        // 64..78 and z..z+5.
        this.rotation = random.nextInt(4);
        switch (this.rotation) {
            case 0:
            case 2: {
                this.boundingBox = new BlockBox(x, 64, z, x + 6 - 1, 64 + 15 - 1, z + 6 - 1);
                break;
            }
            default: {
                this.boundingBox = new BlockBox(x, 64, z, x + 6 - 1, 64 + 15 - 1, z + 6 - 1);
            }
        }
    }

    public RoomStructurePiece() {
    }

    @Override
    public final boolean generate(AbstractWorld type, Random generator, BlockBox mineshaftboundingbox) {
        // A negative averageGroundLevel means the ground is not yet measured; it is measured once
        // over the given area, and if it is still negative the call returns true without placing
        // anything.
        if (this.averageGroundLevel < 0) {
            this.averageGroundLevel = this.getAverageGroundLevel(type, mineshaftboundingbox);
            if (this.averageGroundLevel < 0) {
                return true;
            }
            // Sets the vertical shift so the top lands three blocks above ground: with maxY 78 and
            // ground 70 the shift is 70 - 78 + 3 = -5.
            this.boundingBox.shift(0, this.averageGroundLevel - this.boundingBox.maxY + 3, 0);
        }
        // This draws a 4-by-13-by-4 shell from (1,0,1) to (4,12,4), then a 2-by-2 floor at y 12,
        // corner pillars at y 13 and 14, and a slab at y 15.
        this.fillBoxWithEdges(type, mineshaftboundingbox, 1, 0, 1, 4, 12, 4, Blocks.wallBlock, Blocks.innerBlock, false);
        this.placeBlock(type, Blocks.floorBlock, 0, 2, 12, 2, mineshaftboundingbox);
        this.placeBlock(type, Blocks.floorBlock, 0, 3, 12, 2, mineshaftboundingbox);
        this.placeBlock(type, Blocks.floorBlock, 0, 2, 12, 3, mineshaftboundingbox);
        this.placeBlock(type, Blocks.floorBlock, 0, 3, 12, 3, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 1, 13, 1, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 1, 14, 1, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 4, 13, 1, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 4, 14, 1, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 1, 13, 4, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 1, 14, 4, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 4, 13, 4, mineshaftboundingbox);
        this.placeBlock(type, Blocks.pillarBlock, 0, 4, 14, 4, mineshaftboundingbox);
        this.fillBoxWithEdges(type, mineshaftboundingbox, 1, 15, 1, 4, 15, 4, Blocks.wallBlock, Blocks.wallBlock, false);
        int i = 0;
        while (i <= 5) {
            int j = 0;
            while (j <= 5) {
                // Only the outer ring of the 6-by-6 footprint gets trim at y 11, and the space
                // above each trim block is cleared from y 12 up.
                if (j == 0 || j == 5 || i == 0 || i == 5) {
                    this.placeBlock(type, Blocks.trimBlock, 0, j, 11, i, mineshaftboundingbox);
                    this.clearUpwards(type, j, 12, i, mineshaftboundingbox);
                }
                ++j;
            }
            ++i;
        }
        return true;
    }
}
