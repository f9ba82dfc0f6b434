package unnamed;

/**
 * The names that mobs, blocks, recipes, renderers and screens call the shared item singletons
 * by. Each field gives the instance DropTypes holds for that item, so the items must be
 * registered before anything reads a field here. Many names stand for one item, each giving the
 * same instance as the others; the potion and the enchanted book are handed out as their own
 * item types for the callers that use their members.
 */
public final class Items {
   public static final Item weapon = DropTypes.bow;
   public static final Item bowItem = DropTypes.arrow;
   public static final Item lootItem = DropTypes.coal;
   public static final Item midFuelItem = DropTypes.coal;
   public static final Item secondIconItem = DropTypes.diamond;
   public static final Item thirdIconItem = DropTypes.goldIngot;
   public static final Item ITEM_6 = DropTypes.goldIngot;
   public static final Item fourthIconItem = DropTypes.ironIngot;
   public static final Item ITEM_5 = DropTypes.ironIngot;
   public static final Item meleeWeapon = DropTypes.stoneSword;
   public static final Item lowFuelItem = DropTypes.stick;
   public static final Item strikeWeapon = DropTypes.goldenSword;
   public static final Item feather = DropTypes.feather;
   public static final Item stabilizer = DropTypes.gunpowder;
   public static final Item mushroomDefault = DropTypes.wheatSeeds;
   public static final Item ERROR = DropTypes.wheat;
   /** The empty slot icons of the four armor slots, by slot from the head down. */
   public static final ArmorItem ITEM_0 = (ArmorItem)DropTypes.diamondHelmet;
   public static final ArmorItem ITEM_1 = (ArmorItem)DropTypes.diamondChestplate;
   public static final ArmorItem ITEM_2 = (ArmorItem)DropTypes.diamondLeggings;
   public static final ArmorItem ITEM_3 = (ArmorItem)DropTypes.diamondBoots;
   public static final Item NOTHING = DropTypes.flint;
   public static final Item chanceDrop = DropTypes.cookedPorkchop;
   public static final Item BASE_ITEM = DropTypes.apple;
   public static final Item emptyItem = DropTypes.bucket;
   public static final Item projectile = DropTypes.bucket;
   public static final Item acceptedItem = DropTypes.bucket;
   public static final Item item = DropTypes.lavaBucket;
   public static final Item highFuelItem = DropTypes.lavaBucket;
   public static final Item sittingDrop = DropTypes.saddle;
   public static final Item snowball = DropTypes.snowball;
   public static final Item sprite = DropTypes.snowball;
   public static final Item LEAVES_DROP = DropTypes.snowball;
   public static final Item ITEM_4 = DropTypes.leather;
   public static final Item dropItem = DropTypes.clayBall;
   public static final Item CONTAINER_CHEST = DropTypes.reeds;
   public static final Item spriteAlt = DropTypes.slimeBall;
   public static final Item egg = DropTypes.egg;
   public static final Item replacementItem = DropTypes.fishingRod;
   public static final Item fungusDrop = DropTypes.glowstoneDust;
   public static final Item DYE = DropTypes.dye;
   public static final Item begItem = DropTypes.bone;
   public static final Item redstoneDust = DropTypes.repeater;
   public static final Item requiredItem = DropTypes.shears;
   public static final Item excludedItem = DropTypes.shears;
   public static final Item TRADE_ITEM = DropTypes.melon;
   public static final Item rawMeat = DropTypes.chicken;
   public static final Item cookedMeat = DropTypes.cookedChicken;
   public static final Item enderPearl = DropTypes.enderPearl;
   public static final Item flyingEntityDrop = DropTypes.blazeRod;
   public static final Item extraFuelItem = DropTypes.blazeRod;
   public static final Item potion = DropTypes.potion;
   public static final EnchantmentItemHandler ICON_HANDLER = (EnchantmentItemHandler)DropTypes.potion;
   public static final EnchantmentItemHandler fireItem = ICON_HANDLER;
   public static final EnchantmentItemHandler catalyst = ICON_HANDLER;
   public static final Item PLACEHOLDER = DropTypes.glassBottle;
   public static final Item rareDrop = DropTypes.spiderEye;
   public static final Item enderEye = DropTypes.eyeOfEnder;
   public static final Item splashPotion = DropTypes.eyeOfEnder;
   public static final Item experienceBottle = DropTypes.experienceBottle;
   public static final Item firstIconItem = DropTypes.emerald;
   public static final Item tamingItem = DropTypes.carrot;
   public static final Item deathDrop = DropTypes.skull;
   public static final Item seed = DropTypes.skull;
   public static final Item specialItem = DropTypes.carrotOnAStick;
   public static final Item bossDrop = DropTypes.netherStar;
   public static final Item fireworks = DropTypes.fireworks;
   public static final TaggedStackItem stackItem = DropTypes.enchantedBook;
   public static final TaggedStackItem ENTRY_ITEM = DropTypes.enchantedBook;
   public static final Item FloatingMobEntity = DropTypes.lead;
   public static final Item ITEM_8 = DropTypes.diamond;

   private Items() {
   }
}
