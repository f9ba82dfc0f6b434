package unnamed;

/**
 * The items the fishing hook's catch tables and its rod check call by number. Each field gives
 * the instance DropTypes holds for that item, so the items must be registered first.
 */
public final class FishingCatchItems {
   public static final Item item0 = DropTypes.leatherBoots;
   public static final Item item1 = DropTypes.leather;
   public static final Item item2 = DropTypes.bone;
   public static final Item item3 = DropTypes.potion;
   public static final Item item4 = DropTypes.string;
   public static final Item item5 = DropTypes.fishingRod;
   public static final Item item6 = DropTypes.bowl;
   public static final Item item7 = DropTypes.stick;
   public static final Item item8 = DropTypes.dye;
   public static final Item item10 = DropTypes.rottenFlesh;
   public static final Item item11 = DropTypes.nameTag;
   public static final Item item12 = DropTypes.saddle;
   public static final Item item13 = DropTypes.bow;
   public static final Item item15 = DropTypes.book;
   public static final Item item16 = DropTypes.fish;

   private FishingCatchItems() {
   }
}
