package unnamed;

public final class ProfileLookupFilter implements EntitySelector {

	private KeyBindingList ownerCache;
	private ItemStack lookupCache;
	private ZipResourcePack2 lookupKeyState;
	private MruFileManager lookupCallback;
	private SubscriberStub pendingLookup;

	public ProfileLookupFilter(final ItemStack itemstack) {
		this.lookupCache = itemstack;
	}

	@Override
	public final boolean matches(final Entity targetEntity) {
		if (targetEntity.isEntityAlive()) {
			if (targetEntity instanceof LivingEntity) {
				final LivingEntity living = (LivingEntity) targetEntity;
				final ItemStack owner = living.getEquipmentInSlot(CreatureEntity2.getArmorSlot(this.lookupCache));
				if (owner == null) {
					// CreatureEntity2 is checked first, so such an entity is accepted only when it
					// can pick up loot, even if it is also an AbstractCombatEntity.
					if (living instanceof CreatureEntity2) {
						final CreatureEntity2 thePet = (CreatureEntity2) living;
						return thePet.canPickUpLoot;
					}
					if (living instanceof AbstractCombatEntity) {
						return true;
					}
				}
			}
		}
		// Dead or non-living entities, and those for which an entity was found, are rejected.
		return false;
	}

}
