/*
 * Lets a dispenser holder take up a source block in front of it. The offset from getFlowDirection
 * is added to the level's base coordinates. A matching block is turned to air, and one input item
 * is used up to make a waterBucket or a lavaBucket. Any other block is left to the inherited
 * behaviour.
 */
package unnamed;

public final class ChainedPlacementFeature extends BasePathStepper {

	/**
	 * Receives the filled item when every inventory slot is taken.
	 */
	private BasePathStepper fallback;
	
	public ChainedPlacementFeature() {
		fallback = new BasePathStepper();
	}

	@Override
	public final ItemStack dropStack(LevelInfo level, ItemStack stack) {
		BlockPos2 pos = FlowingFluidBlock.getFlowDirection(
                level.getSizeX());
		AbstractWorld world = level.getWorld();
		int x = level.getCapacity() + pos.offsetX;
		int y = level.getSizeZ() + pos.offsetY;
		int z = level.getSizeY() + pos.offsetZ;
		Block3 block = world.getBlockStateAt(x, y, z);
		Item droppedItem;
        Block material = block.material;
		int metadata = world.getBlockMetadata(x, y, z);
		// Only source blocks (metadata 0) can be picked up
		if (Block.iceComponent.equals(material) && metadata == 0) {
			droppedItem = DropTypes.waterBucket;
		} else {
			if (Block.bedComponent.equals(material) && metadata == 0) {
				droppedItem = DropTypes.lavaBucket;	
			} else {
				return super.dropStack(level, stack);
			}
		}
		world.setBlockToAir(x, y, z);

		// If that was the last item, the stack itself becomes the filled item; e.g. count 1 drops
		// to 0, so the stack turns into one bucket.
		if (--stack.count == 0)
        {
            stack.item = droppedItem;
            stack.count = 1;
        } else {
			ItemStack droppedStack = new ItemStack(droppedItem);

            // The tile entity must be a DispenserTileEntity; any other type throws here.
            DispenserTileEntity inventory = (DispenserTileEntity)level.getBounds();
            int srcSlot = -1;

            // Put the filled item into the first free slot, else hand it to the fallback
            for (int idx = 0; idx < inventory.slots.length; ++idx)
            {
                if (inventory.slots[idx] == null || inventory.slots[idx].item == null)
                {
                    inventory.setEntry(idx, droppedStack);
                    srcSlot = idx;
                    break;
                }
            }

            if (srcSlot < 0) {
                fallback.transform(level, new ItemStack(droppedItem));
            }
		}
		// On the pickup path, the caller's own stack is returned, changed in place.
		return stack;
	}

}
