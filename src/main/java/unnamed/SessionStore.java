package unnamed;

/**
 * The dimension with id 1: one biome everywhere, no sun, weather or respawning, low clouds and a
 * dark fog. Fire burns forever on its fire source block (see FireBlock).
 */
public final class SessionStore extends WorldProvider
{
    @Override
    public final String getName() {
        return StringTable5.strings[876];
    }

    @Override
    public final void initDimension() {
        this.biomeSource = new UniformTileGenerator(Biome.biome9, 0.0F);
        this.dimensionId = 1;
        this.hasNoSky = true;
    }

    @Override
    public final WorldAccess createChunkGenerator() {
        return new NoiseChunkProvider(this.world, this.world.worldInfo.getUid());
    }

    /** Where a player arrives: above the origin, as a world that is no surface world spawns. */
    @Override
    public final BlockPos getEntrancePoint() {
        return new BlockPos(0, this.getSpawnFuzz(), 0);
    }

    @Override
    public final boolean isSurfaceWorld() {
        return false;
    }

    @Override
    public final boolean canRespawnHere() {
        return false;
    }

    @Override
    public final boolean hasWeather() {
        return false;
    }

    @Override
    public final float getCloudHeight() {
        return 8.0F;
    }

    @Override
    public final Vec3 getFogColor(float celestialAngle) {
        // The same dark purple at every time of day, as there is no sun.
        return Vec3.of(0.0627D, 0.0392D, 0.0627D);
    }
}
