package unnamed;

import java.util.ArrayList;
import java.util.Random;

/**
 * A biome that sends most queries to delegate while keeping its own copy of base's fields.
 */
public class ComponentProxy extends Biome {
    public Biome delegate;

    @Override
    public final float getScale() {
        return delegate.getScale();
    }

    @Override
    public final boolean canMerge(Biome other) {
        return delegate.canMerge(other);
    }

    @Override
    public AbstractCrop rollVariant(Random random) {
        return delegate.rollVariant(random);
    }

    @Override
    public final Class getPieceClass() {
        return delegate.getPieceClass();
    }

    @Override
    public final TemperatureCategory getSettings() {
        return delegate.getSettings();
    }
    @Override
    public void applyBlocks(AbstractWorld world, Random random, Block3[] blocks, byte[] bytes, int x, int z, double noise) {
        delegate.applyBlocks(world, random, blocks, bytes, x, z, noise);
    }
    @Override
    public void populate(AbstractWorld world, Random random, int x, int z) {
        // This uses the delegate's decorator but passes this proxy as the biome.
        delegate.decorator.decorate(world, random, this, x, z);
    }

    public ComponentProxy(int id, Biome base) {
        super(id);
        delegate = base;
        setFlag(base.flag, true);
        potionColorsBright = base.potionColorsBright + StringTable5.strings[468];
        foliageColor = base.foliageColor;
        waterColor = base.waterColor;
        allowSpawn = base.allowSpawn;
        temperature = base.temperature;
        downfall = base.downfall;
        tint = base.tint;
        pendingCells = base.pendingCells;
        colorMultiplier = base.colorMultiplier;
        snowEnabled = base.snowEnabled;
        rainEnabled = base.rainEnabled;
        // These are shallow copies. Adding or removing entries here leaves base's lists unchanged,
        // but the elements are shared.
        bonusItemsTouched = new ArrayList(base.bonusItemsTouched);
        bindings = new ArrayList(base.bindings);
        lastLayerIndex = new ArrayList(base.lastLayerIndex);
        cellMap = new ArrayList(base.cellMap);
        tint = base.tint;
        pendingCells = base.pendingCells;
        // These lines override the plain copies made above. For example, a base temperature of 0.5
        // becomes 0.6, and a downfall of 0.5 becomes 0.7.
        temperature = base.temperature + 0.1f;
        downfall = base.downfall + 0.2f;
    }

    @Override
    public final int getSurfaceY(int x, int y, int z) {
        return delegate.getSurfaceY(x, y, z);
    }

    @Override
    public final int getLightLevel(int x, int y, int z) {
        return delegate.getLightLevel(x, y, z);
    }
}
