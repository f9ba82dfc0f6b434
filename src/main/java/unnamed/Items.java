package unnamed;

/**
 * The names that mobs, blocks, recipes, renderers and screens call the shared item singletons
 * by. Each field gives the instance DropTypes holds for that item, so the items must be
 * registered before anything reads a field here. Many names stand for one item, each giving the
 * same instance as the others; the potion and the enchanted book are handed out as their own
 * item types for the callers that use their members.
 */
public final class Items {
   public static final Projectile weapon = DropTypes.bow;
   public static final Projectile bowItem = DropTypes.arrow;
   public static final Projectile lootItem = DropTypes.coal;
   public static final Projectile midFuelItem = DropTypes.coal;
   public static final Projectile secondIconItem = DropTypes.diamond;
   public static final Projectile thirdIconItem = DropTypes.goldIngot;
   public static final Projectile ITEM_6 = DropTypes.goldIngot;
   public static final Projectile fourthIconItem = DropTypes.ironIngot;
   public static final Projectile ITEM_5 = DropTypes.ironIngot;
   public static final Projectile meleeWeapon = DropTypes.stoneSword;
   public static final Projectile lowFuelItem = DropTypes.stick;
   public static final Projectile strikeWeapon = DropTypes.goldenSword;
   public static final Projectile feather = DropTypes.feather;
   public static final Projectile stabilizer = DropTypes.gunpowder;
   public static final Projectile mushroomDefault = DropTypes.wheatSeeds;
   public static final Projectile ERROR = DropTypes.wheat;
   /** The empty slot icons of the four armor slots, by slot from the head down. */
   public static final ArmorItem ITEM_0 = (ArmorItem)DropTypes.diamondHelmet;
   public static final ArmorItem ITEM_1 = (ArmorItem)DropTypes.diamondChestplate;
   public static final ArmorItem ITEM_2 = (ArmorItem)DropTypes.diamondLeggings;
   public static final ArmorItem ITEM_3 = (ArmorItem)DropTypes.diamondBoots;
   public static final Projectile NOTHING = DropTypes.flint;
   public static final Projectile chanceDrop = DropTypes.cookedPorkchop;
   public static final Projectile BASE_ITEM = DropTypes.apple;
   public static final Projectile emptyItem = DropTypes.bucket;
   public static final Projectile projectile = DropTypes.bucket;
   public static final Projectile acceptedItem = DropTypes.bucket;
   public static final Projectile item = DropTypes.lavaBucket;
   public static final Projectile highFuelItem = DropTypes.lavaBucket;
   public static final Projectile sittingDrop = DropTypes.saddle;
   public static final Projectile snowball = DropTypes.snowball;
   public static final Projectile sprite = DropTypes.snowball;
   public static final Projectile LEAVES_DROP = DropTypes.snowball;
   public static final Projectile ITEM_4 = DropTypes.leather;
   public static final Projectile dropItem = DropTypes.clayBall;
   public static final Projectile CONTAINER_CHEST = DropTypes.reeds;
   public static final Projectile spriteAlt = DropTypes.slimeBall;
   public static final Projectile egg = DropTypes.egg;
   public static final Projectile replacementItem = DropTypes.fishingRod;
   public static final Projectile fungusDrop = DropTypes.glowstoneDust;
   public static final Projectile DYE = DropTypes.dye;
   public static final Projectile begItem = DropTypes.bone;
   public static final Projectile redstoneDust = DropTypes.repeater;
   public static final Projectile requiredItem = DropTypes.shears;
   public static final Projectile excludedItem = DropTypes.shears;
   public static final Projectile TRADE_ITEM = DropTypes.melon;
   public static final Projectile rawMeat = DropTypes.chicken;
   public static final Projectile cookedMeat = DropTypes.cookedChicken;
   public static final Projectile enderPearl = DropTypes.enderPearl;
   public static final Projectile flyingEntityDrop = DropTypes.blazeRod;
   public static final Projectile extraFuelItem = DropTypes.blazeRod;
   public static final Projectile potion = DropTypes.potion;
   public static final EnchantmentItemHandler ICON_HANDLER = (EnchantmentItemHandler)DropTypes.potion;
   public static final EnchantmentItemHandler fireItem = ICON_HANDLER;
   public static final EnchantmentItemHandler catalyst = ICON_HANDLER;
   public static final Projectile PLACEHOLDER = DropTypes.glassBottle;
   public static final Projectile rareDrop = DropTypes.spiderEye;
   public static final Projectile enderEye = DropTypes.eyeOfEnder;
   public static final Projectile splashPotion = DropTypes.eyeOfEnder;
   public static final Projectile experienceBottle = DropTypes.experienceBottle;
   public static final Projectile firstIconItem = DropTypes.emerald;
   public static final Projectile tamingItem = DropTypes.carrot;
   public static final Projectile deathDrop = DropTypes.skull;
   public static final Projectile seed = DropTypes.skull;
   public static final Projectile specialItem = DropTypes.carrotOnAStick;
   public static final Projectile bossDrop = DropTypes.netherStar;
   public static final Projectile fireworks = DropTypes.fireworks;
   public static final TaggedStackItem stackItem = DropTypes.enchantedBook;
   public static final TaggedStackItem ENTRY_ITEM = DropTypes.enchantedBook;
   public static final Projectile FloatingMobEntity = DropTypes.lead;
   public static final Projectile ITEM_8 = DropTypes.diamond;

   private Items() {
   }
}
