/*
 * A BlockType subtype, built with EnchantmentData.WEAPON, returning a fixed 2 and two linear
 * level-based values.
 */
package unnamed;

public final class EnchantmentCost extends BlockType {
    private BlockGenerator baseCost;
    private ServiceRegistry levelCost;
    private Object enchantRarity;
    private ColoredTextRenderer rarityWeight;

    public EnchantmentCost(int id, int weight) {
        super(id, weight, EnchantmentData.WEAPON);
        this.unlocalizedName = StringTable4.constants[947];
    }

    @Override
    public final int getTickRate() {
        return 2;
    }

    @Override
    public final int getLightOpacity(int level) {
        // Calls the superclass's getMetaBits, not the override below, then adds 50.
        return super.getMetaBits(level) + 50;
    }

    @Override
    public final int getMetaBits(int level) {
        // Level 1 gives 5, level 3 gives 45.
        return 5 + 20 * (level - 1);
    }
}
