/*
 * Transforms a parent layer's area value by value. Cells the parent gives as 0 stay 0. Any other
 * cell, with the random stream seeded from its own coordinates, becomes 4 with chance 1/6, 3 with
 * chance 1/6 or 1 with chance 4/6.
 */
package unnamed;

public final class IslandLayer extends ChainedRandom {
	private EntityModelRenderer modelRenderer;
	private BoxRenderer boxRenderer;

	public IslandLayer(long seed, ChainedRandom parent) {
		super(seed);
		this.delegate = parent;
	}

	@Override
	public final int[] getAreaValues(int x, int z, int width, int height) {
		int parentX = x - 1;
		int parentZ = z - 1;
		int parentWidth = width + 2;
		// Requests a one-cell border all round. The index col + 1 + (row + 1) * parentWidth then
		// points at the same world cell; with width 2, cell (0,0) reads index 5.
		int[] parentValues = delegate.getAreaValues(parentX, parentZ, parentWidth, height + 2);
		int[] result = IntArrays.allocate(width * height);
		for (int row = 0; row < height; ++row) {
			for (int col = 0; col < width; ++col) {
				int value = parentValues[col + 1 + (row + 1) * parentWidth];
				mix((long) (col + x), (long) (row + z));
				if (value == 0) {
					result[col + row * width] = 0;
				} else {
					int roll = nextInt(6);
					if (roll == 0) {
						roll = 4;
					} else if (roll <= 1) {
						roll = 3;
					} else {
						roll = 1;
					}

					result[col + row * width] = roll;
				}
			}
		}

		return result;
	}
}
