/*
 * Finds a vertical rectangular opening in the board and can fill it with target blocks. The
 * constructor drops the start point through open blocks, walks along the primary side offset to
 * find the corner, and measures the row width along the secondary offset. analyzeLine then stacks
 * rows upward to get the height. isThreat accepts a width of 2 to 21 and a height of 3 to 21, and
 * markLine fills that rectangle.
 */
package unnamed;

public final class LineThreat {
	/**
	 * Width of the opening along the secondary offset, or 0 when no usable row was found.
	 */
	public int lineLength;
	public int runLength;
	/**
	 * Counts target blocks seen while scanning rows and is never reset, so cells from a row that
	 * later fails still count.
	 */
	public int matchCount = 0;
	/**
	 * Bottom corner of the opening, or null once any size check fails.
	 */
	private BlockPos line;
	private StructurePiece3 evaluator;
	private EntityMapCache emptyOwner;
	private int primaryDelta;
	private int secondaryDelta;
	private int directionIndex;
	private AbstractWorld board;
	private DefaultingRegistry tracker;

	/**
	 * Example: a width of 4 and a height of 3 pass, but a width of 1 or a height of 22 fails.
	 */
	public final boolean isThreat() {
		return this.line == null || this.lineLength < 2 || this.lineLength > 21 || this.runLength < 3
				|| this.runLength > 21 ? false : true;
	}

	/**
	 * Places the target block in each cell of the width-by-height rectangle, with the direction
	 * index as metadata and update flag 2. Whenever line is null the width is 0, so nothing is
	 * placed.
	 */
	public final void markLine() {
		for (int i = 0; i < this.lineLength; ++i) {
			int blockX = this.line.x + Directions.dy[this.secondaryDelta] * i;
			int blockZ = this.line.z + Directions.dx[this.secondaryDelta] * i;
			for (int n = 0; n < this.runLength; ++n) {
				int blockY = this.line.y + n;
				this.board.setBlockAndMeta(blockX, blockY, blockZ, Blocks.target, this.directionIndex, 2);
			}
		}
	}

	/**
	 * Climbs from the corner one row at a time, up to 21 rows. A row counts only if every cell is
	 * open and the cells beside its first and last columns are air. The first failing row ends the
	 * climb.
	 */
	private int analyzeLine() {
		int offset = 0;
		this.runLength = offset;
		block0 : while (this.runLength < 21) {
			int blockY = this.line.y + this.runLength;
			for (int i = 0; i < this.lineLength; ++i) {
				int blockZ;
				Block3 blockState;
				int blockX = this.line.x
						+ i * Directions.dy[WallVineBlock.sideOffsets[this.directionIndex][1]];
				blockZ = this.line.z
						+ i * Directions.dx[WallVineBlock.sideOffsets[this.directionIndex][1]];
				if (!LineThreat.isEmptyOrTarget(blockState = this.board.getBlockStateAt(blockX, blockY, blockZ))) {
					break block0;
				}
				if (blockState == Blocks.target) {
					++this.matchCount;
				}
				// both ends of the row must be bounded by air
				if (i == 0) {
					Block3 blockState2;
					blockX += Directions.dy[WallVineBlock.sideOffsets[this.directionIndex][0]];
					if ((blockState2 = this.board.getBlockStateAt(blockX, blockY,
							blockZ += Directions.dx[WallVineBlock.sideOffsets[this.directionIndex][0]])) == Blocks.air) continue;
					break block0;
				}
				if (i != this.lineLength - 1)
					continue;
				Block3 blockState3 = this.board.getBlockStateAt(
						blockX += Directions.dy[WallVineBlock.sideOffsets[this.directionIndex][1]], blockY,
						blockZ += Directions.dx[WallVineBlock.sideOffsets[this.directionIndex][1]]);
				if (blockState3 == Blocks.air)
					continue;
				break block0;
			}
			++this.runLength;
		}
		// the row above the run must be entirely air
		for (int i = 0; i < this.lineLength; ++i) {
			Block3 blockState5;
			int blockX = this.line.x
					+ i * Directions.dy[WallVineBlock.sideOffsets[this.directionIndex][1]];
			int blockY = this.line.y + this.runLength;
			int blockZ = this.line.z
					+ i * Directions.dx[WallVineBlock.sideOffsets[this.directionIndex][1]];
			if ((blockState5 = this.board.getBlockStateAt(blockX, blockY, blockZ)) == Blocks.air)
				continue;
			// A non-air block anywhere directly above the stack voids the whole run.
			this.runLength = offset;
			break;
		}
		// An out-of-range height clears the corner, width and height so isThreat fails. The
		// non-short-circuiting | makes all three assignments run, and the result is 0 either way.
		return this.runLength <= 21 && this.runLength >= 3                           ? this.runLength
				: (this.line = null) != null | (this.lineLength = offset) != 0 | (this.runLength = offset) != 0 ? 0
						: 0;
	}

	/**
	 * Returns the step count only if the cell where stepping stopped is air, else 0. Example: two
	 * passing cells, then an air cell with a non-air block beneath it, return 2.
	 */
	private int countInDirection(int startX, int startY, int startZ, int direction) {
		int offset = 0;
		while (offset < 22) {
			int z;
			int y = startY;
			int x = startX + offset * Directions.dy[direction];
			Block3 state = this.board.getBlockStateAt(x, y, z = startZ + offset * Directions.dx[direction]);
			if (!LineThreat.isEmptyOrTarget(state))
				break;
			Block3 below = this.board.getBlockStateAt(x, y - 1, z);
			if (below != Blocks.air)
				break;
			++offset;
		}
		Block3 state = this.board.getBlockStateAt(startX + offset * Directions.dy[direction],
				startY, startZ + offset * Directions.dx[direction]);
		if (state == Blocks.air) {
			return offset;
		}
		return 0;
	}

	/**
	 * Hollow-material blocks, the boundary block and the target block all count as open space.
	 */
	private static boolean isEmptyOrTarget(Block3 blockState) {
		return blockState.material == Block.hollowComponent || blockState == Blocks.boundary
				|| blockState == Blocks.target;
	}

	public LineThreat(AbstractWorld world, int startX, int startY, int startZ, int direction) {
		this.board = world;
		this.directionIndex = direction;
		this.primaryDelta = WallVineBlock.sideOffsets[direction][0];
		this.secondaryDelta = WallVineBlock.sideOffsets[this.directionIndex][1];
		int top = startY;
		// move down to the lowest empty block, at most 21 steps
		while (startY > top - 21) {
			// Stopping at y 0 keeps the scan from reading below it.
			if (startY <= 0)
				break;
			if (!LineThreat.isEmptyOrTarget(world.getBlockStateAt(startX, startY - 1, startZ)))
				break;
			--startY;
		}
		// Subtracting 1 gives the offset of the last passing cell. A count of 0 gives -1 and
		// leaves line null.
		int distance = this.countInDirection(startX, startY, startZ, this.primaryDelta) - 1;
		if (distance >= 0) {
			BlockPos n;
			this.line = n = new BlockPos(startX + distance * Directions.dy[this.primaryDelta],
					startY, startZ + distance * Directions.dx[this.primaryDelta]);
			this.lineLength = this.countInDirection(n.x, n.y, n.z, this.secondaryDelta);
			if (this.lineLength < 2 || this.lineLength > 21) {
				this.line = null;
				this.lineLength = 0;
			}
		}
		if (this.line != null) {
			// A failed analysis also clears the corner and width.
			this.runLength = this.analyzeLine();
		}
	}

}
