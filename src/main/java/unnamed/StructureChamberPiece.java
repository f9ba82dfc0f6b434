/*
 * Builds one 11x7x11 room of a larger generated structure. createPiece makes a rotated box and
 * returns a piece only when isDeep accepts the box and it overlaps no listed piece; the
 * constructor then fixes rotation, terrain and a variant from 0 to 4. populate asks for neighbours
 * ahead and on both sides, and generate fills the room, adds an entrance, fills three side patches
 * and places furnishings for the variant. readNbt and writeNbt save the variant so a reloaded
 * piece builds the same interior.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructureChamberPiece extends StructureComponent {
	// Interior layout; only 0 to 2 add furnishings, 3 and 4 leave the room empty
	private int variant;

	private ByteArrayTag data;

	private GameOptions renderOptions;

	/**
	 * Static loot entries shared by every piece; only variant 2 uses them, joining them with one
	 * extra shuffled entry for each chest it places.
	 */
	private static Distributor[] distributors = new Distributor[] { new Distributor(DropTypes.drop1, 0, 1, 5, 10),
		new Distributor(DropTypes.drop2, 0, 1, 3, 5),
		new Distributor(DropTypes.drop3, 0, 4, 9, 5),
		new Distributor(DropTypes.drop4, 0, 3, 8, 10),
		new Distributor(DropTypes.drop5, 0, 1, 3, 15), 
		new Distributor(DropTypes.drop6, 0, 1, 3, 15), 
		new Distributor(DropTypes.drop7, 0, 1, 1, 1) 
	};

	private CameraController cameraController;

	private ItemInventory chunkSource;

	public StructureChamberPiece() {

	}

	@Override
	public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
		// Returns before anything is placed, so a rejected room leaves the world untouched.
		if (isAdjacentToSolid(world, box)) {
			return false;
		}

		// The range 0..10, 0..6, 0..10 covers the whole box from createPiece, 11 wide, 7 high and
		// 11 deep.
		randomlyRareFillWithBlocks(world, box, 0, 0, 0, 10, 6, 10, true, random, StructurePieces.getInstance());
		// Local (4,1,0) is the front wall at the caller's point, because createPiece shifts the
		// box by -4 in x and -1 in y.
		buildStructure(world, box, terrain, 4, 1, 0);
		Block3 wallBlock = Blocks.wallMaterial;
		// The 3x3 patches at z=10 and at x=0 and x=10 start at the offsets populate passes: (4,1)
		// ahead and (1,4) on each side.
		fillBoxWithEdges(world, box, 4, 1, 10, 6, 3, 10, wallBlock, wallBlock, false);
		wallBlock = Blocks.wallMaterial;
		fillBoxWithEdges(world, box, 0, 1, 4, 0, 3, 6, wallBlock, wallBlock, false);
		wallBlock = Blocks.wallMaterial;
		fillBoxWithEdges(world, box, 10, 1, 4, 10, 3, 6, wallBlock, wallBlock, false);
		
		switch (variant) {
			case 0: {
				// Column of fillBlock at the centre (5,1..3,5), capped by edgeBlocks on its four
				// sides at y=3 and ringed at the floor by eight detailBlocks.
				placeBlock(world, Blocks.fillBlock, 0, 5, 1, 5, box);
				placeBlock(world, Blocks.fillBlock, 0, 5, 2, 5, box);
				placeBlock(world, Blocks.fillBlock, 0, 5, 3, 5, box);
				placeBlock(world, Blocks.edgeBlock, 0, 4, 3, 5, box);
				placeBlock(world, Blocks.edgeBlock, 0, 6, 3, 5, box);
				placeBlock(world, Blocks.edgeBlock, 0, 5, 3, 4, box);
				placeBlock(world, Blocks.edgeBlock, 0, 5, 3, 6, box);
				placeBlock(world, Blocks.detailBlock, 0, 4, 1, 4, box);
				placeBlock(world, Blocks.detailBlock, 0, 4, 1, 5, box);
				placeBlock(world, Blocks.detailBlock, 0, 4, 1, 6, box);
				placeBlock(world, Blocks.detailBlock, 0, 6, 1, 4, box);
				placeBlock(world, Blocks.detailBlock, 0, 6, 1, 5, box);
				placeBlock(world, Blocks.detailBlock, 0, 6, 1, 6, box);
				placeBlock(world, Blocks.detailBlock, 0, 5, 1, 4, box);
				placeBlock(world, Blocks.detailBlock, 0, 5, 1, 6, box);
				break;
			}
			
			case 1: {
				// Each k draws one block on all four sides of the square x,z 3..7 at floor level;
				// corners are placed twice, for example (3,1,3) at k=0.
				for (int k = 0; k < 5; ++k) {
					placeBlock(world, Blocks.fillBlock, 0, 3, 1, k + 3, box);
					placeBlock(world, Blocks.fillBlock, 0, 7, 1, k + 3, box);
					placeBlock(world, Blocks.fillBlock, 0, k + 3, 1, 3, box);
					placeBlock(world, Blocks.fillBlock, 0, k + 3, 1, 7, box);
				}
				
				placeBlock(world, Blocks.fillBlock, 0, 5, 1, 5, box);
				placeBlock(world, Blocks.fillBlock, 0, 5, 2, 5, box);
				placeBlock(world, Blocks.fillBlock, 0, 5, 3, 5, box);
				placeBlock(world, Blocks.topBlock, 0, 5, 4, 5, box);
				break;
			}
			
			case 2: {
				for (int k = 1; k <= 9; ++k) {
					// Both this loop and the next one draw the ring at x or z equal to 1 and 9 on
					// layer 3, so corner blocks are placed twice.
					placeBlock(world, Blocks.accentBlock, 0, 1, 3, k, box);
					placeBlock(world, Blocks.accentBlock, 0, 9, 3, k, box);
				}
				
				for (int k = 1; k <= 9; ++k) {
					placeBlock(world, Blocks.accentBlock, 0, k, 3, 1, box);
					placeBlock(world, Blocks.accentBlock, 0, k, 3, 9, box);
				}
				
				placeBlock(world, Blocks.accentBlock, 0, 5, 1, 4, box);
				placeBlock(world, Blocks.accentBlock, 0, 5, 1, 6, box);
				placeBlock(world, Blocks.accentBlock, 0, 5, 3, 4, box);
				placeBlock(world, Blocks.accentBlock, 0, 5, 3, 6, box);
				placeBlock(world, Blocks.accentBlock, 0, 4, 1, 5, box);
				placeBlock(world, Blocks.accentBlock, 0, 6, 1, 5, box);
				placeBlock(world, Blocks.accentBlock, 0, 4, 3, 5, box);
				placeBlock(world, Blocks.accentBlock, 0, 6, 3, 5, box);
				
				for (int k = 1; k <= 3; ++k) {
					placeBlock(world, Blocks.accentBlock, 0, 4, k, 4, box);
					placeBlock(world, Blocks.accentBlock, 0, 6, k, 4, box);
					placeBlock(world, Blocks.accentBlock, 0, 4, k, 6, box);
					placeBlock(world, Blocks.accentBlock, 0, 6, k, 6, box);
				}
				
				placeBlock(world, Blocks.edgeBlock, 0, 5, 3, 5, box);
				
				// Covers x and z 2..8 on layer 3 but skips x 4..6 when z is 4..6. For example, k=5
				// places only x 2, 3, 7 and 8, keeping the centre pieces already placed.
				for (int k = 2; k <= 8; ++k) {
					placeBlock(world, Blocks.postBlock, 0, 2, 3, k, box);
					placeBlock(world, Blocks.postBlock, 0, 3, 3, k, box);
					
					if (k <= 3 || k >= 7) {
						placeBlock(world, Blocks.postBlock, 0, 4, 3, k, box);
						placeBlock(world, Blocks.postBlock, 0, 5, 3, k, box);
						placeBlock(world, Blocks.postBlock, 0, 6, 3, k, box);
					}
					
					placeBlock(world, Blocks.postBlock, 0, 7, 3, k, box);
					placeBlock(world, Blocks.postBlock, 0, 8, 3, k, box);
				}
				
				// getMetadataWithOffset adjusts the base value 4 for this piece's rotation before
				// placing each of the three stacked steps.
				placeBlock(world, Blocks.stepBlock, getMetadataWithOffset(Blocks.stepBlock, 4), 9, 1, 3, box);
				placeBlock(world, Blocks.stepBlock, getMetadataWithOffset(Blocks.stepBlock, 4), 9, 2, 3, box);
				placeBlock(world, Blocks.stepBlock, getMetadataWithOffset(Blocks.stepBlock, 4), 9, 3, 3, box);
				Distributor[] distrib = distributors;
				Distributor[] dists = new Distributor[] { TaggedStackItem.createShuffledStack(random, 1, 1, 1) };
				// The chest sits at (3,4,8) above the layer-3 blocks, and 1 + nextInt(4) gives an
				// argument from 1 to 4.
				generateChest(world, box, random, 3, 4, 8, Distributor.concat(distrib, dists), 1 + random.nextInt(4));
				
				break;
			}
		}

		return true;
	}

	@Override
	public final void readNbt(NBTTagCompound tag) {
		super.readNbt(tag);
		// Must read the same table entry that writeNbt uses, or the saved variant is lost.
		variant = tag.getInt(Strings.table[782]);
	}

	@Override
	public final void populate(WorldGenLevel piece, List pieces, Random random) {
		// The cast throws if the given piece is not a StructureStartPiece.
		createNext((StructureStartPiece) piece, pieces, random, 4, 1);
		createRight((StructureStartPiece) piece, pieces, random, 1, 4);
		createLeft((StructureStartPiece) piece, pieces, random, 1, 4);
	}

	public static StructureChamberPiece createPiece(List pieces, Random random, int x, int y, int z, int rotation, int type) {
		BlockBox box = BlockBox.rotated(x, y, z, -4, -1, 0, 11, 7, 11, rotation);
		// Yields null when isDeep rejects the box or it overlaps an existing piece, so callers
		// must check for null.
		return isDeep(box) && WorldGenLevel.findIntersecting(pieces, box) == null
				? new StructureChamberPiece(type, random, box, rotation)
				: null;
	}

	@Override
	public final void writeNbt(NBTTagCompound tag) {
		super.writeNbt(tag);
		tag.setInteger(Strings.table[782], variant);
	}

	public StructureChamberPiece(int type, Random random, BlockBox box, int rotation) {
		super(type);
		this.rotation = rotation;
		terrain = randomTerrainType(random);
		boundingBox = box;
		// nextInt(5) gives 0 to 4.
		variant = random.nextInt(5);
	}
}
