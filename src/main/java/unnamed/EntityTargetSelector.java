/*
 * Lets a rider holding this item launch a SittableAnimal into a jump for 7 durability, swapping in
 * a replacement stack with the same tag data once the stack is used up.
 */
package unnamed;

public final class EntityTargetSelector extends Item {

	{
		parent = EventType.ERROR;
		index = 25;
		stackLimit = 1;
	}

	@Override
	public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity entity) {
		if (entity.isRiding()) {
			if (entity.ridingEntity instanceof SittableAnimal) {
				SittableAnimal animal = (SittableAnimal) entity.ridingEntity;
				LivingMovementController controller = animal.movementController;
				boolean allow = !controller.jumping && controller.currentSpeed > controller.maxSpeed * 0.3F;

				if (allow) {
					int quantity = stack.item.index;

					// Needs at least 7 uses left: with an index of 25 and an itemDamage of 18, the
					// difference is 7 and the jump fires, but at 19 it is skipped.
					if (quantity - stack.itemDamage >= 7) {
						controller.jumping = true;
						controller.tickCounter = 0;
						CreatureEntity2 entity2 = controller.entity;

						// nextInt(841) returns 0 to 840, so jumpDuration ranges from 140 to 980.
						controller.jumpDuration = 140 + entity2.rand.nextInt(841);
						stack.damageItem(7, entity);

						if (stack.count == 0) {
							ItemStack preform = new ItemStack(Items.replacementItem);

							preform.tagCompound = stack.tagCompound;

							stack = preform;
						}
					}
				}
			}
		}
		return stack;
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	public final boolean isActive() {
		return true;
	}
	
	private AbstractNode targetFinder;

}
