package unnamed;

final public class DelegatingStats extends MobSpawnerLogic {
    /**
     * Proxy value source.
     */
    private MinecartSpawner source;

    /**
     * Proxy method to access the spawner's block Z.
     */
    @Override
    final public int getSpawnZ() {
        // The cart's position is floored to the block it stands in.
        return MathHelper.floorDouble(source.posZ);
    }

    /**
     * Proxy method to access the spawner's block X.
     */
    @Override
    final public int getSpawnX() {
        return MathHelper.floorDouble(source.posX);
    }

    /**
     * Proxy method to access world.
     */
    @Override
    final public AbstractWorld getWorld() {
        return source.world;
    }

    /**
     * Proxy method to access the spawner's block Y.
     */
    @Override
    final public int getSpawnY() {
        return MathHelper.floorDouble(source.posY);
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
