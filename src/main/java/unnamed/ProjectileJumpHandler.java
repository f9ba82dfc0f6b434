package unnamed;

public final class ProjectileJumpHandler extends BasePathStepper {

	@Override
	public final ItemStack dropStack(LevelInfo source, ItemStack stack)
	{
		// offset the spawn point by the facing direction
		BlockPos2 facing = FlowingFluidBlock.getFlowDirection(source.getSizeX());
		double x = source.getZ() + (double)facing.offsetX;
		double y = source.getSizeZ() + 0.2F;
		double z = source.getX() + (double)facing.offsetZ;
		AbstractWorld world = source.getWorld();
		Entity entity;
		// The custom name is applied only when the spawned entity is an LivingEntity and the stack has
		// a display name.
		if ((entity = SpawnEggItem.spawnEntity(world, stack.itemDamage, x, y, z)) instanceof LivingEntity && stack.hasDisplayName())
		{
			((CreatureEntity2)entity).setCustomNameTag(stack.getDisplayName());
		}

		// One item is consumed per launch, and the same stack is returned with one fewer.
		stack.splitOff(1);
		return stack;
	}
}
