/*
 * Wraps another biome: the constructor copies the base's colours, climate, surface blocks and
 * spawn lists into this instance and then raises temperature and rainfall. Most queries (chance,
 * sameness, crop pick, class, temperature category, surface building, grass and foliage colour)
 * are forwarded to the delegate. decorate uses the delegate's chunk decorator but passes this
 * wrapper as the biome.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Random;

public class DelegatingBiome extends Biome {
    /**
     * Every forwarding method dereferences this field. If it is reassigned, forwarded calls follow
     * the new biome while the fields copied in the constructor keep the old base's values.
     */
    public Biome delegate;

    @Override
    public final float getBaseChance() {
        return delegate.getBaseChance();
    }

    @Override
    public final boolean isSameBiome(Biome other) {
        return delegate.isSameBiome(other);
    }

    @Override
    public AbstractCrop pickWeightedEntry(Random random) {
        return delegate.pickWeightedEntry(random);
    }

    @Override
    public final Class getBiomeClass() {
        return delegate.getBiomeClass();
    }

    @Override
    public final TemperatureCategory getTemperatureCategory() {
        return delegate.getTemperatureCategory();
    }
    @Override
    public void buildSurface(AbstractWorld world, Random random, Block3[] blocks, byte[] bytes, int x, int z, double noise) {
        delegate.buildSurface(world, random, blocks, bytes, x, z, noise);
    }
    @Override
    public void decorate(AbstractWorld world, Random random, int x, int z) {
        // Passes this rather than the delegate, so the decorator receives the wrapper with its own
        // copied and adjusted fields.
        delegate.chunkDecorator.generate(world, random, this, x, z);
    }

    /**
     * The base must be non-null, since its fields are read at once.
     */
    public DelegatingBiome(int id, Biome base) {
        super(id);
        delegate = base;
        setColor(base.colorValue, true);
        // The new name is the base name with a string from the table appended.
        name = base.name + StringTable5.strings[468];
        skyColor = base.skyColor;
        waterColor = base.waterColor;
        grassColor = base.grassColor;
        temperature = base.temperature;
        rainfall = base.rainfall;
        topBlock = base.topBlock;
        fillerBlock = base.fillerBlock;
        surfaceMeta = base.surfaceMeta;
        frozen = base.frozen;
        precipitation = base.precipitation;
        // Each spawn list is copied into a new ArrayList, so adding or removing entries on this
        // biome leaves the base's lists unchanged, though the entries themselves are shared.
        monsterSpawns = new ArrayList(base.monsterSpawns);
        waterSpawns = new ArrayList(base.waterSpawns);
        ambientSpawns = new ArrayList(base.ambientSpawns);
        creatureSpawns = new ArrayList(base.creatureSpawns);
        topBlock = base.topBlock;
        fillerBlock = base.fillerBlock;
        // These lines override the plain copies made above. For example, a base temperature of 0.5
        // becomes 0.6, and a rainfall of 0.5 becomes 0.7.
        temperature = base.temperature + 0.1f;
        rainfall = base.rainfall + 0.2f;
    }

    @Override
    public final int getGrassColorAt(int x, int y, int z) {
        return delegate.getGrassColorAt(x, y, z);
    }

    @Override
    public final int getFoliageColorAt(int x, int y, int z) {
        return delegate.getFoliageColorAt(x, y, z);
    }
}
