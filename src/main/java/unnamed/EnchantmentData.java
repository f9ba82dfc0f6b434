package unnamed;

/**
 * The kinds of item an enchantment can go on. Armor kinds test the armor slot that
 * ArmorItem keeps in variant (0 head, 1 torso, 2 legs, 3 feet).
 */
public enum EnchantmentData {
    ALL,
    ARMOR,
    ARMOR_HEAD,
    ARMOR_TORSO,
    ARMOR_LEGS,
    ARMOR_FEET,
    WEAPON,
    DIGGER,
    FISHING_ROD,
    BREAKABLE,
    BOW;

    public final boolean canApplyTo(Item item) {
        if (this == ALL) {
            return true;
        }
        if (item instanceof ArmorItem) {
            int slot = ((ArmorItem) item).variant;
            return this == ARMOR || this == BREAKABLE
                    || (this == ARMOR_HEAD && slot == 0) || (this == ARMOR_TORSO && slot == 1)
                    || (this == ARMOR_LEGS && slot == 2) || (this == ARMOR_FEET && slot == 3);
        }
        if (item instanceof ConditionalAttributeBonus) {
            return this == DIGGER || this == BREAKABLE;
        }
        if (item instanceof BowChargeAction) {
            return this == BOW || this == BREAKABLE;
        }
        return false;
    }
}
