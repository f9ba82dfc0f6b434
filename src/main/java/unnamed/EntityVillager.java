package unnamed;

/**
 * A villager. Its profession (0 to 4) picks its look, and a player can trade with it: customer is
 * the player trading at the moment, or null, and getHandler gives the offers. The game's own trade
 * lists stand in no file: the offers are a stand-in, a book for an emerald and back.
 */
public class EntityVillager extends AbstractTimedEntity implements EventListener, LinkedTask {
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
        this.setSize(0.6F, 1.8F);
        this.profession = profession;
    }

    public int getProfession() {
        return this.profession;
    }

    public void setProfession(int profession) {
        this.profession = profession;
    }

    /** The offers, made when a player first asks for them (the stand-in: a book for an emerald and back). */
    @Override
    public NodeList2 getHandler() {
        if (this.recipes == null) {
            this.recipes = new NodeList2();
            this.recipes.add(new BlockLocation(new ItemStack(DropTypes.emerald, 1), DropTypes.book));
            this.recipes.add(new BlockLocation(new ItemStack(DropTypes.book, 1), DropTypes.emerald));
        }
        return this.recipes;
    }

    @Override
    public void handle(NodeList2 recipes) {
        this.recipes = recipes;
    }

    /** The player trading with the villager, or null when the window closes. */
    @Override
    public void handle(AbstractCombatEntity customer) {
        this.customer = customer;
    }

    /** A trade made: the offer counts one use more. */
    @Override
    public void handle(BlockLocation recipe) {
        ++recipe.count;
    }

    @Override
    public void handle(ItemStack stack) {
    }

    @Override
    public AbstractCombatEntity getFilter() {
        return this.customer;
    }

    public AbstractCombatEntity getCustomer() {
        return this.customer;
    }

    /**
     * A player trades with a grown villager that trades with no one else: the player becomes its
     * customer and the trading window opens.
     */
    @Override
    public boolean interact(AbstractCombatEntity player) {
        if (this.isEntityAlive() && this.customer == null && !this.isChild()) {
            if (!this.world.isRemote) {
                this.customer = player;
                player.openContainerWindow(this, null);
            }
            return true;
        }
        return super.interact(player);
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
