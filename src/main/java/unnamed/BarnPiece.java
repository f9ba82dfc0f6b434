/*
 * Builds one structure piece into a world. create sizes a rotated 9×7×12 box and returns a piece
 * only if that box may be used and overlaps no piece in the given list. generate then finds the
 * ground height under the box, fills and places blocks at coordinates local to the box, and
 * finally processes every column of its L-shaped footprint above and below. The ground step runs
 * only while averageGroundLevel is negative, so once a level is found, later calls skip the shift.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BarnPiece extends AbstractTreeFeature {
	private RedstoneWire3 redstoneWire;
	@Override
	public final boolean generate(AbstractWorld w, Random rand,
			BlockBox boundingBox) {

		// A negative averageGroundLevel means the height is not yet set; if it is still negative
		// after measuring, generate returns true having placed nothing.
		if(averageGroundLevel < 0) {

			// The shift moves the field this.boundingBox by averageGroundLevel - maxY + 6; for
			// example, a level of 64 and a maxY of 72 gives -2, leaving maxY at 70. The parameter
			// boundingBox, which shadows the field, is what the later calls receive.
			averageGroundLevel = getAverageGroundLevel(w, boundingBox);

			if(averageGroundLevel < 0) {

				return true;
			}

			// move the piece so that its floor sits at the average ground height
			this.boundingBox.shift(0, averageGroundLevel - this.boundingBox.maxY + 7 - 1, 0);
		}

		// Each fill takes two corners (x, y, z then x, y, z) in the piece's local coordinates,
		// then the block to use. The variable planks is reassigned before each call to whatever
		// block that fill uses.
		Block3 planks = Blocks.planks;
		fillBoxWithEdges(w, boundingBox, 1, 1, 1, 7, 4, 4, planks, planks, false);

		planks = Blocks.planks;
		fillBoxWithEdges(w, boundingBox, 2, 1, 6, 8, 4, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 2, 0, 5, 8, 0, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 1, 0, 1, 7, 0, 4, planks, planks, false);

		planks = Blocks.air;
		fillBoxWithEdges(w, boundingBox, 0, 0, 0, 0, 3, 5, planks, planks, false);

		planks = Blocks.air;
		fillBoxWithEdges(w, boundingBox, 8, 0, 0, 8, 3, 10, planks, planks, false);

		planks = Blocks.air;
		fillBoxWithEdges(w, boundingBox, 1, 0, 0, 7, 2, 0, planks, planks, false);

		planks = Blocks.air;
		fillBoxWithEdges(w, boundingBox, 1, 0, 5, 2, 1, 5, planks, planks, false);

		planks = Blocks.air;
		fillBoxWithEdges(w, boundingBox, 2, 0, 6, 2, 3, 10, planks, planks, false);

		planks = Blocks.air;
		fillBoxWithEdges(w, boundingBox, 3, 0, 10, 7, 3, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 1, 2, 0, 7, 3, 0, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 1, 2, 5, 2, 3, 5, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 0, 4, 1, 8, 4, 1, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 0, 4, 4, 3, 4, 4, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 0, 5, 2, 8, 5, 3, planks, planks, false);

		placeBlock(w, Blocks.wall, 0, 0, 4, 2, boundingBox);
		placeBlock(w, Blocks.wall, 0, 0, 4, 3, boundingBox);
		placeBlock(w, Blocks.wall, 0, 8, 4, 2, boundingBox);
		placeBlock(w, Blocks.wall, 0, 8, 4, 3, boundingBox);
		placeBlock(w, Blocks.wall, 0, 8, 4, 4, boundingBox);

		// metaX and metaZ give the two roof slopes opposite orientations.
		int metaX = getMetadataWithOffset(Blocks.logBlock, 3);
		int metaZ = getMetadataWithOffset(Blocks.logBlock, 2);

		// Each y step raises the roof one block. The first slope runs at z = y, from z = -1 up to
		// z = 2; the second runs at z = 5 - y, from z = 6 down to z = 3.
		for(int y = -1; y <= 2; ++y) {
			for(int x = 0; x <= 8; ++x) {

				placeBlock(w, Blocks.logBlock, metaX, x, 4 + y, y, boundingBox);

				// Traced per y, this keeps the second slope to x 0..1 at y = -1, x 0..3 at y = 0,
				// every x except 5 at y = 1, and all of x 0..8 at y = 2.
				if((y >= 0 || x <= 1) && (y > 0 || x <= 3) && (y > 1 || x <= 4 || x >= 6)) {
					placeBlock(w, Blocks.logBlock, metaZ, x, 4 + y, 5 - y, boundingBox);
				}
			}
		}

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 3, 4, 5, 3, 4, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 7, 4, 2, 7, 4, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 4, 5, 4, 4, 5, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 6, 5, 4, 6, 5, 10, planks, planks, false);

		planks = Blocks.wall;
		fillBoxWithEdges(w, boundingBox, 5, 6, 3, 5, 6, 10, planks, planks, false);

		metaX = getMetadataWithOffset(Blocks.logBlock, 0);
		// Here the loop variable is used as x: for y = 4 it places the wall at (4, 6, 3) and logs
		// at (4, 6, 4..10); for y = 1 it places the wall at (1, 3, 6) and logs at (1, 3, 7..10).
		for(int y = 4; y > 0; --y) {

			placeBlock(w, Blocks.wall, 0, y, 2 + y, 7 - y, boundingBox);

			for(int z = 8 - y; z <= 10; ++z) {
				placeBlock(w, Blocks.logBlock, metaX, y, y + 2, z, boundingBox);
			}
		}

		metaZ = getMetadataWithOffset(Blocks.logBlock, 1);
		placeBlock(w, Blocks.wall, 0, 6, 6, 3, boundingBox);
		placeBlock(w, Blocks.wall, 0, 7, 5, 4, boundingBox);
		placeBlock(w, Blocks.logBlock, metaZ, 6, 6, 4, boundingBox);

		// Height 12 - x mirrors the slope above: x = 6 sits at height 6 and x = 8 at height 4,
		// each along z 5..10.
		for(int x = 6; x <= 8; ++x) {
			for(int z = 5; z <= 10; ++z) {
				placeBlock(w, Blocks.logBlock, metaZ, x, 12 - x, z, boundingBox);
			}
		}

		placeBlock(w, Blocks.stairs, 0, 0, 2, 1, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 0, 2, 4, boundingBox);
		placeBlock(w, Blocks.frame, 0, 0, 2, 2, boundingBox);
		placeBlock(w, Blocks.frame, 0, 0, 2, 3, boundingBox);

		placeBlock(w, Blocks.stairs, 0, 4, 2, 0, boundingBox);
		placeBlock(w, Blocks.frame, 0, 5, 2, 0, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 6, 2, 0, boundingBox);

		placeBlock(w, Blocks.stairs, 0, 8, 2, 1, boundingBox);
		placeBlock(w, Blocks.frame, 0, 8, 2, 2, boundingBox);
		placeBlock(w, Blocks.frame, 0, 8, 2, 3, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 8, 2, 4, boundingBox);
		placeBlock(w, Blocks.wall, 0, 8, 2, 5, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 8, 2, 6, boundingBox);
		placeBlock(w, Blocks.frame, 0, 8, 2, 7, boundingBox);
		placeBlock(w, Blocks.frame, 0, 8, 2, 8, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 8, 2, 9, boundingBox);

		placeBlock(w, Blocks.stairs, 0, 2, 2, 6, boundingBox);
		placeBlock(w, Blocks.frame, 0, 2, 2, 7, boundingBox);
		placeBlock(w, Blocks.frame, 0, 2, 2, 8, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 2, 2, 9, boundingBox);

		placeBlock(w, Blocks.stairs, 0, 4, 4, 10, boundingBox);
		placeBlock(w, Blocks.frame, 0, 5, 4, 10, boundingBox);
		placeBlock(w, Blocks.stairs, 0, 6, 4, 10, boundingBox);
		placeBlock(w, Blocks.wall, 0, 5, 5, 10, boundingBox);

		placeBlock(w, Blocks.planks, 0, 2, 1, 0, boundingBox);
		placeBlock(w, Blocks.planks, 0, 2, 2, 0, boundingBox);
		placeBlock(w, Blocks.trim, 0, 2, 3, 1, boundingBox);

		placeDoor(w, boundingBox, 2, 1, 0, getMetadataWithOffset(Blocks.slab, 1));

		planks = Blocks.air;
		Block3 material;
		// Clears a 3-wide, 3-high strip just outside the box at z = -1 before the step test reads
		// that spot.
		fillBoxWithEdges(w, boundingBox, 1, 0, -1, 3, 2, -1, planks, planks, false);

		// add a step in front of the entrance when it is open above solid ground
		if((material = getBlockAt(w, 2, 0, -1, boundingBox)).material == Block.hollowComponent
				&& ((material = getBlockAt(w, 2, -1, -1, boundingBox)).material != Block.hollowComponent)) {
			placeBlock(w, Blocks.stepStairs, getMetadataWithOffset(Blocks.stepStairs, 3), 2, 0, -1, boundingBox);
		}

		// The two loops cover x 0..8 by z 0..4, then x 2..8 by z 5..10, without overlap, calling
		// clearUpwards at height 7 and fillDownwards at height -1 for each column.
		for(int z = 0; z < 5; ++z) {
			for(int x = 0; x < 9; ++x) {
				clearUpwards(w, x, 7, z, boundingBox);
				fillDownwards(w, Blocks.air, 0, x, -1, z, boundingBox);
			}
		}

		for(int z = 5; z < 11; ++z) {
			for(int x = 2; x < 9; ++x) {
				clearUpwards(w, x, 7, z, boundingBox);
				fillDownwards(w, Blocks.air, 0, x, -1, z, boundingBox);
			}
		}

		spawnVillagers(w, boundingBox, 4, 1, 2, 2);

		return true;
	}

	/**
	 * Returns null when canGoDeeper rejects the box or when findIntersecting finds an existing
	 * piece in list that overlaps it, so callers must handle null.
	 */
	public static BarnPiece create(GenerationState state, List list,
			Random rand, int x, int y, int z, int dir, int ptype) {

		BlockBox box = BlockBox.rotated(x, y, z, 0, 0, 0, 9, 7, 12, dir);

		if(canGoDeeper(box) && StructureComponent.findIntersecting(list, box) == null) {
			return new BarnPiece(state, ptype, rand, box, dir);
		}

		return null;
	}

	public BarnPiece(GenerationState type, int ptype, Random rand, BlockBox box,
			int dir) {
		// Stores dir as rotation and keeps the given box as the inherited boundingBox field that
		// generate later shifts.
		super(type, ptype);
		rotation = dir;
		boundingBox = box;
	}

	public BarnPiece() {}
}
