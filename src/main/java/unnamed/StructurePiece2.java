/*
 * Builds a 5 by 7 by 5 brick piece with an open passage along its z axis and fence openings in its
 * side walls. createPiece places the rotated box and returns null when hasWeightAbove rejects it
 * or when another piece in the list overlaps it. populate then asks placeForward for a next piece,
 * and generate writes the blocks.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class StructurePiece2 extends StructurePiece
{
	private ParserDefaults boundsHolder;
	
	public StructurePiece2() {}
	
	public StructurePiece2(final int i, final Random random, final BlockBox structureboundingbox, final int j)
	{
		super(i);
		this.rotation = j;
		this.boundingBox = structureboundingbox;
	}
	
	@Override
	public final void populate(final WorldGenLevel structurecomponent, final List list, final Random random)
	{
		this.placeForward((ScatterPlacement) structurecomponent, list, random, 1, 0, true);
	}
	
	public static StructurePiece2 createPiece(final List list, final Random random, final int i, final int j, final int k, final int l, final int i1)
	{
		final BlockBox structureboundingbox;
		// The box is offset by -1 on x from (i, j, k) and turned by l before both checks run.
		if (hasWeightAbove(structureboundingbox = BlockBox.rotated(i, j, k, -1, 0, 0, 5, 7, 5, l)) && WorldGenLevel.findIntersecting(list, structureboundingbox) == null)
		{
			return new StructurePiece2(i1, random, structureboundingbox, l);
		}
		return null;
	}
	
	@Override
	public final boolean generate(final AbstractWorld world, final Random random, final BlockBox structureboundingbox)
	{
		fillBoxWithEdges(world, structureboundingbox, 0, 0, 0, 4, 1, 4, Blocks.brick, Blocks.brick, false);
		// Air clears the interior before the walls go in, so the later brick and fence fills are
		// not overwritten. The z = 0 and z = 4 faces stay open.
		fillBoxWithEdges(world, structureboundingbox, 0, 2, 0, 4, 5, 4, Blocks.air, Blocks.air, false);
		fillBoxWithEdges(world, structureboundingbox, 0, 2, 0, 0, 5, 4, Blocks.brick, Blocks.brick, false);
		fillBoxWithEdges(world, structureboundingbox, 4, 2, 0, 4, 5, 4, Blocks.brick, Blocks.brick, false);
		fillBoxWithEdges(world, structureboundingbox, 0, 3, 1, 0, 4, 1, Blocks.fence, Blocks.fence, false);
		fillBoxWithEdges(world, structureboundingbox, 0, 3, 3, 0, 4, 3, Blocks.fence, Blocks.fence, false);
		fillBoxWithEdges(world, structureboundingbox, 4, 3, 1, 4, 4, 1, Blocks.fence, Blocks.fence, false);
		fillBoxWithEdges(world, structureboundingbox, 4, 3, 3, 4, 4, 3, Blocks.fence, Blocks.fence, false);
		fillBoxWithEdges(world, structureboundingbox, 0, 6, 0, 4, 6, 4, Blocks.brick, Blocks.brick, false);
		for (int i = 0; i <= 4; ++i)
		{
			for (int j = 0; j <= 4; ++j)
			{
				// Lays a 5 by 5 brick layer at y = -1, under the floor.
				this.placeBlock(world, Blocks.brick, 0, i, -1, j, structureboundingbox);
			}
		}
		return true;
	}
}
