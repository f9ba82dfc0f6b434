/*
 * Places a small house piece during structure generation. createPiece reserves a rotated box and
 * returns a piece only when the box passes hasWeightAbove and overlaps no listed piece. generate
 * builds within local x and z 0..6, and populate requests three neighbouring pieces.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class SmallHouseStructure extends StructurePiece {
	
	private SimpleRegistryEntry registryEntry;
	private PlayerSkinLayer avatar;
	private BlockDefinition definition;
	
	public SmallHouseStructure() {
	}
	
	/**
	 * i goes to the StructurePiece constructor, and orientation goes to the inherited rotation
	 * field.
	 */
	public SmallHouseStructure(int i, Random random, BlockBox structureBoundingBox, int orientation) {
		super(i);
		this.rotation = orientation;
		boundingBox = structureBoundingBox;
	}
	
    public static SmallHouseStructure createPiece(List pieces, Random random, int i, int j, int k, int orientation, int i1) {
    	BlockBox box;
    	// Returns null when either check fails, so callers must test the result before using it.
    	// For example, a box that overlaps any earlier piece yields null even when hasWeightAbove
    	// passes.
    	if(hasWeightAbove(box = BlockBox.rotated(i, j, k, -2, 0, 0, 7, 9, 7, orientation)) && WorldGenLevel.findIntersecting(pieces, box) == null) {
    		return new SmallHouseStructure(i1, random, box, orientation);
    	} else {
    		return null;
    	}
    }
    
	@Override
	public final boolean generate(AbstractWorld world, Random random, BlockBox structureBoundingBox) {
		// The calls run in order, so where a later range overlaps this base or the wall fill, its
		// blocks are placed afterwards.
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			0,
			0,
			6,
			1,
			6,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			2,
			0,
			6,
			7,
			6,
			Blocks.wall,
			Blocks.wall,
			false
		);
		// There are eight corner pillars at y 2..6. Four span x 0..1 or 5..6 at z 0 or 6, and four
		// span z 0..1 or 5..6 at x 0 or 6, which makes L-shaped corners.
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			2,
			0,
			1,
			6,
			0,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			2,
			6,
			1,
			6,
			6,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			5,
			2,
			0,
			6,
			6,
			0,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			5,
			2,
			6,
			6,
			6,
			6,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			2,
			0,
			0,
			6,
			1,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			2,
			5,
			0,
			6,
			6,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			6,
			2,
			0,
			6,
			6,
			1,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			6,
			2,
			5,
			6,
			6,
			6,
			Blocks.floor,
			Blocks.floor,
			false
		);
		// On each side a floor-block lintel spans 2..4 at y 6 above a windowBlock band at y 5. The
		// pairs cover z 0, z 6, x 0 and x 6.
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			2,
			6,
			0,
			4,
			6,
			0,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			2,
			5,
			0,
			4,
			5,
			0,
			Blocks.windowBlock,
			Blocks.windowBlock,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			2,
			6,
			6,
			4,
			6,
			6,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			2,
			5,
			6,
			4,
			5,
			6,
			Blocks.windowBlock,
			Blocks.windowBlock,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			6,
			2,
			0,
			6,
			4,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			0,
			5,
			2,
			0,
			5,
			4,
			Blocks.windowBlock,
			Blocks.windowBlock,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			6,
			6,
			2,
			6,
			6,
			4,
			Blocks.floor,
			Blocks.floor,
			false
		);
		fillBoxWithEdges(
			world,
			structureBoundingBox,
			6,
			5,
			2,
			6,
			5,
			4,
			Blocks.windowBlock,
			Blocks.windowBlock,
			false
		);
		// Calls fillDownwards from local y -1, one below the base, for each of the 49 columns in
		// the 7x7 footprint.
		for(int i1 = 0; i1 <= 6; i1++) {
			for(int i2 = 0; i2 <= 6; i2++) {
		        fillDownwards(world, Blocks.floor, 0, i1, -1, i2, structureBoundingBox);
			}
		}

		return true;
	}
	
	@Override
	public final void populate(WorldGenLevel world, List structureComponents, Random random) {
		// Casts world to ScatterPlacement; any other WorldGenLevel type throws ClassCastException.
		placeForward((ScatterPlacement)world, structureComponents, random, 2, 0, false);
		// Tries neighbours in a fixed order: forward with offsets 2 and 0, then left and next,
		// both with 0 and 2.
		placeLeft((ScatterPlacement)world, structureComponents, random, 0, 2, false);
		placeNext((ScatterPlacement)world, structureComponents, random, 0, 2, false);
	}
}
