package unnamed;

/**
 * One trade a villager offers: the stacks it asks for (the second may be null) and the stack it
 * gives.
 */
public final class Recipe {
    public ItemStack firstCost;
    public ItemStack secondCost;
    public ItemStack result;

    public Recipe(ItemStack firstCost, ItemStack secondCost, ItemStack result) {
        this.firstCost = firstCost;
        this.secondCost = secondCost;
        this.result = result;
    }
}
