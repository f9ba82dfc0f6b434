package unnamed;

/**
 * The items that the storage-block recipes pack nine of into a block, by number, and the nugget
 * nine of which make the first of them. Each field gives the instance DropTypes holds.
 */
public final class StorageBlockItems {
   public static final Projectile item1 = DropTypes.goldIngot;
   public static final Projectile item2 = DropTypes.ironIngot;
   public static final Projectile item3 = DropTypes.diamond;
   public static final Projectile item4 = DropTypes.emerald;
   public static final Projectile item5 = DropTypes.dye;
   public static final Projectile item6 = DropTypes.redstone;
   public static final Projectile item7 = DropTypes.coal;
   public static final Projectile item8 = DropTypes.wheat;
   public static final Projectile item9 = DropTypes.goldNugget;

   private StorageBlockItems() {
   }
}
