/*
 * Builds a 9-wide, 9-tall, 6-deep structure piece during world generation, with x from 0 to 8 and
 * z from 0 to 5 in piece-local coordinates. tryCreate checks a rotated box against the pieces
 * already in the list and returns a piece only when the box fits. On its first call, generate
 * moves the box to ground level. It then lays the shell, wall details and fittings, relying on
 * later placements replacing earlier ones, and finally clears space above, fills foundations below
 * and spawns villagers.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureRoomPiece2 extends AbstractTreeFeature {
	private MainMenuScreen3 menuScreen;

	@Override
	public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
		// A negative averageGroundLevel means it has not been computed yet, so the ground search
		// and shift run only on the first generate call.
		if (averageGroundLevel < 0) {
			averageGroundLevel = getAverageGroundLevel(world, box);
			// When no ground level is found, nothing is placed, yet true is still returned.
			if (averageGroundLevel < 0)
				return true;

			// Moves the box so that maxY lands at averageGroundLevel + 8; for example, maxY 18
			// with ground 64 shifts by 64 - 18 + 8 = 54, giving maxY 72.
			boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 9 - 1, 0);
		}

		Block3 sandBlock = Blocks.sandBlock;
		// The interior is filled first so that the shell fills after it can overwrite its edges.
		fillBoxWithEdges(world, box, 1, 1, 1, 7, 5, 4, sandBlock, sandBlock, false);
		Block3 wallBlock = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 0, 0, 0, 8, 0, 5, wallBlock, wallBlock, false);
		Block3 wallBlock1 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 0, 5, 0, 8, 5, 5, wallBlock1, wallBlock1, false);
		Block3 wallBlock2 = Blocks.wallBlock;
		// The layers at heights 6 and 7 narrow to z 1-4 and then z 2-3, tapering above the
		// full-size layer at height 5.
		fillBoxWithEdges(world, box, 0, 6, 1, 8, 6, 4, wallBlock2, wallBlock2, false);
		Block3 wallBlock3 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 0, 7, 2, 8, 7, 3, wallBlock3, wallBlock3, false);
		// The two log metadata values, from offsets 3 and 2, are used on the two opposite slopes.
		int i = getMetadataWithOffset(Blocks.logBlock, 3);
		int j = getMetadataWithOffset(Blocks.logBlock, 2);

		// Each step inward rises by one: k = -1 puts log rows at height 5 on z -1 and z 6,
		// overhanging the 0-5 footprint, while k = 2 puts them at height 8 on z 2 and z 3, where
		// the slopes meet.
		for (int k = -1; k <= 2; k++) {
			for (int l = 0; l <= 8; l++) {
				placeBlock(world, Blocks.logBlock, i, l, 6 + k, k, box);
				placeBlock(world, Blocks.logBlock, j, l, 6 + k, 5 - k, box);
			}
		}

		Block3 wallBlock4 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 0, 1, 0, 0, 1, 5, wallBlock4, wallBlock4, false);
		Block3 wallBlock5 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 1, 1, 5, 8, 1, 5, wallBlock5, wallBlock5, false);
		Block3 wallBlock6 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 8, 1, 0, 8, 1, 4, wallBlock6, wallBlock6, false);
		Block3 wallBlock7 = Blocks.wallBlock;
		// This row starts at x 2, which leaves x 1, z 0 free for the entrance set at the end of
		// this block.
		fillBoxWithEdges(world, box, 2, 1, 0, 7, 1, 0, wallBlock7, wallBlock7, false);
		Block3 wallBlock8 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 0, 2, 0, 0, 4, 0, wallBlock8, wallBlock8, false);
		Block3 wallBlock9 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 0, 2, 5, 0, 4, 5, wallBlock9, wallBlock9, false);
		Block3 wallBlock10 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 8, 2, 5, 8, 4, 5, wallBlock10, wallBlock10, false);
		Block3 wallBlock11 = Blocks.wallBlock;
		fillBoxWithEdges(world, box, 8, 2, 0, 8, 4, 0, wallBlock11, wallBlock11, false);
		Block3 doorBlock = Blocks.doorBlock;
		// These fills span each wall between the corner columns at heights 2-4, and the front one
		// also covers the entrance cell that is replaced below.
		fillBoxWithEdges(world, box, 0, 2, 1, 0, 4, 4, doorBlock, doorBlock, false);
		Block3 doorBlock1 = Blocks.doorBlock;
		fillBoxWithEdges(world, box, 1, 2, 5, 7, 4, 5, doorBlock1, doorBlock1, false);
		Block3 doorBlock2 = Blocks.doorBlock;
		fillBoxWithEdges(world, box, 8, 2, 1, 8, 4, 4, doorBlock2, doorBlock2, false);
		Block3 doorBlock3 = Blocks.doorBlock;
		fillBoxWithEdges(world, box, 1, 2, 0, 7, 4, 0, doorBlock3, doorBlock3, false);
		// The single pillarBlock cells replace wall cells at heights 2-3: a 3-wide strip at the
		// front, pairs on both x ends and four cells on the back wall, skipping x 4.
		placeBlock(world, Blocks.pillarBlock, 0, 4, 2, 0, box);
		placeBlock(world, Blocks.pillarBlock, 0, 5, 2, 0, box);
		placeBlock(world, Blocks.pillarBlock, 0, 6, 2, 0, box);
		placeBlock(world, Blocks.pillarBlock, 0, 4, 3, 0, box);
		placeBlock(world, Blocks.pillarBlock, 0, 5, 3, 0, box);
		placeBlock(world, Blocks.pillarBlock, 0, 6, 3, 0, box);
		placeBlock(world, Blocks.pillarBlock, 0, 0, 2, 2, box);
		placeBlock(world, Blocks.pillarBlock, 0, 0, 2, 3, box);
		placeBlock(world, Blocks.pillarBlock, 0, 0, 3, 2, box);
		placeBlock(world, Blocks.pillarBlock, 0, 0, 3, 3, box);
		placeBlock(world, Blocks.pillarBlock, 0, 8, 2, 2, box);
		placeBlock(world, Blocks.pillarBlock, 0, 8, 2, 3, box);
		placeBlock(world, Blocks.pillarBlock, 0, 8, 3, 2, box);
		placeBlock(world, Blocks.pillarBlock, 0, 8, 3, 3, box);
		placeBlock(world, Blocks.pillarBlock, 0, 2, 2, 5, box);
		placeBlock(world, Blocks.pillarBlock, 0, 3, 2, 5, box);
		placeBlock(world, Blocks.pillarBlock, 0, 5, 2, 5, box);
		placeBlock(world, Blocks.pillarBlock, 0, 6, 2, 5, box);
		Block3 doorBlock4 = Blocks.doorBlock;
		fillBoxWithEdges(world, box, 1, 4, 1, 7, 4, 1, doorBlock4, doorBlock4, false);
		Block3 doorBlock5 = Blocks.doorBlock;
		fillBoxWithEdges(world, box, 1, 4, 4, 7, 4, 4, doorBlock5, doorBlock5, false);
		Block3 planksBlock = Blocks.planksBlock;
		fillBoxWithEdges(world, box, 1, 3, 4, 7, 3, 4, planksBlock, planksBlock, false);
		placeBlock(world, Blocks.doorBlock, 0, 7, 1, 4, box);
		placeBlock(world, Blocks.logBlock, getMetadataWithOffset(Blocks.logBlock, 0), 7, 1, 3, box);
		int i1 = getMetadataWithOffset(Blocks.logBlock, 3);
		placeBlock(world, Blocks.logBlock, i1, 6, 1, 4, box);
		placeBlock(world, Blocks.logBlock, i1, 5, 1, 4, box);
		placeBlock(world, Blocks.logBlock, i1, 4, 1, 4, box);
		placeBlock(world, Blocks.logBlock, i1, 3, 1, 4, box);
		placeBlock(world, Blocks.ladderBlock, 0, 6, 1, 3, box);
		placeBlock(world, Blocks.slab, 0, 6, 2, 3, box);
		placeBlock(world, Blocks.ladderBlock, 0, 4, 1, 3, box);
		placeBlock(world, Blocks.slab, 0, 4, 2, 3, box);
		placeBlock(world, Blocks.fenceBlock, 0, 7, 1, 1, box);
		// These run after the wall fills so that they overwrite the entrance cells before the door
		// is placed at x 1, z 0.
		placeBlock(world, Blocks.sandBlock, 0, 1, 1, 0, box);
		placeBlock(world, Blocks.sandBlock, 0, 1, 2, 0, box);
		placeDoor(world, box, 1, 1, 0, getMetadataWithOffset(Blocks.torchBlock, 1));
		Block3 block4;
		Block3 block5;

		// Place a step in front of the entrance when it is hollow there but solid below
		if ((block4 = getBlockAt(world, 1, 0, -1, box)).material == Block.hollowComponent && (block5 = getBlockAt(world, 1, -1, -1, box)).material != Block.hollowComponent) {
			placeBlock(world, Blocks.stepBlock, getMetadataWithOffset(Blocks.stepBlock, 3), 1, 0, -1, box);
		}

		// This pass covers the whole 9 by 6 footprint: it clears from height 9, above the piece,
		// upward, and fills downward from height -1 so the piece rests on support.
		for (int l1 = 0; l1 < 6; ++l1) {
			for (int k2 = 0; k2 < 9; ++k2) {
				clearUpwards(world, k2, 9, l1, box);
				fillDownwards(world, Blocks.wallBlock, 0, k2, -1, l1, box);
			}
		}

		// Villagers are spawned last, once every block is in place.
		spawnVillagers(world, box, 2, 1, 2, 1);
		return true;
	}

	@Override
	public final int getPlacementOffset(int i) {
		// The offset is 1 whatever argument is passed.
		return 1;
	}

	public StructureRoomPiece2(GenerationState genState, int index, Random random, BlockBox box, int orientation) {
		super(genState, index);
		this.rotation = orientation;
		boundingBox = box;
	}

	public StructureRoomPiece2() {
	}

	public static StructureRoomPiece2 tryCreate(GenerationState genState, List list, Random random, int x, int y, int z, int orientation, int index) {
		BlockBox box;

		// Returns null when canGoDeeper rejects the rotated 9x9x6 box or the box meets a piece
		// already in the list, so callers must handle null.
		return canGoDeeper(box = BlockBox.rotated(x, y, z, 0, 0, 0, 9, 9, 6, orientation)) && WorldGenLevel.findIntersecting(list, box) == null ? new StructureRoomPiece2(genState, index, random, box, orientation) : null;
	}
}
