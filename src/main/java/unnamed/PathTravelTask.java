/*
 * Output slot of an anvil-style container, into which nothing can be inserted. It can be taken
 * from only when levelCost is positive, the slot holds a stack, and the entity has enough levels
 * unless creative. onTake clears input 0 and trims or clears input 1 by the container's stack
 * count. It then resets levelCost and, on the server, may damage or remove the anvil block at the
 * stored position.
 */
package unnamed;

public final class PathTravelTask extends Slot {
	private int depth;
	private int posX5;
	private AbstractWorld world;
	private StorageContainer nodeTable;
	private int posZ;

	@Override
	public final boolean canTake(AbstractCombatEntity entity) {
		// Because && binds tighter than ||, a creative entity skips only the level check;
		// levelCost ≤ 0 or an empty slot still refuse the take.
		if (!entity.abilities.creative
				&& entity.experienceLevel < nodeTable.levelCost
				|| nodeTable.levelCost <= 0 || !hasStack())
			return false;
		return true;
	}

	@Override
	public final boolean canInsert(ItemStack stack) {
		return false;
	}

	@Override
	public final void onTake(AbstractCombatEntity entity, ItemStack stack) {
		if (!entity.abilities.creative)
			entity.addFoodExhaustion(-nodeTable.levelCost);

		StorageContainer.getInventory(nodeTable)
				.setEntry(0, null);
		// Input 1 keeps only the surplus. For example, 5 items with a count of 3 leaves 2, while 3
		// or fewer items empties the slot.
		if (StorageContainer.getStackCount(nodeTable) > 0) {
			ItemStack stack1;
			if ((stack1 = StorageContainer.getInventory(nodeTable)
					.peekEntry(1)) != null && stack1.count > StorageContainer.getStackCount(nodeTable)) {
				stack1.count -= StorageContainer.getStackCount(nodeTable);
				StorageContainer.getInventory(nodeTable)
						.setEntry(1, stack1);
			} else
				StorageContainer.getInventory(nodeTable)
						.setEntry(1, null);
		} else
			StorageContainer.getInventory(nodeTable)
					.setEntry(1, null);

		nodeTable.levelCost = 0;
		if (!entity.abilities.creative && !world.isRemote
				&& world.getBlockStateAt(posX5, posZ, depth) == Blocks.anvil) {
			AbstractCombatEntity entity1 = entity;
			// Each non-creative take has a 12% chance of damaging the anvil.
			if (entity.rand.nextFloat() < 0.12F) {
				int meta;
				// The low 2 bits hold orientation and the higher bits hold damage. For example,
				// meta 6 is orientation 2 with damage 1; damage becomes 2, so the new meta is 10.
				int orientation = (meta = world.getBlockMetadata(posX5, posZ, depth))
						& 3;
				int damage = meta >> 2;

				// Going past damage 2 removes the block with event 1020 instead of rewriting its
				// metadata.
				if (++damage > 2) {
					world.removeBlock(posX5, posZ, depth);
					world.playWorldEvent(1020, posX5, posZ, depth, 0);
				} else {
					world.setBlockMetadataWithFlags(posX5, posZ, depth,
							orientation | damage << 2, 2);
					world.playWorldEvent(1021, posX5, posZ, depth, 0);
				}
				// The early return keeps event 1021 from being played a second time below.
				return;
			}
		}

		if (!world.isRemote)
			world.playWorldEvent(1021, posX5, posZ, depth, 0);
	}

	public PathTravelTask(StorageContainer container, ItemInventory inventory, int slotIndex, int displayX, int displayY,
			AbstractWorld world, int x, int y, int z) {
		super(inventory, slotIndex, displayX, displayY);
		nodeTable = container;
		this.world = world;
		posX5 = x;
		// The constructor's y is stored in posZ and its z in depth. The world calls pass them back
		// in x, y, z order.
		posZ = y;
		depth = z;
	}
}
