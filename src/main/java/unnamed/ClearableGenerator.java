package unnamed;

import java.util.Random;

public final class ClearableGenerator extends Biome {
    private MotionEntity biome;
    private Object decorator;
    private MainWindow carver;
    private BigTreeGenerator placement;
    @Override
    public final void buildSurface(final AbstractWorld world, final Random random, final Block3[] blocks, final byte[] metadata, final int x, final int z, final double noise) {
        super.buildSurface(world, random, blocks, metadata, x, z, noise);
    }

    public ClearableGenerator(final int id) {
        super(id);
        // Empties the inherited creatureSpawns right after super(id), so whatever Biome put there is not
        // kept for this instance.
        this.creatureSpawns.clear();
    }


    @Override
    public final TemperatureCategory getTemperatureCategory() {
        return TemperatureCategory.CLEARED;
    }
}
