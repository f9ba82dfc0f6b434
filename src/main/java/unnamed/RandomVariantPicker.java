/*
 * Delegating biome entry that returns one of two fixed variants at random.
 */
package unnamed;

import java.util.Random;

public final class RandomVariantPicker extends DelegatingBiome {

	public RandomVariantPicker(VariantBiome biome, int weight, Biome biome2) {
		super(weight, biome2);
	}

	
	
	@Override
	public final AbstractCrop pickWeightedEntry(Random rand) {
		// Each variant has even odds.
		return rand.nextBoolean() ? VariantBiome.altBiome : VariantBiome.baseBiome;
	}
	
	
}
