/*
 * Defines a non-opaque block 0.375 high whose metadata acts as its weak power output.
 * updateSnowLayer recomputes that metadata from sky light and the sun angle. The block has two
 * icons, resolved in register from its description id. getSubItem picks the icon from the
 * metadata. Neighbour changes, additions and random display ticks do nothing here, so the metadata
 * only changes when updateSnowLayer is called.
 */
package unnamed;

import java.util.Random;

public final class SnowLayerBlock extends BlockPlacer
{
    private ModelPart2      blockAccess;
    private EntryMapDeserializer SoundRegistry;
    private BlockStateValue[]      snowIcons = new BlockStateValue[2];

    @Override
    public final WorldTileEntity resolve(int meta)
    {
        return new PeriodicUpdater();
    }

    @Override
    public final boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public final BlockStateValue getSubItem(int meta, int side)
    {
        // Meta 1 selects the first icon, and every other value selects the second. Both are null
        // until register has run.
        return meta == 1 ? this.snowIcons[0] : this.snowIcons[1];
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random)
    {
    }

    public SnowLayerBlock()
    {
        // These bounds match the ones in setBlockBoundsBasedOnState, so the block keeps the same
        // shape before and after any state query.
        super(Block.torchComponent);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
        EventType type = EventType.PROGRESS;
        this.interpolator = type;
    }

    @Override
    public final boolean canProvidePower()
    {
        return true;
    }

    @Override
    public final boolean isFullCube()
    {
        return false;
    }

    @Override
    public final void register(KeyedLookup registry)
    {
        this.snowIcons[0] = registry.resolve(this.getDescriptionId() + StringTable2.values[800]);
        this.snowIcons[1] = registry.resolve(this.getDescriptionId() + StringTable2.values[799]);
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor)
    {
    }

    /**
     * Sets the block's metadata to the sky light level scaled by the current celestial angle, clamped to 0..15.
     */
    public static void updateSnowLayer(AbstractWorld world, int x, int y, int z)
    {
        // In a world with a ceiling (no sky) the metadata is never updated.
        if ( !world.worldSettings.hasCeiling )
        {
            int origMeta = world.getBlockMetadata(x, y, z);
            // Subtracting skylightSubtracted can make this negative. The clamp below then lifts
            // the result to 0.
            int skyLight = world.getSavedLightValue(LightType.SKY, x, y, z) - world.skylightSubtracted;
            float angle = world.getSunAngleRadians(1.0F);
            float newAngle;
            // Pulls the angle 20% of the way toward 0 or 2π, whichever side it lies on. For
            // example, π/2 becomes 0.4π and 3π/2 becomes 1.6π.
            if ( angle < (float) Math.PI )
            {
                newAngle = angle + (0.0F - angle) * 0.2F;
            }
            else
            {
                newAngle = angle + ((float) Math.PI * 2F - angle) * 0.2F;
            }

            int clamped = Math.round((float) skyLight * MathHelper.cosTable(newAngle));
            if ( clamped < 0 )
            {
                clamped = 0;
            }

            if ( clamped > 15 )
            {
                clamped = 15;
            }

            // The world is written only when the value differs, so repeated calls with unchanged
            // light cost just the reads.
            if ( origMeta != clamped )
            {
                world.setBlockMetadataWithFlags(x, y, z, clamped, 3);
            }
        }
    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int x, int y, int z)
    {
    }

    @Override
    public final int getWeakPower(BlockAccess access, int x, int y, int z, int flags)
    {
        // The weak power equals the current metadata.
        return access.getBlockMetadata(x, y, z);
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z)
    {
        // Ignores the position and the state, and always sets the fixed full-width shape 0.375
        // high.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.375F, 1.0F);
    }
}
