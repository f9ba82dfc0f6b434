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
    /** Whether the young villager is playing with another at the moment; the play task sets it. */
    public boolean isBaby;
    /** Whether the villager is mating at the moment; the mating task sets it. */
    public boolean carriedState;
    /** Set on a villager that must look for a village to belong to, as a cured one does. */
    public boolean needsUpdate;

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
     * The child the villager has with its mate: a new villager, as wrap makes it.
     */
    public EntityVillager duplicate() {
        return (EntityVillager) this.wrap(this);
    }

    /**
     * A child of two villagers, a new villager of the default profession.
     */
    @Override
    public AbstractTimedEntity wrap(AbstractTimedEntity other) {
        return new EntityVillager(this.world);
    }
}
