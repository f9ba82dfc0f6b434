package unnamed;

/**
 * An item that is eaten: it restores healAmount food points with the given saturation, and
 * visible2 marks food that tamed wolves take. dropItem runs once the item is eaten, for effects.
 */
public class ItemEffectEmitter extends Projectile {
    private int healAmount;
    private float saturation;
    public boolean visible2;
    public boolean consumable;

    public ItemEffectEmitter(int healAmount, float saturation, boolean visible2) {
        this.healAmount = healAmount;
        this.saturation = saturation;
        this.visible2 = visible2;
    }

    public ItemEffectEmitter(int healAmount, boolean visible2) {
        this(healAmount, 0.6F, visible2);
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
