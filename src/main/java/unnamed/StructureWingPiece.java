/*
 * Builds one randomly branched room of a generated structure. createPiece places a fixed-size box
 * and rejects it if isDeep fails or it overlaps a piece already in the list; the constructor then
 * rolls four branch flags. populate turns the flags into side pieces plus one forward piece, and
 * generate fills the room's blocks, adding wall fills on the sides that branch. The flags
 * round-trip through NBT so a reloaded piece branches and builds the same way.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureWingPiece extends StructureComponent {
    private StackLabelProvider ceilingFlag;
    /**
     * The four branch flags are rolled once in the constructor, saved and restored through NBT,
     * and read by both populate and generate, which keeps the spawned branches and the wall fills
     * in step.
     */
    private boolean hasEastRoom;
    private LoggerHierarchyMBean roomConfig;
    private boolean hasNorthRoom;
    private boolean hasWestRoom;
    private boolean hasSouthRoom;

    /**
     * Always requests a forward piece at offsets 5, 1, then one side piece per set flag;
     * right-hand pieces pair with the north and south flags, left-hand ones with west and east.
     */
    @Override
    public final void populate(WorldGenLevel par1StartPiece, List par2List, Random par3Random) {
        int nearOffset = 3;
        int farOffset = 5;
        // Rotations 1 and 2 swap the two offsets: under rotation 0 a north branch sits at 3 and a
        // south one at 5, under rotation 2 north moves to 5 and south to 3.
        if (rotation == 1 || rotation == 2) {
            nearOffset = 5;
            farOffset = 3;
        }
        createNext((StructureStartPiece) par1StartPiece, par2List, par3Random, 5, 1);
        if (hasNorthRoom) {
            createRight((StructureStartPiece) par1StartPiece, par2List, par3Random, nearOffset, 1);
        }
        if (hasSouthRoom) {
            createRight((StructureStartPiece) par1StartPiece, par2List, par3Random, farOffset, 7);
        }
        if (hasWestRoom) {
            createLeft((StructureStartPiece) par1StartPiece, par2List, par3Random, nearOffset, 1);
        }
        if (hasEastRoom) {
            createLeft((StructureStartPiece) par1StartPiece, par2List, par3Random, farOffset, 7);
        }
    }

    public StructureWingPiece() {
    }

    public StructureWingPiece(int i, Random par1Random, BlockBox par2StructureBoundingBox, int par3) {
        super(i);
        rotation = par3;
        terrain = randomTerrainType(par1Random);
        boundingBox = par2StructureBoundingBox;
        // The order of these Random calls fixes which flags a given seed yields, so reordering
        // them changes layouts. East is true when nextInt(3) returns 1 or 2, two chances in three
        // against one in two for the other flags.
        hasNorthRoom = par1Random.nextBoolean();
        hasSouthRoom = par1Random.nextBoolean();
        hasWestRoom = par1Random.nextBoolean();
        hasEastRoom = par1Random.nextInt(3) > 0;
    }

    public static StructureWingPiece createPiece(List parList, Random par1Random, int par2, int par3, int par4, int par5, int par6) {
        // The box spans 10 by 9 by 11 blocks, with its corner offset by -4, -3, 0 from the given
        // point before rotation par5 is applied.
        BlockBox structureboundingbox = BlockBox.rotated(par2, par3, par4, -4, -3, 0, 10, 9, 11, par5);
        // Returning null tells the caller that no piece fits at this spot.
        if (!isDeep(structureboundingbox) || WorldGenLevel.findIntersecting(parList, structureboundingbox) != null) {
            return null;
        } else {
            return new StructureWingPiece(par6, par1Random, structureboundingbox, par5);
        }
    }

    @Override
    public final boolean generate(AbstractWorld par1World, Random par2Random, BlockBox par3StructureBoundingBox) {
        // When isAdjacentToSolid reports true, nothing is placed and false is returned.
        if (isAdjacentToSolid(par1World, par3StructureBoundingBox)) {
            return false;
        }
        // This first fill covers the whole local box from 0, 0, 0 to 9, 8, 10 and is the only one
        // passing true; every later randomlyRareFillWithBlocks call passes false.
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 0, 0, 0, 9, 8, 10, true, par2Random, StructurePieces.getInstance());
        buildStructure(par1World, par3StructureBoundingBox, terrain, 4, 3, 0);
        // Each branch flag fills a three-high strip on a side wall: north and south on x = 0,
        // matching the right-hand pieces from populate, and west and east on x = 9, matching the
        // left-hand ones.
        if (hasNorthRoom) {
            Block3 block = Blocks.soundTypeSand;
            fillBoxWithEdges(par1World, par3StructureBoundingBox, 0, 3, 1, 0, 5, 3, block, block, false);
        }
        if (hasWestRoom) {
            Block3 block = Blocks.soundTypeSand;
            fillBoxWithEdges(par1World, par3StructureBoundingBox, 9, 3, 1, 9, 5, 3, block, block, false);
        }
        if (hasSouthRoom) {
            Block3 block = Blocks.soundTypeSand;
            fillBoxWithEdges(par1World, par3StructureBoundingBox, 0, 5, 7, 0, 7, 9, block, block, false);
        }
        if (hasEastRoom) {
            Block3 block = Blocks.soundTypeSand;
            fillBoxWithEdges(par1World, par3StructureBoundingBox, 9, 5, 7, 9, 7, 9, block, block, false);
        }
        Block3 block = Blocks.soundTypeSand;
        // This strip on the z = 10 wall starts at x = 5, y = 1, the same offsets populate passes
        // to createNext.
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 5, 1, 10, 7, 3, 10, block, block, false);
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 1, 2, 1, 8, 2, 6, false, par2Random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 4, 1, 5, 4, 4, 9, false, par2Random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 8, 1, 5, 8, 4, 9, false, par2Random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 1, 4, 7, 3, 4, 9, false, par2Random, StructurePieces.getInstance());
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 1, 3, 5, 3, 3, 6, false, par2Random, StructurePieces.getInstance());
        Block3 blockFence = Blocks.pipeBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 1, 3, 4, 3, 3, 4, blockFence, blockFence, false);
        Block3 blockFence1 = Blocks.pipeBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 1, 4, 6, 3, 4, 6, blockFence1, blockFence1, false);
        randomlyRareFillWithBlocks(par1World, par3StructureBoundingBox, 5, 1, 7, 7, 1, 8, false, par2Random, StructurePieces.getInstance());
        Block3 blockFence2 = Blocks.pipeBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 5, 1, 9, 7, 1, 9, blockFence2, blockFence2, false);
        Block3 blockFence3 = Blocks.pipeBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 5, 2, 7, 7, 2, 7, blockFence3, blockFence3, false);
        Block3 blockFence4 = Blocks.pipeBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 4, 5, 7, 4, 5, 9, blockFence4, blockFence4, false);
        Block3 blockFence5 = Blocks.pipeBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 8, 5, 7, 8, 5, 9, blockFence5, blockFence5, false);
        Block3 blockFence6 = Blocks.woodBlock;
        fillBoxWithEdges(par1World, par3StructureBoundingBox, 5, 5, 7, 7, 5, 9, blockFence6, blockFence6, false);
        fillDownwards(par1World, Blocks.stoneBlock, 0, 6, 5, 6, par3StructureBoundingBox);
        return true;
    }

    @Override
    public final void readNbt(NBTTagCompound nbttagcompound) {
        // Superclass state is read first, then the four flags under the same keys and in the same
        // order that writeNbt uses.
        super.readNbt(nbttagcompound);
        hasNorthRoom = nbttagcompound.getBoolean(StringConstants2.constantStrings[866]);
        hasSouthRoom = nbttagcompound.getBoolean(StringConstants2.constantStrings[867]);
        hasWestRoom = nbttagcompound.getBoolean(StringConstants2.constantStrings[868]);
        hasEastRoom = nbttagcompound.getBoolean(StringConstants2.constantStrings[869]);
    }

    @Override
    public final void writeNbt(NBTTagCompound nbttagcompound) {
        super.writeNbt(nbttagcompound);
        nbttagcompound.setBoolean(StringConstants2.constantStrings[866], hasNorthRoom);
        nbttagcompound.setBoolean(StringConstants2.constantStrings[867], hasSouthRoom);
        nbttagcompound.setBoolean(StringConstants2.constantStrings[868], hasWestRoom);
        nbttagcompound.setBoolean(StringConstants2.constantStrings[869], hasEastRoom);
    }
}
