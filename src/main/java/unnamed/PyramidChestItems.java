package unnamed;

/**
 * The items of the chamber chests' loot table, by number. Each field gives the instance
 * DropTypes holds.
 */
public final class PyramidChestItems {
   public static final Projectile item1 = DropTypes.diamond;
   public static final Projectile item2 = DropTypes.ironIngot;
   public static final Projectile item3 = DropTypes.goldIngot;
   public static final Projectile item4 = DropTypes.emerald;
   public static final Projectile item5 = DropTypes.bone;
   public static final Projectile item6 = DropTypes.rottenFlesh;
   public static final Projectile item7 = DropTypes.saddle;
   public static final Projectile item8 = DropTypes.ironHorseArmor;
   public static final Projectile item9 = DropTypes.goldenHorseArmor;
   public static final Projectile item10 = DropTypes.diamondHorseArmor;

   private PyramidChestItems() {
   }
}
