package unnamed;

/**
 * A villager. Its profession (0 to 4) picks its look, and a player can trade with it: customer is
 * the player trading at the moment, or null, and getRecipes gives the offers, or null while the
 * villager has none.
 */
public class EntityVillager extends AbstractTimedEntity implements Merchant {
    private int profession;
    public AbstractCombatEntity customer;
    private NodeList2 recipes;

    public EntityVillager(AbstractWorld world) {
        this(world, 0);
    }

    public EntityVillager(AbstractWorld world, int profession) {
        super(world);
        this.profession = profession;
    }

    public int getProfession() {
        return this.profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    @Override
    public NodeList2 getRecipes() {
        return this.recipes;
    }

    @Override
    public AbstractCombatEntity getCustomer() {
        return this.customer;
    }

    /**
     * A child of two villagers, a new villager of the default profession.
     */
    @Override
    public AbstractTimedEntity wrap(AbstractTimedEntity other) {
        return new EntityVillager(this.world);
    }
}
