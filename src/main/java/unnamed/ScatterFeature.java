/*
 * Makes 64 tries to place tall grass at random spots around (i,j,k). It places only on air above
 * grass where placement is allowed, and it always returns true.
 */
package unnamed;

import java.util.Random;

public final class ScatterFeature extends StructureGenerator2 {
	@Override
	public final boolean generate(AbstractWorld region, Random random, int i, int j, int k) {
		for(int l = 0; l < 64; ++l) {
			// Subtracting two draws gives offsets from -7 to 7, most often near zero.
			int i1 = i + random.nextInt(8) - random.nextInt(8);
			int j1 = j + random.nextInt(4) - random.nextInt(4);
			int k1 = k + random.nextInt(8) - random.nextInt(8);
			
			if(region.isAirAt(i1, j1, k1) && region.getBlockStateAt(i1, j1 - 1, k1) == Blocks.grass && Blocks.tallGrass.canPlaceBlockAt(region, i1, j1, k1)) {
				region.setBlock(i1, j1, k1, Blocks.tallGrass, random.nextInt(4), 2);
			}
		}
		
		return true;
	}
}
