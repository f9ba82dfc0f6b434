/*
 * Builds one small structure piece of a generated layout. createPiece reserves a rotated
 * 4-by-6-by-5 box if it fits, and the constructor rolls the mirrored flag and variant. generate
 * later drops the box onto local ground level and fills it block by block in piece-relative
 * coordinates. The two rolled values survive save and reload through readNbt and writeNbt.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MineshaftCorridor extends AbstractTreeFeature {
	/**
	 * Ranges 0 to 2 from nextInt(3); zero skips the rail and cobweb pair, while 1 or 2 is used
	 * directly as their x coordinate.
	 */
	private int variant;

	/**
	 * Chooses whether the 2-by-3 ladder layer over the room is filled at y 4 or y 5.
	 */
	private boolean mirrored;

	public MineshaftCorridor(GenerationState state, int depth, Random random, BlockBox box, int tint) {
		super(state, depth);
		// Stores the orientation that createPiece passed in as rotation.
		rotation = tint;
		boundingBox = box;
		mirrored = random.nextBoolean();
		variant = random.nextInt(3);
	}

	public static MineshaftCorridor createPiece(GenerationState state, List pieces, Random random, int x, int y, int z, int orientation, int depth) {
		BlockBox box;
		// The piece is rejected with null if canGoDeeper refuses the box or the box overlaps any
		// piece already in the list.
		if(canGoDeeper(box = BlockBox.rotated(x, y, z, 0, 0, 0, 4, 6, 5, orientation)) && WorldGenLevel.findIntersecting(pieces, box) == null) {
			return new MineshaftCorridor(state, depth, random, box, orientation);
		}
		return null;
	}

	@Override
	public final void readNbt(NBTTagCompound nbt) {
		super.readNbt(nbt);
		// Keys must match those in writeNbt so a reloaded piece rebuilds with the same variant and
		// flag.
		variant = nbt.getInt(CrashMessages.holder[996]);
		mirrored = nbt.getBoolean(Messages.holder[970]);
	}

	@Override
	public final void writeNbt(NBTTagCompound nbt) {
		super.writeNbt(nbt);
		nbt.setInteger(CrashMessages.holder[996], variant);
		nbt.setBoolean(Messages.holder[970], mirrored);
	}

	public MineshaftCorridor() {
	}

	@Override
	public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
		// A negative average ground level means the piece has not been placed vertically yet, so
		// the shift below runs once per piece.
		if(averageGroundLevel < 0) {
			averageGroundLevel = getAverageGroundLevel(world, box);
			if(averageGroundLevel < 0) {
				// No ground found here: nothing is built, but true is still returned.
				return true;
			}
			// Puts the box top 5 above ground; e.g. ground 64 and maxY 70 give a shift of -1,
			// leaving maxY at 69.
			boundingBox.shift(0, (averageGroundLevel - boundingBox.maxY) + 6 - 1, 0);
		}
		Block3 air = Blocks.air;
		// Hollows the interior first so later fills and single blocks land in air.
		fillBoxWithEdges(world, box, 1, 1, 1, 3, 5, 4, air, air, false);
		Block3 planks = Blocks.planks;
		fillBoxWithEdges(world, box, 0, 0, 0, 3, 0, 4, planks, planks, false);
		Block3 wood = Blocks.wood;
		fillBoxWithEdges(world, box, 1, 0, 1, 2, 0, 3, wood, wood, false);
		if(mirrored) {
			Block3 ladder = Blocks.ladder;
			fillBoxWithEdges(world, box, 1, 4, 1, 2, 4, 3, ladder, ladder, false);
		} else {
			Block3 ladder = Blocks.ladder;
			fillBoxWithEdges(world, box, 1, 5, 1, 2, 5, 3, ladder, ladder, false);
		}
		// These single blocks ring the y 4 layer along all four walls, around the 2-by-3 fill.
		placeBlock(world, Blocks.ladder, 0, 1, 4, 0, box);
		placeBlock(world, Blocks.ladder, 0, 2, 4, 0, box);
		placeBlock(world, Blocks.ladder, 0, 1, 4, 4, box);
		placeBlock(world, Blocks.ladder, 0, 2, 4, 4, box);
		placeBlock(world, Blocks.ladder, 0, 0, 4, 1, box);
		placeBlock(world, Blocks.ladder, 0, 0, 4, 2, box);
		placeBlock(world, Blocks.ladder, 0, 0, 4, 3, box);
		placeBlock(world, Blocks.ladder, 0, 3, 4, 1, box);
		placeBlock(world, Blocks.ladder, 0, 3, 4, 2, box);
		placeBlock(world, Blocks.ladder, 0, 3, 4, 3, box);
		Block3 ladder = Blocks.ladder;
		// Corner columns from y 1 to 3; the fence fills below then close the walls between them.
		fillBoxWithEdges(world, box, 0, 1, 0, 0, 3, 0, ladder, ladder, false);
		Block3 ladder1 = Blocks.ladder;
		fillBoxWithEdges(world, box, 3, 1, 0, 3, 3, 0, ladder1, ladder1, false);
		Block3 ladder2 = Blocks.ladder;
		fillBoxWithEdges(world, box, 0, 1, 4, 0, 3, 4, ladder2, ladder2, false);
		Block3 ladder3 = Blocks.ladder;
		fillBoxWithEdges(world, box, 3, 1, 4, 3, 3, 4, ladder3, ladder3, false);
		Block3 fence = Blocks.fence;
		fillBoxWithEdges(world, box, 0, 1, 1, 0, 3, 3, fence, fence, false);
		Block3 fence1 = Blocks.fence;
		fillBoxWithEdges(world, box, 3, 1, 1, 3, 3, 3, fence1, fence1, false);
		Block3 fence2 = Blocks.fence;
		fillBoxWithEdges(world, box, 1, 1, 0, 2, 3, 0, fence2, fence2, false);
		Block3 fence3 = Blocks.fence;
		fillBoxWithEdges(world, box, 1, 1, 4, 2, 3, 4, fence3, fence3, false);
		placeBlock(world, Blocks.web, 0, 0, 2, 2, box);
		placeBlock(world, Blocks.web, 0, 3, 2, 2, box);
		if(variant > 0) {
			placeBlock(world, Blocks.rail, 0, variant, 1, 3, box);
			placeBlock(world, Blocks.cobweb, 0, variant, 2, 3, box);
		}
		// Opens a two-high gap in the z 0 wall at x 1 before the door goes in.
		placeBlock(world, Blocks.air, 0, 1, 1, 0, box);
		placeBlock(world, Blocks.air, 0, 1, 2, 0, box);
		placeDoor(world, box, 1, 1, 0, getMetadataWithOffset(Blocks.torch, 1));
		Block3 block;
		Block3 block2;
		// add a step in front of the entrance when it would otherwise hang over open ground
		if((block = getBlockAt(world, 1, 0, -1, box)).material == Block.hollowComponent && (block2 = getBlockAt(world, 1, -1, -1, box)).material != Block.hollowComponent) {
			placeBlock(world, Blocks.stairs, getMetadataWithOffset(Blocks.stairs, 3), 1, 0, -1, box);
		}
		// For each column of the 4-by-5 footprint, clears from y 6 up and fills planks down from y
		// -1, so the piece meets uneven terrain.
		for(int z = 0; z < 5; z++) {
			for(int x = 0; x < 4; x++) {
				clearUpwards(world, x, 6, z, box);
				fillDownwards(world, Blocks.planks, 0, x, -1, z, box);
			}
		}
		spawnVillagers(world, box, 1, 1, 2, 1);
		return true;
	}
}
