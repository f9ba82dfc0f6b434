package unnamed;

final public class DelegatingStats extends MobSpawnerLogic {
    /**
     * Proxy value source.
     */
    private MinecartSpawner source;

    /**
     * Proxy method to access spawner size Z.
     */
    @Override
    final public int getSpawnZ() {
        // Each size is passed through MathHelper.nextPowerOfTwo instead of being returned raw.
        return MathHelper.nextPowerOfTwo(source.spawnZ);
    }

    /**
     * Proxy method to access spawner size X.
     */
    @Override
    final public int getSpawnX() {
        return MathHelper.nextPowerOfTwo(source.spawnX);
    }

    /**
     * Proxy method to access world.
     */
    @Override
    final public AbstractWorld getWorld() {
        return source.world;
    }

    /**
     * Proxy method to access spawner size Y.
     */
    @Override
    final public int getSpawnY() {
        return MathHelper.nextPowerOfTwo(source.spawnY);
    }

    /**
     * Sends entity state 1 for the source to its world; the argument is ignored.
     */
    @Override
    public final void receiveClientEvent(int eventType) {
        source.world.setEntityState(source, (byte) 1);
    }

    /**
     * The source must be non-null; every getter dereferences it.
     */
    public DelegatingStats(MinecartSpawner s) {
        super();
        this.source = s;
    }
}
