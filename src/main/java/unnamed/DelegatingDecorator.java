/*
 * A biome wrapper whose decorate call goes straight to the inherited delegate; the constructor
 * passes on only the id and base biome.
 */
package unnamed;

import java.util.Random;

public final class DelegatingDecorator extends DelegatingBiome {
    @Override
    public final void decorate(AbstractWorld world, Random random, int chunkX, int chunkZ) {
        this.delegate.decorate(world, random, chunkX, chunkZ);
    }

    public DelegatingDecorator(VariantBiome variant, int id, Biome base) {
        super(id, base);
    }
}
