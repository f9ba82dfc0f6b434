/*
 * Builds a 13 by 4 by 9 structure piece of four two-wide block strips, each strip using one of
 * four block types chosen randomly at construction. On the first generate call the piece is
 * shifted vertically to the average ground level; then the frame, the strips and random per-cell
 * values are placed, and each column is cleared above and filled below. The four block choices are
 * saved to and restored from NBT by registry name under matching keys. placeRoom is the factory,
 * returning null when the box cannot be placed.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class RandomRoomPiece2 extends AbstractTreeFeature{
	
	private Block3 primaryBlock;
	private Block3 trimBlock;
	private Block3 accentBlock;
	private KeepAliveThread ceilingBlock;
	private PlayerInfoPacket floorBlock;
	private Block3 wallBlock;
	private AppController doorwayOffset;
	private RoomStructurePiece roomBounds;
	
	@Override
	public final boolean generate(AbstractWorld world, Random rand, BlockBox box) {
		// On the first pass, move the piece to the average ground height
		if (averageGroundLevel < 0) {
			averageGroundLevel = getAverageGroundLevel(world, box);
			// A negative level after measuring means no ground was found; returning true builds
			// nothing, so the next call measures again.
			if (averageGroundLevel < 0) {
				return true;
			}
			// Moves the top to three above ground: with ground 64 and maxY 70 the shift is 64 - 70
			// + 3 = -3, giving maxY 67.
			boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 4 - 1, 0);
		}
		Block3 mainBlock = Blocks.mainBlock;
		// Fills local x 0 to 12, y 1 to 4, z 0 to 8 with one block for both edges and interior.
		fillBoxWithEdges(world, box, 0, 1, 0, 12, 4, 8, mainBlock, mainBlock, false);
		Block3 sideBlock = Blocks.sideBlock;
		fillBoxWithEdges(world, box, 1, 0, 1, 2, 0, 7, sideBlock, sideBlock, false);
		Block3 sideBlock1 = Blocks.sideBlock;
		fillBoxWithEdges(world, box, 4, 0, 1, 5, 0, 7, sideBlock1, sideBlock1, false);
		Block3 sideBlock2 = Blocks.sideBlock;
		fillBoxWithEdges(world, box, 7, 0, 1, 8, 0, 7, sideBlock2, sideBlock2, false);
		Block3 sideBlock3 = Blocks.sideBlock;
		fillBoxWithEdges(world, box, 10, 0, 1, 11, 0, 7, sideBlock3, sideBlock3, false);
		Block3 cornerBlock = Blocks.cornerBlock;
		// The three x lines at 0, 6 and 12, plus the z = 0 and z = 8 lines below, outline the
		// strips at y = 0.
		fillBoxWithEdges(world, box, 0, 0, 0, 0, 0, 8, cornerBlock, cornerBlock, false);
		Block3 cornerBlock1 = Blocks.cornerBlock;
		fillBoxWithEdges(world, box, 6, 0, 0, 6, 0, 8, cornerBlock1, cornerBlock1, false);
		Block3 cornerBlock2 = Blocks.cornerBlock;
		fillBoxWithEdges(world, box, 12, 0, 0, 12, 0, 8, cornerBlock2, cornerBlock2, false);
		Block3 cornerBlock3 = Blocks.cornerBlock;
		fillBoxWithEdges(world, box, 1, 0, 0, 11, 0, 0, cornerBlock3, cornerBlock3, false);
		Block3 cornerBlock4 = Blocks.cornerBlock;
		fillBoxWithEdges(world, box, 1, 0, 8, 11, 0, 8, cornerBlock4, cornerBlock4, false);
		Block3 frameBlock = Blocks.frameBlock;
		// Columns at x = 3 and x = 9 separate the first and last pairs of strips.
		fillBoxWithEdges(world, box, 3, 0, 1, 3, 0, 7, frameBlock, frameBlock, false);
		Block3 frameBlock1 = Blocks.frameBlock;
		fillBoxWithEdges(world, box, 9, 0, 1, 9, 0, 7, frameBlock1, frameBlock1, false);
		int row = 1;
		// Rows run z = 1 through 7, inside the border lines at z = 0 and z = 8.
		for (int spriteId = 7; row <= spriteId; row++) {
			// Each cell gets its own value from randomIntRange(rand, 2, 7); wallBlock fills x 1
			// and 2, primaryBlock x 4 and 5, accentBlock x 7 and 8, trimBlock x 10 and 11.
			int registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, wallBlock, registryId, 1, 1, row, box);
			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, wallBlock, registryId, 2, 1, row, box);

			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, primaryBlock, registryId, 4, 1, row, box);
			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, primaryBlock, registryId, 5, 1, row, box);

			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, accentBlock, registryId, 7, 1, row, box);
			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, accentBlock, registryId, 8, 1, row, box);

			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, trimBlock, registryId, 10, 1, row, box);
			registryId = MathHelper.randomIntRange(rand, 2, 7);
			placeBlock(world, trimBlock, registryId, 11, 1, row, box);
		}
		
		int z = 0;
		// Covers every column of the 13 by 9 footprint, clearing from y = 4 upward and filling
		// from y = -1 downward.
		for (int zEnd = 9; z < zEnd; z++) {
			int x = 0;
			for (int xEnd = 13; x < xEnd; x++) {
				clearUpwards(world, x, 4, z, box);
				int objIndex = 0;
				fillDownwards(world, Blocks.chestBlock, objIndex, x, -1, z, box);
			}
		}
		return true;
	}
	
	@Override
	public final void readNbt(NBTTagCompound nbt) {
		super.readNbt(nbt);
		// Keys and their pairing with fields must match writeNbt exactly, or the restored piece
		// swaps its block types.
		wallBlock = Block3.lookupByName(nbt.getString(ClientStrings.stringTable[468]));
		primaryBlock = Block3.lookupByName(nbt.getString(ClientStrings.stringTable[469]));
		accentBlock = Block3.lookupByName(nbt.getString(ClientStrings.stringTable[470]));
		trimBlock = Block3.lookupByName(nbt.getString(ClientStrings.stringTable[471]));
	}
	
	@Override
	public final void writeNbt(NBTTagCompound nbt) {
		super.writeNbt(nbt);
		nbt.setString(ClientStrings.stringTable[468], Block3.blockRegistry.nameOf(wallBlock));
		nbt.setString(ClientStrings.stringTable[469], Block3.blockRegistry.nameOf(primaryBlock));
		nbt.setString(ClientStrings.stringTable[470], Block3.blockRegistry.nameOf(accentBlock));
		nbt.setString(ClientStrings.stringTable[471], Block3.blockRegistry.nameOf(trimBlock));
	}
	
	public static RandomRoomPiece2 placeRoom(GenerationState generationState, List list, Random random, int x, int y, int z, int orientation, int depth) {
		BlockBox box = BlockBox.rotated(x, y, z, 0, 0, 0, 13, 4, 9, orientation);
		// Both the depth check and the absence of an intersecting piece in the list are required;
		// otherwise null tells the caller nothing was placed.
		return canGoDeeper(box) && WorldGenLevel.findIntersecting(list, box) == null ? new RandomRoomPiece2(generationState, depth, random, box, orientation) : null;
	}
	/**
	 * Picks a random block: the first two types at one in five each, the third otherwise.
	 */
	private static Block3 randomBlock(Random random) {
		// Values 2, 3 and 4 all fall to the default, giving the third type three chances in five.
		switch (random.nextInt(5)) {
			case 0:
				return Blocks.oakBlock;
			case 1:
				return Blocks.birchBlock;
			default:
				return Blocks.spruceBlock;
		}
	}

	/**
	 * Leaves the four block fields null until readNbt fills them.
	 */
	public RandomRoomPiece2() {
	}

	public RandomRoomPiece2(GenerationState generationState, int depth, Random random, BlockBox box, int rotation) {
		super(generationState, depth);
		this.rotation = rotation;
		boundingBox = box;
		// The four draws happen in a fixed order, so the same Random sequence always yields the
		// same assignment of types to strips.
		wallBlock = randomBlock(random);
		primaryBlock = randomBlock(random);
		accentBlock = randomBlock(random);
		trimBlock = randomBlock(random);
	}
	
}
