/*
 * Handles a stack for a source position. A stack with item damage 15 is used to fertilize the
 * block beside the source, and any other stack goes to the parent behavior. The enabled flag
 * records whether fertilizing worked, and playSoundEvent reads it afterwards, so dropStack must
 * run before playSoundEvent.
 */
package unnamed;

public final class EventBroadcastBehavior extends BasePathStepper {
    private boolean enabled = true;

    @Override
    public final void playSoundEvent(LevelInfo source) {
        // enabled picks which of two event ids is sent. It is set at the start of dropStack(source,
        // stack) and cleared there when fertilizing fails.
        if (this.enabled) {
            source.getWorld().playWorldEvent(1000, source.getCapacity(), source.getSizeZ(), source.getSizeY(), 0);
        } else {
            source.getWorld().playWorldEvent(1001, source.getCapacity(), source.getSizeZ(), source.getSizeY(), 0);
        }
    }

    @Override
    public final ItemStack dropStack(LevelInfo source, ItemStack stack) {
        this.enabled = true;
        if (stack.itemDamage == 15) {
            BlockPos2 blockPos2;
            AbstractWorld world3 = source.getWorld();
            // The offset comes from getFlowDirection applied to getSizeX, and is added to the
            // coordinates read from getCapacity, getSizeZ and getSizeY.
            int x = source.getCapacity() + (blockPos2 = FlowingFluidBlock.getFlowDirection(source.getSizeX())).offsetX;
            int y = source.getSizeZ() + blockPos2.offsetY;
            int z = source.getSizeY() + blockPos2.offsetZ;

            if (DyeItem.tryFertilize(stack, world3, x, y, z)) {
                // Event 2005 is sent only on a world that is not remote.
                if (!world3.isRemote) {
                    world3.playWorldEvent(2005, x, y, z, 0);
                }
            } else {
                this.enabled = false;
            }

            // The same stack is returned whether or not fertilizing worked.
            return stack;
        }

        return super.dropStack(source, stack);
    }
}
