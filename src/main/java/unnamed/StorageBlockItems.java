package unnamed;

/**
 * The items that the storage-block recipes pack nine of into a block, by number, and the nugget
 * nine of which make the first of them. Each field gives the instance DropTypes holds.
 */
public final class StorageBlockItems {
   public static final Item item1 = DropTypes.goldIngot;
   public static final Item item2 = DropTypes.ironIngot;
   public static final Item item3 = DropTypes.diamond;
   public static final Item item4 = DropTypes.emerald;
   public static final Item item5 = DropTypes.dye;
   public static final Item item6 = DropTypes.redstone;
   public static final Item item7 = DropTypes.coal;
   public static final Item item8 = DropTypes.wheat;
   public static final Item item9 = DropTypes.goldNugget;

   private StorageBlockItems() {
   }
}
