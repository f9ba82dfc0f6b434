/*
 * Spawner logic bound to a ChunkDataTag, which supplies the world and the block coordinates. The
 * coordinate and world getters read straight from that holder. Events and spawn data changes are
 * reported back to the block at that position.
 */
package unnamed;

public final class WrappedRenderer extends MobSpawnerLogic
{
    @Override
    public final void receiveClientEvent(int spawnDelay)
    {
        // The spawnDelay argument is not passed on. The event always carries the values 1 and 0
        // for the mob spawner block.
        renderer.world.addBlockEvent(
            renderer.posX, renderer.posY, renderer.posZ, Blocks.mobSpawner, 1, 0
        );
    }

    @Override
    public final int getSpawnX()
    {
        return renderer.posX;
    }

    @Override
    public final AbstractWorld getWorld()
    {
        return renderer.world;
    }

    @Override
    public final void setNextSpawnData(NbtTextTag nextSpawnData)
    {
        super.setNextSpawnData(nextSpawnData);

        // The block change notice is skipped when the holder has no world, but the super call has
        // already stored the data.
        if (renderer.world != null)
        {
            renderer.world.notifyBlockChange(
                renderer.posX, renderer.posY, renderer.posZ
            );
        }
    }

    @Override
    public final int getSpawnY()
    {
        return renderer.posY;
    }

    @Override
    public final int getSpawnZ()
    {
        return renderer.posZ;
    }

    public WrappedRenderer(ChunkDataTag renderer)
    {
        this.renderer = renderer;
    }

    private ChunkDataTag renderer;
}
