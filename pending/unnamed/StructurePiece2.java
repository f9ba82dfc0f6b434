package unnamed;

import java.util.List;
import java.util.Random;

public class StructurePiece2 extends StructurePiece
{
	private ParserDefaults boundsHolder;
	
	public StructurePiece2() {}
	
	public StructurePiece2(final int i, final Random random, final BoundingBox2 structureboundingbox, final int j)
	{
		super(i);
		this.variant = j;
		this.layout = structureboundingbox;
	}
	
	@Override
	public final void populate(final WorldGenLevel structurecomponent, final List list, final Random random)
	{
		this.placeNext((ScatterPlacement) structurecomponent, list, random, 1, 0, true);
	}
	
	public static StructurePiece2 createPiece(final List list, final Random random, final int i, final int j, final int k, final int l, final int i1)
	{
		final BoundingBox2 structureboundingbox;
		// The box is a 5×7×5 volume offset by -1,0,0 and oriented by l. Returns null if the box is
		// invalid or overlaps a piece in the list.
		if (isValidBox(structureboundingbox = BoundingBox2.createForPiece(i, j, k, -1, 0, 0, 5, 7, 5, l)) && WorldGenLevel.findIntersecting(list, structureboundingbox) == null)
		{
			return new StructurePiece2(i1, random, structureboundingbox, l);
		}
		return null;
	}
	
	@Override
	public final boolean generate(final World3 world, final Random random, final BoundingBox2 structureboundingbox)
	{
		// Two floor layers at y0–1. The interior y2–5 is cleared next, then side walls at x=0 and
		// x=4 are drawn over the cleared space.
		fillWithBlocks(world, structureboundingbox, 0, 0, 0, 4, 1, 4, Blocks.brick, Blocks.brick, false);
		fillWithBlocks(world, structureboundingbox, 0, 2, 0, 4, 5, 4, Blocks.air, Blocks.air, false);
		fillWithBlocks(world, structureboundingbox, 0, 2, 0, 0, 5, 4, Blocks.brick, Blocks.brick, false);
		fillWithBlocks(world, structureboundingbox, 4, 2, 0, 4, 5, 4, Blocks.brick, Blocks.brick, false);
		// Fences at z=1 and z=3, heights 3–4, set into both side walls.
		fillWithBlocks(world, structureboundingbox, 0, 3, 1, 0, 4, 1, Blocks.fence, Blocks.fence, false);
		fillWithBlocks(world, structureboundingbox, 0, 3, 3, 0, 4, 3, Blocks.fence, Blocks.fence, false);
		fillWithBlocks(world, structureboundingbox, 4, 3, 1, 4, 4, 1, Blocks.fence, Blocks.fence, false);
		fillWithBlocks(world, structureboundingbox, 4, 3, 3, 4, 4, 3, Blocks.fence, Blocks.fence, false);
		// The roof is the single layer y=6.
		fillWithBlocks(world, structureboundingbox, 0, 6, 0, 4, 6, 4, Blocks.brick, Blocks.brick, false);
		// This 5×5 foundation sits at y=-1, one below the piece's floor.
		for (int i = 0; i <= 4; ++i)
		{
			for (int j = 0; j <= 4; ++j)
			{
				this.placeBlock(world, Blocks.brick, 0, i, -1, j, structureboundingbox);
			}
		}
		return true;
	}
}
