/*
 * Acts on the block next to a position taken from a LevelInfo. dropStack lights fire on air, and
 * wears the stack by 1 each time it does. It removes TNT, or records a miss in the active flag.
 * playSoundEvent then reads that flag to choose its world event. So dropStack must run before
 * playSoundEvent for the sound to match the same click.
 */
package unnamed;

public final class ContainerClickHandler extends BasePathStepper {
    
    /**
     * Starts true, so a playSoundEvent with no prior dropStack uses event 1000.
     */
    private boolean active = true;
    
    @Override
    public final void playSoundEvent(LevelInfo window) {
        // While active the event id is 1000; when this click found neither air nor TNT it is
        // 1001. dropStack sets active back to true first.
        if (this.active) {
            window.getWorld().playWorldEvent(1000, window.getCapacity(), window.getSizeZ(), window.getSizeY(), 0);
        } else {
            window.getWorld().playWorldEvent(1001, window.getCapacity(), window.getSizeZ(), window.getSizeY(), 0);
        }
    }

    @Override
    public final ItemStack dropStack(LevelInfo window, ItemStack playerInv) {
        this.active = true;
        // The direction comes from getSizeX, and its three offsets are added to the position
        // below.
        BlockPos2 cbe = FlowingFluidBlock.getFlowDirection(window.getSizeX());

        AbstractWorld block = window.getWorld();
        int currentX = window.getCapacity();
        BlockPos2 cbe1 = cbe;
        // The target is getCapacity plus offsetX, getSizeZ plus offsetY and getSizeY plus offsetZ;
        // for example, capacity 10 with offsetX 1 gives 11.
        int currentY = currentX + cbe.offsetX;
        int currentZ = window.getSizeZ();
        BlockPos2 cbe2 = cbe;
        int currentX1 = currentZ + cbe.offsetY;
        int currentY1 = window.getSizeY();
        BlockPos2 cbe3 = cbe;
        int currentZ1 = currentY1 + cbe.offsetZ;

        if (block.isAirBlock(currentY, currentX1, currentZ1)) {
            block.setBlock(currentY, currentX1, currentZ1, Blocks.fire);

            // When attemptDamage reports true the count is set to 0, but the same stack instance
            // is still returned.
            if (playerInv.attemptDamage(1, block.rand)) {
                playerInv.count = 0;
            }
        } else if (block.getBlockStateAt(currentY, currentX1, currentZ1) == Blocks.tnt) {
            Blocks.tnt.onRemoved(block, currentY, currentX1, currentZ1, 1);
            block.setBlockToAir(currentY, currentX1, currentZ1);
        } else {
            this.active = false;
        }

        return playerInv;
    }
}
