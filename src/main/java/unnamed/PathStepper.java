package unnamed;

public final class PathStepper extends BasePathStepper {
	private BasePathStepper base = new BasePathStepper();

	/**
	 * Steps one block from the source along its direction and tests the stack's item there;
	 * otherwise the base stepper handles the stack.
	 */
	@Override
	public final ItemStack dropStack(LevelInfo source, ItemStack stack) {
		// The stack's item must be a BucketItem, or this cast throws ClassCastException.
		BucketItem block = (BucketItem) stack.item;
		int capacity = source.getCapacity();
		int sizeZ = source.getSizeZ();
		int sizeY = source.getSizeY();
		BlockPos2 direction = FlowingFluidBlock.getFlowDirection(source.getSizeX());
		AbstractWorld world = source.getWorld();
		int targetX = capacity + direction.offsetX;
		int targetZ = sizeZ + direction.offsetY;

		// the target position in front of the source accepts the item: replace it with a single projectile
		if (block.placeFluid(world, targetX, targetZ, sizeY + direction.offsetZ)) {
			// The same stack instance is changed and returned, not a copy.
			stack.item = Items.projectile;
			stack.count = 1;
			return stack;
		}

		return this.base.transform(source, stack);
	}
}
