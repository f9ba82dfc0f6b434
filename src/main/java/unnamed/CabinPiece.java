/*
 * Builds a 7x11x7 nether-brick room for a structure layout, with an internal staircase up to an
 * upper landing. createPiece computes a rotated bounding box. It returns a piece only when
 * hasWeightAbove accepts that box and no existing piece in the list intersects it; otherwise it
 * returns null. populate continues the layout from this piece through placeNext, and generate
 * places the room fill by fill within the given box.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CabinPiece extends StructurePiece {
	private CustomPayloadPacket payload;

	public CabinPiece() {
	}

	public CabinPiece(int type, Random random, BlockBox box, int orientation) {
		super(type);
		this.rotation = orientation;
		boundingBox = box;
	}

	@Override
	public final void populate(WorldGenLevel start, List list, Random random) {
		placeNext((ScatterPlacement) start, list, random, 6, 2, false);
	}

	@Override
	public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
		Block3 floor = Blocks.netherBrick;
		// Fill arguments are local min x, y, z then max x, y, z. The floor covers y 0–1 across the
		// whole 7x7 footprint.
		fillBoxWithEdges(world, box, 0, 0, 0, 6, 1, 6, floor, floor, false);
		Block3 interior = Blocks.air;
		// Everything above the floor, up to y 10, is cleared to air first, so the wall fills that
		// follow replace air rather than whatever was there.
		fillBoxWithEdges(world, box, 0, 2, 0, 6, 10, 6, interior, interior, false);
		Block3 frontLeft = Blocks.netherBrick;
		// The front wall at z 0 is built as two side columns, leaving x 2–4 open. The lintel fill
		// at y 6–8 and the fence row at y 5 later narrow this to a doorway at y 2–4.
		fillBoxWithEdges(world, box, 0, 2, 0, 1, 8, 0, frontLeft, frontLeft, false);
		Block3 frontRight = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 5, 2, 0, 6, 8, 0, frontRight, frontRight, false);
		Block3 leftWall = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 0, 2, 1, 0, 8, 6, leftWall, leftWall, false);
		Block3 rightWall = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 6, 2, 1, 6, 8, 6, rightWall, rightWall, false);
		Block3 backWall = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 1, 2, 6, 5, 8, 6, backWall, backWall, false);
		Block3 leftWindow = Blocks.netherBrickFence;
		// Fence windows: one span on the left wall covering z 2–4, and two single columns on the
		// right wall at z 2 and z 4.
		fillBoxWithEdges(world, box, 0, 3, 2, 0, 5, 4, leftWindow, leftWindow, false);
		Block3 rightWindow = Blocks.netherBrickFence;
		fillBoxWithEdges(world, box, 6, 3, 2, 6, 5, 2, rightWindow, rightWindow, false);
		Block3 rightWindow2 = Blocks.netherBrickFence;
		fillBoxWithEdges(world, box, 6, 3, 4, 6, 5, 4, rightWindow2, rightWindow2, false);
		// The bottom step is one block at x 5. Each fill below moves one column left and one block
		// higher, ending at x 1 with a top at y 6.
		placeBlock(world, Blocks.netherBrick, 0, 5, 2, 5, box);
		Block3 step1 = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 4, 2, 5, 4, 3, 5, step1, step1, false);
		Block3 step2 = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 3, 2, 5, 3, 4, 5, step2, step2, false);
		Block3 step3 = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 2, 2, 5, 2, 5, 5, step3, step3, false);
		Block3 step4 = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 1, 2, 5, 1, 6, 5, step4, step4, false);
		Block3 landing = Blocks.netherBrick;
		// The landing at y 7 covers x 1–5 and z 1–4, one block above the top step.
		fillBoxWithEdges(world, box, 1, 7, 1, 5, 7, 4, landing, landing, false);
		Block3 exitOpening = Blocks.air;
		// This clears part of the right wall placed earlier, at x 6, y 8, z 2–4, to form the upper
		// exit.
		fillBoxWithEdges(world, box, 6, 8, 2, 6, 8, 4, exitOpening, exitOpening, false);
		Block3 frontTop = Blocks.netherBrick;
		fillBoxWithEdges(world, box, 2, 6, 0, 4, 8, 0, frontTop, frontTop, false);
		Block3 frontWindow = Blocks.netherBrickFence;
		fillBoxWithEdges(world, box, 2, 5, 0, 4, 5, 0, frontWindow, frontWindow, false);
		// Nether brick is extended downward from local y -1 under every column of the 7x7
		// footprint, so the room sits on a solid base.
		for (int x = 0; x <= 6; x++) {
			for (int z = 0; z <= 6; z++)
				fillDownwards(world, Blocks.netherBrick, 0, x, -1, z, box);
		}
		return true;
	}

	public static CabinPiece createPiece(List list, Random random, int x, int y, int z,
			int orientation, int type) {
		BlockBox box;
		// The box is offset by -2 on the first local axis before rotation and sized 7 by 11 by 7.
		if (hasWeightAbove(box = BlockBox.rotated(x, y, z, -2, 0, 0, 7, 11, 7, orientation))
				&& WorldGenLevel.findIntersecting(list, box) == null)
			return new CabinPiece(type, random, box, orientation);
		return null;
	}
}
