package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A mineshaft staircase: a passage three blocks wide and nine long that leads from the piece it
 * joins down five blocks, one block per step, to where the next piece may continue.
 */
public class BlockStateNode extends WorldGenLevel {
    private int orientation;

    public BlockStateNode() {
    }

    public BlockStateNode(int depth, Random random, BlockBox bounds, int orientation) {
        super(depth);
        this.orientation = orientation;
        this.boundingBox = bounds;
    }

    /**
     * The box for a staircase whose top starts at x, y, z heading in orientation 0 to 3, or null
     * when a piece in the list is already there.
     */
    public static BlockBox findBox(List pieces, int x, int y, int z, int orientation) {
        BlockBox bounds = new BlockBox(x, y - 5, z, x, y + 2, z);
        switch (orientation) {
            case 0:
                bounds.maxX = x + 2;
                bounds.maxZ = z + 8;
                break;
            case 1:
                bounds.minX = x - 8;
                bounds.maxZ = z + 2;
                break;
            case 2:
                bounds.maxX = x + 2;
                bounds.minZ = z - 8;
                break;
            case 3:
                bounds.maxX = x + 8;
                bounds.maxZ = z + 2;
                break;
        }

        return findIntersecting(pieces, bounds) != null ? null : bounds;
    }

    @Override
    public final void readNbt(NBTTagCompound nbt) {
        this.orientation = nbt.getInt(LiteralStrings.strings[974]);
    }

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        nbt.setInteger(LiteralStrings.strings[974], this.orientation);
    }

    /**
     * Tries to continue the mineshaft from the bottom end of the stairs.
     */
    @Override
    public final void populate(WorldGenLevel trunk, List pieces, Random random) {
        int depth = this.xSize;
        switch (this.orientation) {
            case 0:
                PieceFactory.generatePiece(trunk, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, depth);
                break;
            case 1:
                PieceFactory.generatePiece(trunk, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, 1, depth);
                break;
            case 2:
                PieceFactory.generatePiece(trunk, pieces, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, depth);
                break;
            case 3:
                PieceFactory.generatePiece(trunk, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, 3, depth);
        }
    }

    /**
     * Carves the passage: two level blocks at the top, five steps down, two level blocks at the
     * bottom, each three high. Nothing is carved where the passage would meet liquid.
     */
    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        if (this.isAdjacentToSolid(world, box)) {
            return false;
        }

        int top = this.boundingBox.maxY - 2;
        for (int step = 0; step < 9; ++step) {
            int floor = step < 2 ? top : (step < 7 ? top - (step - 1) : top - 5);
            for (int across = 0; across < 3; ++across) {
                int x;
                int z;
                switch (this.orientation) {
                    case 0:
                        x = this.boundingBox.minX + across;
                        z = this.boundingBox.minZ + step;
                        break;
                    case 1:
                        x = this.boundingBox.maxX - step;
                        z = this.boundingBox.minZ + across;
                        break;
                    case 2:
                        x = this.boundingBox.minX + across;
                        z = this.boundingBox.maxZ - step;
                        break;
                    default:
                        x = this.boundingBox.minX + step;
                        z = this.boundingBox.minZ + across;
                }

                this.fillBoxWithAir(world, box, x, floor, z, x, floor + 2, z);
            }
        }

        return true;
    }
}
