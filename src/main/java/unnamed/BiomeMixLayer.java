/*
 * Builds a grid of biome ids by merging two parent layers cell by cell. Each cell's id from the
 * first parent is kept, promoted to its id+128 variant, or swapped for a mapped id, depending on
 * the second parent's value and a per-coordinate random draw. A swap is kept only if the cell's
 * four direct neighbours in the first parent's grid mostly match the original id.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class BiomeMixLayer extends ChainedRandom {

	private BiomeMixLayer firstParent;

	private ChainedRandom secondParent;

	private static Logger logger = LogManager.getLogger();

	@Override
	public final int[] getAreaValues(int x, int z, int width, int height) {

		// Both parents are read one cell wider on every side so edge cells have neighbours. Cell
		// (l, k) sits at l+1+(k+1)*(width+2); with width 4, cell (0,0) is index 7.
		int src[] = this.delegate.getAreaValues(x - 1, z - 1, width + 2, height + 2);

		int src2[] = this.secondParent.getAreaValues(x - 1, z - 1, width + 2, height + 2);

		int dst[] = IntArrays.allocate(width * height);

		for (int k = 0; k < height; k++) {
			for (int l = 0; l < width; l++) {
				// This seeds the random state from world coordinates, so the later nextInt calls
				// give the same results for the same position; it must come before them.
				this.mix((long) (l + x), (long) (k + z));

				int i1 = src[l + 1 + (k + 1) * (width + 2)];
				int j1 = src2[l + 1 + (k + 1) * (width + 2)];

				// the second parent's value decides whether the variant (id + 128) form is wanted
				boolean flag = (j1 - 2) % 29 == 0;

				// Ids above 255 are only logged and still go through the checks below.
				if (i1 > 255) {
					logger.debug(StringTable.entries[570] + i1);
				}

				// When the second parent's value makes (j1-2)%29 equal 1 (for example j1 = 32), a
				// non-zero id below 128 becomes id+128 if that biome exists.
				if (i1 != 0 && j1 >= 2 && (j1 - 2) % 29 == 1 && i1 < 128) {
					if (Biome.getBiomeById(i1 + 128) != null) {
						dst[l + k * width] = i1 + 128;
					} else {
						dst[l + k * width] = i1;
					}
				} else {
					// nextInt(3) runs before flag is tested, so a random value is used up even
					// when flag alone would pass.
					if (this.nextInt(3) == 0 || flag) {
						int j2 = i1;

						if (i1 == Biome.biome1.biomeId) {
						    j2 = Biome.biome2.biomeId;
						} else if (i1 == Biome.biome3.biomeId) {
						    j2 = Biome.biome4.biomeId;
						} else if (i1 == Biome.biome5.biomeId) {
						    j2 = Biome.biome6.biomeId;
						} else if (i1 == Biome.biome7.biomeId) {
						    j2 = Biome.biome8.biomeId;
						} else if (i1 == Biome.biome9.biomeId) {
						    j2 = Biome.biome10.biomeId;
						} else if (i1 == Biome.biome11.biomeId) {
						    j2 = Biome.biome12.biomeId;
						} else if (i1 == Biome.biome13.biomeId) {
						    j2 = Biome.biome14.biomeId;
						} else if (i1 == Biome.biome8.biomeId) {
							int k1 = this.nextInt(3);

							if (k1 == 0) {
								j2 = Biome.biome4.biomeId;
							} else {
								j2 = Biome.biome3.biomeId;
							}
						} else if (i1 == Biome.biome15.biomeId) {
						    j2 = Biome.biome16.biomeId;
						} else if (i1 == Biome.biome17.biomeId) {
						    j2 = Biome.biome18.biomeId;
						} else if (i1 == Biome.biome19.biomeId) {
						    j2 = Biome.biome20.biomeId;
						} else if (i1 == Biome.biome21.biomeId) {
						    j2 = Biome.biome22.biomeId;
						} else if (i1 == Biome.biome23.biomeId) {
						    j2 = Biome.biome24.biomeId;
						} else if (this.isCompatible(i1, Biome.biome25.biomeId)) {
						    j2 = Biome.biome26.biomeId;
						} else if (i1 == Biome.biome20.biomeId && this.nextInt(3) == 0) {
							int l1 = this.nextInt(2);

							if (l1 == 0) {
								j2 = Biome.biome8.biomeId;
							} else {
								j2 = Biome.biome3.biomeId;
							}
						}

						// With flag set, a changed id moves to its +128 variant; if no such biome
						// exists, the change is dropped.
						if (flag && j2 != i1) {
							if (Biome.getBiomeById(j2 + 128) != null) {
								j2 += 128;
							} else {
								j2 = i1;
							}
						}

						if (j2 != i1) {
							int l2 = 0;

							// These are the cells above, right, left and below the current cell in
							// the first parent's grid.
							int k3 = src[l + 1 + (k + 1 - 1) * (width + 2)];
							int i4 = src[l + 1 + 1 + (k + 1) * (width + 2)];
							int i2 = src[l + 1 - 1 + (k + 1) * (width + 2)];
							int i3 = src[l + 1 + (k + 1 + 1) * (width + 2)];

							if (this.isCompatible(k3, i1)) {
								l2++;
							}

							if (this.isCompatible(i4, i1)) {
								l2++;
							}

							if (this.isCompatible(i2, i1)) {
								l2++;
							}

							if (this.isCompatible(i3, i1)) {
								l2++;
							}

							// replace only when at least three neighbours match the original
							if (l2 >= 3) {
								dst[l + k * width] = j2;
							} else {
								dst[l + k * width] = i1;
							}
						} else {
							dst[l + k * width] = i1;
						}
					} else {
						dst[l + k * width] = i1;
					}
				}
			}
		}

		return dst;
	}

	/**
	 * The first parent goes into delegate, which getAreaValues reads; the second parent goes into
	 * secondParent.
	 */
	public BiomeMixLayer(long inBaseSeed, ChainedRandom inFirstParent, ChainedRandom inSecondParent) {
		super(inBaseSeed);
		this.delegate = inFirstParent;
		this.secondParent = inSecondParent;
	}

}
