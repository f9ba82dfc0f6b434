package unnamed;

/**
 * The sub-style index must be 0, 1 or 2; it indexes every static table here.
 */
final public class CombatStyle extends BlockType {

    /** Index of the sub-style (0, 1 or 2). */
    private int level;

    /** Name suffixes for each sub-style. */
    private static String[] names = new String[] {

        StringConstants.stringTable[1017], StringConstants2.constantStrings[573], StringConstants2.constantStrings[574]
    };

    /** Per-level increase for each sub-style. */
    private static int[] levelStep = new int[] {11, 8, 8};

    /** Base values for each sub-style. */
    private static int[] baseValues = new int[] {1, 5, 5};

    private Object modifier;

    /** Extra amounts added on top of the base values for each sub-style. */
    private static int[] baseCosts = new int[] {20, 20, 20};

    public CombatStyle(int id, int rarityWeight, int level) {
        super(id, rarityWeight, EnchantmentData.WEAPON);
        this.level = level;
    }

    /**
     * Bonus potion effects.
     */
    @Override
    final public void doPostAttack(LivingEntity owner, Entity target, int levelIn) {
        if ((target instanceof LivingEntity)) {
            LivingEntity hurt = (LivingEntity) target;
            if (this.level == 2) {
                if (hurt.getCreatureAttribute() == EntityType.SECOND_KIND) {
                    LivingEntity source;
                    // nextInt needs a positive bound, so levelIn must be at least 1; levelIn 2
                    // gives 20 to 39 ticks.
                    int duration = 20 + ((source = owner).rand.nextInt(levelIn * 10));
                    hurt.addPotionEffect(new EffectInstance(StatusEffect.moveSlowdown.id, duration, 3));
                }
            }
        }
    }

    /**
     * Get the damage multiplier that should be applied for the enchantment, given the level of the enchantment and
     * the type of the entity that is receiving the damage.
     */
    @Override
    final public float getDamageMultiplier(int levelIn, EntityType type) {
        // Sub-style 0 applies to every entity type; levelIn 3 gives 3.75.
        if (this.level == 0) {
            return (float) levelIn * 1.25F;
        } else if (this.level == 1 && type == EntityType.FIRST_KIND) {
            return (float) levelIn * 2.5F;
        } else {
            return this.level == 2 && type == EntityType.SECOND_KIND ? (float) levelIn * 2.5F : 0.0F;
        }
    }

    /**
     * Gets the name of this enchantment for its sub-style.
     */
    @Override
    final public String getName() {
        return StringConstants2.constantStrings[572] + names[this.level];
    }

    @Override
    final public int getTickRate() {
        return 5;
    }

    @Override
    final public int getLightOpacity(int levelIn) {
        // Sub-style 0 at levelIn 3 gives 23 + 20 = 43.
        return this.getMetaBits(levelIn) + baseCosts[this.level];
    }

    /**
     * Returns the base value for the sub-style, increased per level.
     */
    @Override
    final public int getMetaBits(int levelIn) {
        // Sub-style 0 at levelIn 3 gives 1 + 2 * 11 = 23; sub-style 1 gives 5 + 2 * 8 = 21.
        return baseValues[this.level] + (levelIn - 1) * levelStep[this.level];
    }

    /**
     * Returns false if the other enchantment is also a CombatStyle.
     */
    @Override
    final public boolean isOther(BlockType ench) {
        // Two CombatStyle instances never combine, even with different sub-styles.
        if (!(ench instanceof CombatStyle)) {
            return true;
        }
        return false;
    }

    /**
     * True if the item is a mining tool or the parent class accepts it.
     */
    @Override
    final public boolean canPlaceAt(ItemStack item) {
        // Mining tools are accepted without consulting the parent rules.
        if (!(item.item instanceof MiningTool)) {
            return super.canPlaceAt(item);
        }
        return true;
    }
}
