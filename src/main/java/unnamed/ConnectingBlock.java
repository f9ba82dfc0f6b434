/*
 * Models a thin, two-state block whose metadata packs a facing in the low two bits and a connected
 * flag in bit value 4. Player use, neighbour changes and placement all update that metadata
 * through world.setBlockMetadataWithFlags with flag 2. Bounds, collision and passability are then
 * derived from it on each query. When the flag is set the block has no collision box and reports
 * itself passable.
 */
package unnamed;

public final class ConnectingBlock extends AbstractSlot {
    private ConnectionState connectionState;
    private ResultCallable resultCallable;

    @Override
    public final boolean isFullCube() {
        return false;
    }

    // Bit 4 of the metadata marks the connected state; the low two bits hold the facing.
    public static boolean hasConnectionBit(int metadata) {
        return (metadata & 4) != 0;
    }

    @Override
    public final boolean canPlaceBlockAt(final AbstractWorld world, final int n, final int n2, final int n3) {
        // Placement needs an opaque material directly below as well as the parent class's own
        // check.
        if (world.getBlockStateAt(n, n2 - 1, n3).material.isOpaque() && super.canPlaceBlockAt(world, n, n2, n3)) {
            return true;
        }
        return false;
    }

    @Override
    public final void onNeighborBlockChange(final AbstractWorld world, final int n, final int n2, final int n3, final Block3 block) {
        // State changes run only where world.isRemote is false.
        if (!world.isRemote) {
            final int blockMetadata = world.getBlockMetadata(n, n2, n3);
            final boolean blockPowered = world.hasAdjacentLight(n, n2, n3);
            // Work is done only when hasAdjacentLight is true or the changed neighbour can provide
            // power. The flag is set or cleared only when it differs from that result, so the
            // event plays only on a real change.
            if (blockPowered || block.canProvidePower()) {
                if (blockPowered && !hasConnectionBit(blockMetadata)) {
                    world.setBlockMetadataWithFlags(n, n2, n3, blockMetadata | 0x4, 2);
                    world.playWorldEvent(null, 1003, n, n2, n3, 0);
                } else if (!blockPowered && hasConnectionBit(blockMetadata)) {
                    world.setBlockMetadataWithFlags(n, n2, n3, blockMetadata & 0xFFFFFFFB, 2);
                    world.playWorldEvent(null, 1003, n, n2, n3, 0);
                }
            }
        }
    }

    @Override
    public final boolean shouldSideBeRendered(final BlockAccess blockAccess, final int n, final int n2, final int n3, final int side) {
        return true;
    }

    @Override
    public final void setBlockBoundsBasedOnState(final BlockAccess blockAccess, final int n, final int n2, final int n3) {
        // Facings 0 and 2 give a slab spanning x at z 0.375 to 0.625; facings 1 and 3 give the
        // same slab turned to span z.
        switch (blockAccess.getBlockMetadata(n, n2, n3) & 0x3) {
            case 2:
            case 0: {
                this.setBlockBounds(0.0f, 0.0f, 0.375f, 1.0f, 1.0f, 0.625f);
                break;
            }
            default: {
                this.setBlockBounds(0.375f, 0.0f, 0.0f, 0.625f, 1.0f, 1.0f);
            }
        }
    }

    @Override
    public final int getRenderType() {
        return 21;
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(final AbstractWorld world, final int n, final int n2, final int n3) {
        final int blockMetadata = world.getBlockMetadata(n, n2, n3);
        // With the flag set there is no collision box at all.
        if (hasConnectionBit(blockMetadata)) {
            return null;
        }
        switch (blockMetadata) {
            case 2:
            case 0: {
                // The collision box reaches 1.5 blocks high, above the one-block render bounds.
                return BoundingBox2.create(n, n2, n3 + 0.375f, n + 1, n2 + 1.5f, n3 + 0.625f);
            }
            default: {
                return BoundingBox2.create(n + 0.375f, n2, n3, n + 0.625f, n2 + 1.5f, n3 + 1);
            }
        }
    }

    @Override
    public final void register(final KeyedLookup registry) {
    }

    @Override
    public final BlockStateValue getSubItem(final int n, final int n2) {
        // The result depends only on n, since metadata 0 is always passed to the fallback block.
        return Blocks.fallbackBlock.getSubItem(n, 0);
    }

    @Override
    public final boolean isPassable(final BlockAccess blockAccess, final int n, final int n2, final int n3) {
        return hasConnectionBit(blockAccess.getBlockMetadata(n, n2, n3));
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final boolean onBlockActivated(final AbstractWorld world, final int n, final int n2, final int n3, final AbstractCombatEntity abstractBlockEntity, final int n4, final float n5, final float n6, final float n7) {
        int blockMetadata = world.getBlockMetadata(n, n2, n3);
        if (hasConnectionBit(blockMetadata)) {
            // Clearing only bit 4 keeps the facing bits intact.
            world.setBlockMetadataWithFlags(n, n2, n3, blockMetadata & 0xFFFFFFFB, 2);
        } else {
            // Yaw is mapped to a quadrant, for example yaw -90 gives floor(-0.5) = -1, and -1 & 3
            // = 3.
            final int connectionState = (MathHelper.floorDouble(abstractBlockEntity.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3) % 4;
            // If the stored facing is opposite the user's quadrant, it is replaced by that
            // quadrant. For example, facing 0 with quadrant 2 matches (2+2)%4 = 0, so the metadata
            // becomes 2.
            if ((blockMetadata & 0x3) == (connectionState + 2) % 4) {
                blockMetadata = connectionState;
            }
            world.setBlockMetadataWithFlags(n, n2, n3, blockMetadata | 0x4, 2);
        }
        // The event plays and true is returned whichever way the flag was toggled.
        world.playWorldEvent(abstractBlockEntity, 1003, n, n2, n3, 0);
        return true;
    }

    @Override
    public final void onBlockPlacedBy(final AbstractWorld world, final int n, final int n2, final int n3, final LivingEntity livingEntity, final ItemStack itemStack) {
        // The initial facing uses the same yaw-to-quadrant mapping, with the flag cleared.
        world.setBlockMetadataWithFlags(n, n2, n3, (MathHelper.floorDouble(livingEntity.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3) % 4, 2);
    }

    public ConnectingBlock() {
        super(Block.torchComponent);
        this.interpolator = EventType.PROGRESS;
    }
}
