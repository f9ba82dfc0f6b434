package unnamed;

/**
 * The items the fishing hook's catch tables and its rod check call by number. Each field gives
 * the instance DropTypes holds for that item, so the items must be registered first.
 */
public final class FishingCatchItems {
   public static final Projectile item0 = DropTypes.leatherBoots;
   public static final Projectile item1 = DropTypes.leather;
   public static final Projectile item2 = DropTypes.bone;
   public static final Projectile item3 = DropTypes.potion;
   public static final Projectile item4 = DropTypes.string;
   public static final Projectile item5 = DropTypes.fishingRod;
   public static final Projectile item6 = DropTypes.bowl;
   public static final Projectile item7 = DropTypes.stick;
   public static final Projectile item8 = DropTypes.dye;
   public static final Projectile item10 = DropTypes.rottenFlesh;
   public static final Projectile item11 = DropTypes.nameTag;
   public static final Projectile item12 = DropTypes.saddle;
   public static final Projectile item13 = DropTypes.bow;
   public static final Projectile item15 = DropTypes.book;
   public static final Projectile item16 = DropTypes.fish;

   private FishingCatchItems() {
   }
}
