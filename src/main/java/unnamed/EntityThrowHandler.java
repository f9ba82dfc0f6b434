/*
 * Dispenses an AbstractMinecart in front of a dispenser when the block ahead passes
 * PaneBlock4.canConnectTo, or when that block has hollowComponent material and the block below it
 * passes. Otherwise the dispenser falls back to a plain BasePathStepper.
 */
package unnamed;

public final class EntityThrowHandler extends BasePathStepper
{
    /**
     * The fallback used when neither block check passes.
     */
    private BasePathStepper delegate;

    public EntityThrowHandler() {
        this.delegate = new BasePathStepper();
    }

    @Override
    public final void playSoundEvent(final LevelInfo dispenser) {
        // Uses the same integer coordinates that dropStack offsets to find the target block.
        dispenser.getWorld().playWorldEvent(1000, dispenser.getCapacity(), dispenser.getSizeZ(), dispenser.getSizeY(), 0);
    }

    @Override
    public final ItemStack dropStack(final LevelInfo dispenser, final ItemStack stack) {
        final BlockPos2 facing = FlowingFluidBlock.getFlowDirection(dispenser.getSizeX());
        final AbstractWorld world = dispenser.getWorld();
        // The entity spawns 1.125 blocks out along the facing from the dispenser's double
        // coordinates; for offsetX 1, spawnX is getZ() + 1.125.
        final double spawnX = dispenser.getZ() + facing.offsetX * 1.125f;
        final double spawnY = dispenser.getY() + facing.offsetY * 1.125f;
        final double spawnZ = dispenser.getX() + facing.offsetZ * 1.125f;
        final int targetX = dispenser.getCapacity() + facing.offsetX;
        final int targetY = dispenser.getSizeZ() + facing.offsetY;
        final int targetZ = dispenser.getSizeY() + facing.offsetZ;
        final Block3 target = world.getBlockStateAt(targetX, targetY, targetZ);
        double yOffset;
        if (PaneBlock4.canConnectTo(target)) {
            yOffset = 0.0;
        }
        else {
            // Otherwise only a hollowComponent target with a passing block underneath is accepted,
            // and the spawn is lowered by one block.
            if (target.material != Block.hollowComponent || !PaneBlock4.canConnectTo(world.getBlockStateAt(targetX, targetY - 1, targetZ))) {
                return this.delegate.transform(dispenser, stack);
            }
            yOffset = -1.0;
        }
        // Relies on the stack's item being a BlockItemPlacement; its damage value is passed to
        // create.
        final AbstractMinecart minecart = AbstractMinecart.create(world, spawnX, spawnY + yOffset, spawnZ, ((BlockItemPlacement)stack.item).damage);
        if (stack.hasDisplayName()) {
            final String customName = stack.getDisplayName();
            minecart.customName = customName;
        }
        world.addEntity(minecart);
        // One item is removed, and the same reduced stack is returned.
        stack.splitOff(1);
        return stack;
    }
}
