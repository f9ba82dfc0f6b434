/*
 * Builds one fixed 10 by 6 by 7 structure piece. createPiece sizes a rotated box and returns no
 * piece if canGoDeeper refuses it or it overlaps a listed piece; generate then fills that box. On
 * its first successful call generate measures the average ground level and shifts the box
 * vertically. It then lays blocks in local coordinates, places a loot chest from boxTable at most
 * once, clears above and fills below every column, and calls spawnVillagers. The filled flag
 * survives save and load through writeNbt and readNbt.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MonumentPiece extends AbstractTreeFeature
{
    /** Loot entries for the chest placed inside this piece. */
    private static Distributor[] boxTable;
    
    /**
     * Set once the chest is placed, and saved with the piece so a reloaded piece does not place a
     * second chest.
     */
    private boolean filled;
	
	public static MonumentPiece createPiece(GenerationState pieceType, List pieces, Random random, int x, int y, int z, int coordBaseMode, int componentType)
	{
	    // The local size of 10 by 6 by 7 from offset 0,0,0 matches the coordinate ranges generate
	    // fills; coordBaseMode selects the rotation.
	    BlockBox boundingBox = BlockBox.rotated(x, y, z, 0, 0, 0, 10, 6, 7, coordBaseMode);
	    // Returns null and builds nothing when canGoDeeper refuses the box or findIntersecting
	    // finds an overlapping piece in the list, so callers must check for null.
	    return canGoDeeper(boundingBox) && WorldGenLevel.findIntersecting(pieces, boundingBox) == null ? new MonumentPiece(pieceType, componentType, random, boundingBox, coordBaseMode) : null;
	}
	
	public MonumentPiece() {}

	public MonumentPiece(GenerationState pieceType, int componentType, Random random, BlockBox structureBox, int coordBaseMode)
	{
	    super(pieceType, componentType);
	    this.rotation = coordBaseMode;
	    this.boundingBox = structureBox;
	}

    /**
     * Writes this piece's data to NBT.
     */
    @Override
    public final void writeNbt(NBTTagCompound tag)
    {
		super.writeNbt(tag);
		// Uses the same key as readNbt; if only one of them changes, readNbt no longer finds the
		// saved value.
		tag.setBoolean(StringTable3.literals[672], this.filled);
    }

    /**
     * Reads this piece's data from NBT.
     */
    @Override
    public final void readNbt(NBTTagCompound tag)
    {
		super.readNbt(tag);
		this.filled = tag.getBoolean(StringTable3.literals[672]);
    }

    /**
     * Builds this piece inside the given bounding box.
     */
    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox structureBox)
    {
		// A negative averageGroundLevel marks the level as not yet measured, so the measurement
		// and the shift run only on the first successful call.
		if (averageGroundLevel < 0)
		{
		    averageGroundLevel = getAverageGroundLevel(world, structureBox);
		
		    // When no ground level is found, the method reports success without placing anything
		    // and leaves the field negative, so a later call measures again.
		    if (averageGroundLevel < 0)
		    {
		        return true;
		    }
		
		    // The vertical offset is ground - maxY + 6 - 1; for ground 64 and maxY 70 that gives
		    // 64 - 70 + 6 - 1 = -1.
		    this.boundingBox.shift(0, averageGroundLevel - boundingBox.maxY + 6 - 1, 0);
		}
	
		Block3 innerBlock = Blocks.blockA;
		Block3 outerBlock = Blocks.blockB;
		// Several later calls target cells that earlier calls already set; for example, the y 4
		// layer filled here is filled again with outerBlock two calls below, so reordering these
		// calls can change what remains.
		this.fillBoxWithEdges(world, structureBox, 0, 1, 0, 9, 4, 6, innerBlock, innerBlock, false);
		this.fillBoxWithEdges(world, structureBox, 0, 0, 0, 9, 0, 6, outerBlock, outerBlock, false);
		this.fillBoxWithEdges(world, structureBox, 0, 4, 0, 9, 4, 6, outerBlock, outerBlock, false);
		this.fillBoxWithEdges(world, structureBox, 0, 5, 0, 9, 5, 6, Blocks.blockC, Blocks.blockC, false);
		this.fillBoxWithEdges(world, structureBox, 1, 5, 1, 8, 5, 5, innerBlock, innerBlock, false);
		this.fillBoxWithEdges(world, structureBox, 1, 1, 0, 2, 3, 0, Blocks.blockD, Blocks.blockD, false);
		this.fillBoxWithEdges(world, structureBox, 0, 1, 0, 0, 4, 0, Blocks.blockE, Blocks.blockE, false);
		this.fillBoxWithEdges(world, structureBox, 3, 1, 0, 3, 4, 0, Blocks.blockE, Blocks.blockE, false);
		this.fillBoxWithEdges(world, structureBox, 0, 1, 6, 0, 4, 6, Blocks.blockE, Blocks.blockE, false);
		this.placeBlock(world, Blocks.blockD, 0, 3, 3, 1, structureBox);
		this.fillBoxWithEdges(world, structureBox, 3, 1, 2, 3, 3, 2, Blocks.blockD, Blocks.blockD, false);
		this.fillBoxWithEdges(world, structureBox, 4, 1, 3, 5, 3, 3, Blocks.blockD, Blocks.blockD, false);
		this.fillBoxWithEdges(world, structureBox, 0, 1, 1, 0, 3, 5, Blocks.blockD, Blocks.blockD, false);
		this.fillBoxWithEdges(world, structureBox, 1, 1, 6, 5, 3, 6, Blocks.blockD, Blocks.blockD, false);
		this.fillBoxWithEdges(world, structureBox, 5, 1, 0, 5, 3, 0, Blocks.blockF, Blocks.blockF, false);
		this.fillBoxWithEdges(world, structureBox, 9, 1, 0, 9, 3, 0, Blocks.blockF, Blocks.blockF, false);
		this.fillBoxWithEdges(world, structureBox, 6, 1, 4, 9, 4, 6, outerBlock, outerBlock, false);
		this.placeBlock(world, Blocks.blockN, 0, 7, 1, 5, structureBox);
		this.placeBlock(world, Blocks.blockN, 0, 8, 1, 5, structureBox);
		this.placeBlock(world, Blocks.blockO, 0, 9, 2, 5, structureBox);
		this.placeBlock(world, Blocks.blockO, 0, 9, 2, 4, structureBox);
		this.fillBoxWithEdges(world, structureBox, 7, 2, 4, 8, 2, 5, innerBlock, innerBlock, false);
		this.placeBlock(world, Blocks.blockB, 0, 6, 1, 3, structureBox);
		this.placeBlock(world, Blocks.blockG, 0, 6, 2, 3, structureBox);
		this.placeBlock(world, Blocks.blockG, 0, 6, 3, 3, structureBox);
		this.placeBlock(world, Blocks.blockH, 0, 8, 1, 1, structureBox);
		this.placeBlock(world, Blocks.blockI, 0, 0, 2, 2, structureBox);
		this.placeBlock(world, Blocks.blockI, 0, 0, 2, 4, structureBox);
		this.placeBlock(world, Blocks.blockI, 0, 2, 2, 6, structureBox);
		this.placeBlock(world, Blocks.blockI, 0, 4, 2, 6, structureBox);
		this.placeBlock(world, Blocks.blockF, 0, 2, 1, 4, structureBox);
		this.placeBlock(world, Blocks.blockJ, 0, 2, 2, 4, structureBox);
		this.placeBlock(world, Blocks.blockD, 0, 1, 1, 5, structureBox);
		this.placeBlock(world, Blocks.blockL, this.getMetadataWithOffset(Blocks.blockL, 3), 2, 1, 5, structureBox);
		this.placeBlock(world, Blocks.blockL, this.getMetadataWithOffset(Blocks.blockL, 1), 1, 1, 4, structureBox);
	
		if (!this.filled)
		{
		    // Local (5, 1, 5) is converted to world space; toWorldX and toWorldZ each take both
		    // the local x and z.
		    int chestY = this.toWorldY(1);

		    // The chest is placed only once, and only when its position lies in the box being built.
		    if (structureBox.contains(this.toWorldX(5, 5), chestY, this.toWorldZ(5, 5)))
		    {
		        this.filled = true;
		        // The item count is 3 + nextInt(6), so 3 to 8 entries are drawn from boxTable; the
		        // flag is set before the call.
		        this.generateChest(world, structureBox, random, 5, 1, 5, boxTable, 3 + random.nextInt(6));
		    }
		}
		
		// Checks x 6 to 8 at local z -1, just outside the 0..6 depth, and puts blockM at y 0 only
		// where that cell has hollow material and the cell below does not.
		for (int start = 6; start <= 8; ++start)
		{
		    if (this.getBlockAt(world, start, 0, -1, structureBox).material == Block.hollowComponent &&
		    		this.getBlockAt(world, start, -1, -1, structureBox).material != Block.hollowComponent)
		    {
			this.placeBlock(world, Blocks.blockM, this.getMetadataWithOffset(Blocks.blockM, 3), start, 0, -1, structureBox);
		    }
		}
	
		// Covers all 70 columns of the 10 by 7 footprint, clearing upward from y 6 and filling
		// blockB downward from y -1.
		for (int start = 0; start < 7; ++start)
		{
		    for (int limit = 0; limit < 10; ++limit)
		    {
		        this.clearUpwards(world, limit, 6, start, structureBox);
		        this.fillDownwards(world, Blocks.blockB, 0, limit, -1, start, structureBox);
		    }
		}
	
		// Called only after every block, including the cleared and filled columns, has been set.
		this.spawnVillagers(world, structureBox, 7, 1, 1, 1);
	
		return true;
    }

    /**
     * This piece always reports 3.
     */
    @Override
    public final int getPlacementOffset(int value)
    {
		// The argument is ignored.
		return 3;
    }
    
    static
    {
        // Built once at class load and shared by every piece; generate passes it to generateChest.
        boxTable =  new Distributor[] {new Distributor(DropTypes.item1, 0, 1, 3, 3),
					        		new Distributor(DropTypes.item2, 0, 1, 5, 10),
					        		new Distributor(DropTypes.item3, 0, 1, 3, 5),
					        		new Distributor(DropTypes.item4, 0, 1, 3, 15),
					        		new Distributor(DropTypes.item5, 0, 1, 3, 15),
					        		new Distributor(DropTypes.item6, 0, 1, 1, 5),
					        		new Distributor(DropTypes.item7, 0, 1, 1, 5),
					        		new Distributor(DropTypes.item8, 0, 1, 1, 5),
					        		new Distributor(DropTypes.item9, 0, 1, 1, 5),
					        		new Distributor(DropTypes.frontLeg, 0, 1, 1,  5),
					        		new Distributor(DropTypes.item10, 0, 1, 1,  5),
					        		new Distributor(Item.fromSource(Blocks.blockQ), 0, 3, 7,  5),
					        		new Distributor(Item.fromSource(Blocks.blockP), 0, 3, 7,  5),
					        		new Distributor(DropTypes.item11, 0, 1, 1,  3),
					        		new Distributor(DropTypes.item12, 0, 1, 1,  1),
					        		new Distributor(DropTypes.item13, 0, 1, 1,  1),
					        		new Distributor(DropTypes.item14, 0, 1, 1,  1)};
    }

}
