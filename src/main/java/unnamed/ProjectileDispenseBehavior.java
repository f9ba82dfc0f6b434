package unnamed;

/**
 * {@link BasePathStepper} that launches an entity from a dispenser.
 * <p>
 * After the entity is spawned, one item is taken from the dispensed stack via
 * {@code splitOff(1)}.
 */
public final class ProjectileDispenseBehavior extends BasePathStepper {

    /**
     * Creates the entity one block in front of the dispenser, registers it in the world
     * and splits off one item from the stack.
     *
     * @param source   the block position and facing from the dispenser
     * @param stackIn  the stack in the dispenser slot
     * @return the same stack
     */
    @Override
    public final ItemStack dropStack(LevelInfo source, ItemStack stackIn)
    {
        // The getter names do not match their roles: getSizeX supplies the facing, getZ the X
        // base, getX the Z base and getSizeZ the height.
        BlockPos2 blockpos = FlowingFluidBlock.getFlowDirection(source.getSizeX());
        double x = source.getZ() + blockpos.offsetX;
        // Spawned 0.2 above the base height; the facing adds no Y offset.
        double y = source.getSizeZ() + 0.2F;
        double z = source.getX() + blockpos.offsetZ;
        FireworkRocketEntity entityarrow = new FireworkRocketEntity(source.getWorld(), x, y, z, stackIn);
        source.getWorld().addEntity(entityarrow);
        // One item is removed after the entity is added; the stack changes in place and is
        // returned.
        stackIn.splitOff(1);
        return stackIn;
    }

    /**
     * Triggers world event {@code 1002} at the dispenser.
     *
     * @param source the block position and facing from the dispenser
     */
    @Override
    public final void playSoundEvent(LevelInfo source)
    {
        // Event 1002 with data 0; the three coordinates come from getCapacity, getSizeZ and
        // getSizeY.
        source.getWorld().playWorldEvent(1002, source.getCapacity(), source.getSizeZ(), source.getSizeY(), 0);
    }
}
