/*
 * Keeps a global registry of enchantment-like types indexed by numeric id: each constructor claims
 * its slot in byId, the static block creates the fixed set of instances, and cloudTexture then
 * holds the registered ones in id order. Subclasses override the hooks, whose defaults give zero
 * damage, a zero multiplier and no-op attack callbacks. Display text is a string-table prefix plus
 * unlocalizedName, translated, with the level appended.
 */
package unnamed;

import java.util.ArrayList;

public abstract class BlockType {
    public static BlockType anchor;
    public static BlockType arenaSpawnRule;
    public static BlockType armorTierThree;
    public static BlockType biomeTint;
    public static BlockType binding;
    public static BlockType blockColorIndex;
    /**
     * Sized 256, so every id given to the constructor must be in 0 to 255 or the store throws
     * ArrayIndexOutOfBoundsException. It sits above the static block, so the array exists before
     * any instance registers.
     */
    public static BlockType[] byId = new BlockType[256];
    public static BlockType cloudTexture[];
    public static BlockType colorLookup;
    public static BlockType fixedSlot;
    public static BlockType frontLeg;
    public static BlockType leftWingTip;
    public static BlockType levelScaled;
    public static BlockType materialTier;
    private static BlockType reservedA;
    private static BlockType reservedB;
    private static BlockType reservedC;
    private static BlockType reservedD;
    private static BlockType reservedE;
    private static BlockType reservedF;
    public static BlockType scaledLayer;
    public static BlockType stackSlot;
    public static BlockType stackSlot2;
    public static BlockType thornsEnchantment;
    public static BlockType weaponEnchantment;
    public static BlockType weightedState;
    public int blockId;
    public EnchantmentData name;
    private Object lazyConstructor;
    public int metadata;
    private ThrottledLogger logger;
    private ScrollBar scrollBar;
    public String unlocalizedName;
    /**
     * Compares by reference: true for any instance other than this one, even one of the same
     * subclass.
     */
    public boolean isOther(BlockType other) {
        if (this != other) {
            return true;
        }
        return false;
    }

    public int computeDamage(int i, DamageSource expression) {
        return 0;
    }

    /**
     * Runs for an enchantment on the items of an entity that has hit target.
     */
    public void doPostAttack(LivingEntity entity, Entity target, int i) {
    }

    /**
     * Runs for an enchantment on the items of an entity that target has hurt.
     */
    public void onEntityHit(LivingEntity entity, Entity target, int i) {
    }

    public int getTickRate() {
        return 1;
    }

    /**
     * Linear in i: 1 + 10 * i, so i = 2 gives 21.
     */
    public int getMetaBits(int i) {
        return 1 + (i * 10);
    }

    /**
     * Five above getMetaBits, so i = 2 gives 26; overriding getMetaBits shifts this too.
     */
    public int getLightOpacity(int i) {
        return getMetaBits(i) + 5;
    }

    public String getName() {
        return ClientStrings.stringTable[254] + this.unlocalizedName;
    }

    /**
     * Stores the instance in byId under i; reusing an id throws IllegalArgumentException after the
     * fields are set but before anything is stored.
     */
    public BlockType(int i, int i2, EnchantmentData data) {
        this.blockId = i;
        this.metadata = i2;
        this.name = data;
        if (byId[i] == null) {
            byId[i] = this;
            return;
        }
        throw new IllegalArgumentException(ClientStrings.stringTable[253]);
    }

    public boolean canPlaceAt(ItemStack stack) {
        return this.name.canApplyTo(stack.item);
    }

    public float getDamageMultiplier(int i, EntityType profile) {
        return 0.0f;
    }

    /**
     * Joins the translated name, a separator and the translated key for level i; being final, the
     * text changes only through getName.
     */
    public final String getDescription(int i) {
        String translated = TextFormatter.translate(getName());
        return translated + Strings.table[113] + TextFormatter.translate(ClientStrings.stringTable[255] + i);
    }

    static {
        // Instances made without assignment are still reachable through byId and cloudTexture,
        // since the constructor stores each one.
        new ArmorTier(0, 10, 0);
        leftWingTip = new ArmorTier(1, 5, 1);
        new ArmorTier(2, 5, 2);
        armorTierThree = new ArmorTier(3, 2, 3);
        new ArmorTier(4, 5, 4);
        scaledLayer = new ScaledLayer(5, 2);
        frontLeg = new FixedLengthSegment(6, 2);
        thornsEnchantment = new ThornsEnchantment(7, 1);
        new CombatStyle(16, 10, 0);
        new CombatStyle(17, 5, 1);
        new CombatStyle(18, 5, 2);
        colorLookup = new EnchantmentCost(19, 5);
        levelScaled = new LevelScaledSpec(20, 2);
        stackSlot = new StackSlot(21, 2, EnchantmentData.WEAPON);
        weaponEnchantment = new WeaponEnchantment(32, 10);
        weightedState = new WeightedStateType(33, 1);
        arenaSpawnRule = new ArenaSpawnRule(34, 5);
        stackSlot2 = new StackSlot(35, 2, EnchantmentData.DIGGER);
        biomeTint = new ExperienceCostRule(48, 10);
        blockColorIndex = new FlyoutLayout(49, 2);
        fixedSlot = new FixedSlotBlock(50, 2);
        materialTier = new MaterialTier(51, 1);
        binding = new StackSlot(61, 2, EnchantmentData.FISHING_ROD);
        anchor = new EnchantmentTier(62, 2, EnchantmentData.FISHING_ROD);
        // Collect the registered types, skipping unused ids.
        ArrayList arrayList = new ArrayList();
        for (BlockType type : byId) {
            if (type != null) {
                arrayList.add(type);
            }
        }
        // Ids 8 to 15 are empty, for example, so this array is shorter than byId and its indexes
        // are not ids.
        cloudTexture = (BlockType[]) arrayList.toArray(new BlockType[0]);
    }
}
