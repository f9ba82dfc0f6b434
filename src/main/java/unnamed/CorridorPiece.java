/*
 * Builds a five-by-five crossing piece for a branching corridor system, either three levels high
 * or, on a 1-in-4 roll, seven levels high with a second level. createBounds picks and checks the
 * space first. The constructor wraps that box and derives the tall flag from its height. populate
 * then asks PieceFactory for exits on the open sides, and generate carves the blocks. readNbt and
 * writeNbt carry only orientation and tall, so a loaded piece must already have its bounding box
 * from elsewhere.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorPiece extends WorldGenLevel {
    @Override
    public final void readNbt(NBTTagCompound nbt) {
        tall = nbt.getBoolean(StringTable5.strings[1000]);
        orientation = nbt.getInt(LiteralStrings.strings[974]);
    }

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        nbt.setBoolean(StringTable5.strings[1000], tall);
        nbt.setInteger(LiteralStrings.strings[974], orientation);
    }

    /**
     * Returns a candidate box for a crossing entered at (_x, _y, _z), or null when it overlaps any
     * piece already in pieces. The box grows away from the entry along the orientation's direction
     * and spans one block to one side and three to the other. For example, orientation 0 at x=10,
     * z=20 gives x 9..13 and z 20..24.
     */
    public static BlockBox createBounds(List pieces, Random random, int _x, int _y, int _z, int orientation) {
        BlockBox bounds = new BlockBox(_x, _y, _z, _x, _y + 2, _z);

        // The extra 4 levels raise the top from _y+2 to _y+6, which is the height the constructor
        // treats as tall.
        if (random.nextInt(4) == 0) {
            bounds.maxY += 4;
        }

        // There is no default branch, so an orientation outside 0..3 leaves the box one block wide
        // in x and z.
        switch (orientation) {
            case 0:
                bounds.minX = _x - 1;
                bounds.maxX = _x + 3;
                bounds.maxZ = _z + 4;
                break;
            case 1:
                bounds.minX = _x - 4;
                bounds.minZ = _z - 1;
                bounds.maxZ = _z + 3;
                break;
            case 2:
                bounds.minX = _x - 1;
                bounds.maxX = _x + 3;
                bounds.minZ = _z - 4;
                break;
            case 3:
                bounds.maxX = _x + 4;
                bounds.minZ = _z - 1;
                bounds.maxZ = _z + 3;
                break;
        }

        if (findIntersecting(pieces, bounds) != null) {
            return null;
        }

        return bounds;
    }

    @Override
    public final void populate(WorldGenLevel trunk, List pieces, Random random) {
        // The inherited xSize value is passed unchanged to every exit this piece requests.
        int chainLength = xSize;

        // Each orientation requests three exits at floor level, one just outside each side except
        // the side it was entered from. For example, orientation 0 never asks for orientation 2.
        switch (orientation) {

            case 0:
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, 0, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, 1, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, 3, chainLength);
                break;

            case 1:
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, 2, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, 0, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, 1, chainLength);
                break;

            case 2:
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, 2, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX - 1, boundingBox.minY, boundingBox.minZ + 1, 1, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, 3, chainLength);
                break;

            case 3:
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ - 1, 2, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ + 1, 0, chainLength);
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.maxX + 1, boundingBox.minY, boundingBox.minZ + 1, 3, chainLength);

        }

        // Stacked corridors >:)
        if (tall) {
            // Each upper exit is rolled on its own at minY+4, the bottom of the upper band. With
            // minY 10 that is level 14. All four sides are eligible here, including the entry
            // side.
            if (random.nextBoolean()) {
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ - 1, 2, chainLength);
            }

            if (random.nextBoolean()) {
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX - 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, 1, chainLength);
            }

            if (random.nextBoolean()) {
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.maxX + 1, boundingBox.minY + 3 + 1, boundingBox.minZ + 1, 3, chainLength);
            }

            if (random.nextBoolean()) {
                PieceFactory.generatePiece(trunk, pieces, random, boundingBox.minX + 1, boundingBox.minY + 3 + 1, boundingBox.maxZ + 1, 0, chainLength);
            }
        }

    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        // Nothing is placed if isAdjacentToSolid reports true for the clip box, and false is
        // returned.
        if (isAdjacentToSolid(world, box)) {
            return false;
        }

        // In a tall piece with minY 10 and maxY 16, the lower band covers 10..12 and the upper
        // band covers 14..16. Level 13 gets its own layer inset one block on every side.
        if (tall) {
            // Each band uses two boxes, one trimmed by a column in x and one trimmed in z.
            // Together they form a plus-shaped footprint that leaves the four corner columns out.
            fillBoxWithEdges(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.minY + 3 - 1, boundingBox.maxZ, Blocks.stoneBlock, Blocks.stoneBlock, false);
            fillBoxWithEdges(world, box, boundingBox.minX, boundingBox.minY, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.minY + 3 - 1, boundingBox.maxZ - 1, Blocks.stoneBlock, Blocks.stoneBlock, false);
            fillBoxWithEdges(world, box, boundingBox.minX + 1, boundingBox.maxY - 2, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ, Blocks.stoneBlock, Blocks.stoneBlock, false);
            fillBoxWithEdges(world, box, boundingBox.minX, boundingBox.maxY - 2, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.stoneBlock, Blocks.stoneBlock, false);
            fillBoxWithEdges(world, box, boundingBox.minX + 1, boundingBox.minY + 3, boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.minY + 3, boundingBox.maxZ - 1, Blocks.stoneBlock, Blocks.stoneBlock, false);

        } else {
            fillBoxWithEdges(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ, Blocks.stoneBlock, Blocks.stoneBlock, false);
            fillBoxWithEdges(world, box, boundingBox.minX, boundingBox.minY, boundingBox.minZ + 1, boundingBox.maxX, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.stoneBlock, Blocks.stoneBlock, false);
        }

        // These four calls cover the full-height columns inset one block from each corner.
        fillBoxWithEdges(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.minZ + 1, boundingBox.minX + 1, boundingBox.maxY, boundingBox.minZ + 1, Blocks.airBlock, Blocks.stoneBlock, false);
        fillBoxWithEdges(world, box, boundingBox.minX + 1, boundingBox.minY, boundingBox.maxZ - 1, boundingBox.minX + 1, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.airBlock, Blocks.stoneBlock, false);
        fillBoxWithEdges(world, box, boundingBox.maxX - 1, boundingBox.minY, boundingBox.minZ + 1, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.minZ + 1, Blocks.airBlock, Blocks.stoneBlock, false);
        fillBoxWithEdges(world, box, boundingBox.maxX - 1, boundingBox.minY, boundingBox.maxZ - 1, boundingBox.maxX - 1, boundingBox.maxY, boundingBox.maxZ - 1, Blocks.airBlock, Blocks.stoneBlock, false);

        // Scans the layer just under the floor across the whole footprint. Any block whose
        // material is Block.hollowComponent is replaced with air.
        for (int _x = boundingBox.minX; _x <= boundingBox.maxX; ++_x) {
            for (int _z = boundingBox.minZ; _z <= boundingBox.maxZ; ++_z) {
                Block3 block = getBlockAt(world, _x, boundingBox.minY - 1, _z, box);
                if (block.material == Block.hollowComponent) {
                    placeBlock(world, Blocks.airBlock, 0, _x, boundingBox.minY - 1, _z, box);
                }
            }
        }

        return true;
    }

    private IslandLayer layer;
    /**
     * Direction 0..3 that selects both the box layout in createBounds and the exits in populate.
     */
    private int orientation;
    private PacketItemStack item;
    /**
     * True for the seven-level variant, which has the split bands and the upper exits.
     */
    private boolean tall;

    /**
     * Takes the box from createBounds as is. tall is true only when the height exceeds 3, so it
     * matches the 1-in-4 roll there.
     */
    public CorridorPiece(int depth, Random random, BlockBox bounds, int orientation) {
        super(depth);
        this.orientation = orientation;
        boundingBox = bounds;
        tall = (bounds.sizeY() > 3);
    }

    /**
     * Leaves every field at its default, for a piece that readNbt fills in afterwards.
     */
    public CorridorPiece() {
    }
}
