/*
 * Lays a straight path piece that grows side branches and writes path blocks onto the terrain.
 * populate walks both long sides of the bounding box and asks LayoutBuilder to attach random
 * pieces at spaced offsets. If any attach, it may add one forced piece per side. generate then
 * replaces the block just under the top surface in each column of the box. maxSize, derived in the
 * constructor, limits how far the branch loops reach and is saved and restored through NBT under
 * one key.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class CorridorBuilder extends AbstractTreeFeature {
	/**
	 * Longer horizontal side of the bounding box. Branch offsets stay below this minus 8, so a box
	 * at most 8 long gets no random branches.
	 */
	private int maxSize;
	private Object pieceSpec;
	private LevelInfo activeState;
	
	/**
	 * Attaches neighbour pieces along both sides of this one. The start piece is cast to
	 * GenerationState for LayoutBuilder, and every added piece goes into list.
	 */
	@Override
	public final void populate(final WorldGenLevel start, final List list, final Random random) {
		
		WorldGenLevel nextPiece;
		// Set when any random branch attaches, and gates the two forced attachments below.
		boolean branched = false;
		// branches off the minimum side
		for (int offset = random.nextInt(5); offset < this.maxSize - 8; offset += 2 + random.nextInt(5)) {
			// Rotations 0 and 2 branch from the minX - 1 face with direction 1, and rotations 1
			// and 3 from the minZ - 1 face with direction 2. Any other rotation adds nothing.
			switch (rotation) {
				case 2: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.minX - 1,
							this.boundingBox.minY,
							this.boundingBox.minZ + offset,
							1,
							xSize);
					
					break;
				}
				case 3: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.minX + offset,
							this.boundingBox.minY,
							this.boundingBox.minZ - 1,
							2,
							xSize);
					
					break;
				}
				case 0: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.minX - 1,
							this.boundingBox.minY,
							this.boundingBox.minZ + offset,
							1,
							xSize);
					
					break;
				}
				case 1: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.minX + offset,
							this.boundingBox.minY,
							this.boundingBox.minZ - 1,
							2,
							xSize);
					
					break;
				}
				default: {
					nextPiece = null;
					
					break;
				}
			}
			if (nextPiece != null) {
				// Skipping past the new piece's longer side keeps the next branch clear of it. For
				// example, offset 4 and a piece 21 long move to 25, and then the loop adds its
				// random gap of 2 to 6.
				offset += Math.max(nextPiece.boundingBox.sizeX(), nextPiece.boundingBox.sizeZ());
				branched = true;
			}
		}
		// branches off the maximum side
		for (int offset = random.nextInt(5); offset < this.maxSize - 8; offset += 2 + random.nextInt(5)) {
			switch (rotation) {
				case 2: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.maxX + 1,
							this.boundingBox.minY,
							this.boundingBox.minZ + offset,
							3,
							xSize);
					
					break;
				}
				case 3: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.minX + offset,
							this.boundingBox.minY,
							this.boundingBox.maxZ + 1,
							0,
							xSize);
					
					break;
				}
				case 0: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.maxX + 1,
							this.boundingBox.minY,
							this.boundingBox.minZ + offset,
							3,
							xSize);
					
					break;
				}
				case 1: {
					nextPiece = LayoutBuilder.tryAddRandomPiece((GenerationState)start, list, random,
							this.boundingBox.minX + offset,
							this.boundingBox.minY,
							this.boundingBox.maxZ + 1,
							0,
							xSize);
					
					break;
				}
				default: {
					nextPiece = null;
					
					break;
				}
			}
			if (nextPiece != null) {
				offset += Math.max(nextPiece.boundingBox.sizeX(), nextPiece.boundingBox.sizeZ());
				branched = true;
			}
		}
		// once anything branched off, sometimes attach one more piece on each side
		if (branched && random.nextInt(3) > 0) {
			// Each side gets its forced piece with chance 2 in 3, drawn independently, anchored at
			// a fixed spot near one end of the box rather than at a loop offset.
			switch (rotation) {
				case 2: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.minZ, 1, xSize);
					
					break;
				}
				case 3: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, xSize);
					
					break;
				}
				case 0: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.minX - 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, 1, xSize);
					
					break;
				}
				case 1: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, xSize);
					
					break;
				}
			}
		}
		if (branched && random.nextInt(3) > 0) {
			switch (rotation) {
				case 2: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.minZ, 3, xSize);
					
					break;
				}
				case 3: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.maxX - 2, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, xSize);
					
					break;
				}
				case 0: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY, this.boundingBox.maxZ - 2, 3, xSize);
					
					break;
				}
				case 1: {
					LayoutBuilder.tryAddForcedPiece((GenerationState)start, list, random, this.boundingBox.minX, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, xSize);
					
					break;
				}
			}
		}
	}
	
	@Override
	public final void readNbt(final NBTTagCompound ii) {
		super.readNbt(ii);
		this.maxSize = ii.getInt(StringConstants2.constantStrings[560]);
	}
	
	/**
	 * Returns true on every call. Columns are tested at height 64 only, so area must include y 64
	 * for a column to be changed.
	 */
	@Override
	public final boolean generate(final AbstractWorld world, final Random random, final BlockBox area) {
		final Block3 stateFor = this.getReplacementBlock(Blocks.PATH_BLOCK);
		for (int i = this.boundingBox.minX; i <= this.boundingBox.maxX; ++i) {
			for (int j = this.boundingBox.minZ; j <= this.boundingBox.maxZ; ++j) {
				if (area.contains(i, 64, j)) {
					// one block below the top surface
					final int n4 = world.getPrecipitationHeight(i, j) - 1;
					world.setBlockAndMeta(i, n4, j, stateFor, 0, 2);
				}
			}
		}
		
		return true;
	}
	
	public CorridorBuilder() {
	}
	
	/**
	 * Stores biomeTint as the rotation that picks the branch faces in populate. maxSize comes from
	 * the given box, so a 3 by 28 box gives 28.
	 */
	public CorridorBuilder(final GenerationState start, final int depth, final Random random, final BlockBox boundingBox, final int biomeTint) {
		super(start, depth);
		super.rotation = biomeTint;
		super.boundingBox = boundingBox;
		this.maxSize = Math.max(boundingBox.sizeX(), boundingBox.sizeZ());
	}
	
	/**
	 * Saves maxSize after the superclass state, under the same key readNbt reads.
	 */
	@Override
	public final void writeNbt(final NBTTagCompound ii) {
		super.writeNbt(ii);
		ii.setInteger(StringConstants2.constantStrings[560], this.maxSize);
	}
	
	/**
	 * Returns a box at the given point for a new piece, or null when every candidate intersects a
	 * piece in list. Lengths step down by 7: if randomIntRange gives 4, it tries 28, 21, 14 and 7.
	 */
	public static BlockBox findPlacement(final List list, final Random random, final int minX, final int minY, final int minZ, final int facing) {
		// shorten in steps of 7 until the box hits no existing piece
		for (int length = 7 * MathHelper.randomIntRange(random, 3, 5); length >= 7; length -= 7) {
			final BlockBox rotated = BlockBox.rotated(minX, minY, minZ, 0, 0, 0, 3, 3, length, facing);
			if (WorldGenLevel.findIntersecting(list, rotated) == null) {
				return rotated;
			}
		}
		
		return null;
	}
}
