package unnamed;

/**
 * An item that is eaten: it restores healAmount food points with the given saturation, and
 * petFood marks food that tamed wolves take. dropItem runs once the item is eaten, for effects.
 */
public class ItemEffectEmitter extends Item {
    private int healAmount;
    private float saturation;
    public boolean petFood;
    public boolean consumable;

    public ItemEffectEmitter(int healAmount, float saturation, boolean petFood) {
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.petFood = petFood;
    }

    public ItemEffectEmitter(int healAmount, boolean petFood) {
        this(healAmount, 0.6F, petFood);
    }

    public final int getHealAmount() {
        return this.healAmount;
    }

    public final float getSaturation() {
        return this.saturation;
    }

    /**
     * Eats one item of the stack and runs dropItem for its effects.
     */
    public ItemStack updateTick(ItemStack stack, AbstractWorld world, AbstractCombatEntity player) {
        --stack.count;
        this.dropItem(stack, world, player);
        return stack;
    }

    public void dropItem(ItemStack stack, AbstractWorld world, AbstractCombatEntity entity) {
    }
}
