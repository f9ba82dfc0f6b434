package unnamed;

/**
 * Task that targets the merchant's current customer while a trade is going on.
 */
public final class EnergyLayer extends TargetSeekingTask {

	private MoveTask model;

	private EntityVillager entity;

	private Object texture;

	private PlayerInventoryContainer glowTexture;

	/**
	 * Creates a new instance of this task for the given merchant.
	 */
    public EnergyLayer(EntityVillager merchant) {
        // Passes the merchant, the target class and the 8.0F value to the base task.
        super(merchant, AbstractCombatEntity.class, 8.0F);
        this.entity = merchant;
    }

	@Override
    public final boolean canStart() {
        // Starts only while a trade is in progress; each start retargets to the current customer.
        if (this.entity.getCustomer() != null) {
            EntityVillager merchant = this.entity;
            this.target = merchant.customer;
            return true;
        } else {
			return false;
		}
	}
}
