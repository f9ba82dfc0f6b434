/*
 * Tile entity that, on the server side only, refreshes its cached block and updates a snow layer
 * at its own position.
 */
package unnamed;

public class PeriodicUpdater extends WorldTileEntity
{
    private GiantTreeFeature world9;
    private ProfileNameCache entity;

    public PeriodicUpdater()
    {
    }

    @Override
    public final void onLoad()
    {
        AbstractWorld abstractworld;

        if (world != null && !world.isRemote)
        {
            abstractworld = world;

            // Runs only when getExpiry() is a multiple of 20, such as 40 but not 41.
            if (abstractworld.worldInfo.getExpiry() % 20L == 0L)
            {
                cachedBlock = getBlock();

                if (cachedBlock instanceof SnowLayerBlock)
                {
                    SnowLayerBlock.updateSnowLayer(world, posX, posY, posZ);
                }
            }
        }
    }
}
