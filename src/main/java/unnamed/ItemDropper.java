/*
 * Spawns a dropped-item entity one block out from the info's position, in the direction
 * getFlowDirection returns for getSizeX(), and takes one from the stack.
 */
package unnamed;

/**
 * Drop an item from the path.
 */
public final class ItemDropper extends BasePathStepper
{
    @Override
    public final ItemStack dropStack(LevelInfo info, ItemStack stack)
    {
        BlockPos2 vec = FlowingFluidBlock.getFlowDirection(info.getSizeX());
        AbstractWorld world = info.getWorld();
        // Adding 0.5F to each coordinate puts the entity at the centre of the target block.
        world.addEntity(new DroppedItem(world, info.getCapacity() + vec.offsetX + 0.5F, info.getSizeZ() + vec.offsetY + 0.5F, info.getSizeY() + vec.offsetZ + 0.5F, null));
        --stack.count;
        return stack;
    }
}
