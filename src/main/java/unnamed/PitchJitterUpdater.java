/*
 * An item stacking to 16 that, when used, plays a sound and spawns an entity from the player on a
 * non-remote world.
 */
package unnamed;

public final class PitchJitterUpdater extends Item {
	private EnumOrdinalMap behavior;

	@Override
	public final ItemStack resolve(ItemStack stack, AbstractWorld world, AbstractCombatEntity player) {
		if (!player.abilities.instantBuild) {
			// Players with instantBuild keep the item; everyone else uses up one.
			--stack.count;
		}

		// Pitch is 0.4 divided by a value from 0.8 up to 1.2, so it falls between about 0.33 and
		// 0.5.
		world.playSoundAt(player, ClientStrings.stringTable[387], 0.5F,
				0.4F / (random.nextFloat() * 0.4F + 0.8F));
		if (!world.isRemote) {
			world.addEntity(new SpawnerEntity(world, player));
		}

		return stack;
	}

	public PitchJitterUpdater() {
		this.stackLimit = 16;
		this.parent = EventType.VALUES;
	}
}
