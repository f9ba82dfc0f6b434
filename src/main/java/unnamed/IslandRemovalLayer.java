/*
 * Asks the parent layer for an area one cell larger on every side, so each output cell has all
 * four orthogonal neighbours. A cell is replaced by the id of Biome.biome0 only when it and all
 * four neighbours are 0. Every other cell keeps its parent value.
 */
package unnamed;

public final class IslandRemovalLayer extends ChainedRandom {
	public IslandRemovalLayer(long l, ChainedRandom parent) {
		super(l);
		this.delegate = parent;
	}

	@Override
	public final int[] getAreaValues(int i, int j, int k, int l) {
		int i1 = i - 1;
		int j1 = j - 1;
		int k1 = k + 2;
		int l1 = l + 2;
		int[] ai = this.delegate.getAreaValues(i1, j1, k1, l1);
		int[] ai1 = IntArrays.allocate(k * l);
		for(int i2 = 0; i2 < l; ++i2) {
			for(int j2 = 0; j2 < k; ++j2) {
				// The padded row width is k+2, so output cell (x,y) sits at x+1 + (y+1)*(k+2); for
				// k=4 and output (0,0): centre 7, up 1, right 8, left 6, down 13.
				int k2 = ai[j2 + 1 + (i2 + 1 - 1) * (k + 2)];
				int l2 = ai[j2 + 1 + 1 + (i2 + 1) * (k + 2)];
				int i3 = ai[j2 + 1 - 1 + (i2 + 1) * (k + 2)];
				int j3 = ai[j2 + 1 + (i2 + 1 + 1) * (k + 2)];
				int k3 = ai[j2 + 1 + (i2 + 1) * k1];
				int l3 = 0;
				
				if(k2 == 0) {
					++l3;
				}
				
				if(l2 == 0) {
					++l3;
				}
				
				if(i3 == 0) {
					++l3;
				}
				
				if(j3 == 0) {
					++l3;
				}
				
				// l3 counts zero neighbours, so l3 > 3 means all four are 0.
				if(k3 == 0 && l3 > 3) {
					ai1[j2 + i2 * k] = Biome.biome0.biomeId;
				}
				else {
					ai1[j2 + i2 * k] = k3;
				}
			}
		}
		
		return ai1;
	}
}
