package unnamed;

/**
 * The items of the chamber chests' loot table, by number. Each field gives the instance
 * DropTypes holds.
 */
public final class PyramidChestItems {
   public static final Item item1 = DropTypes.diamond;
   public static final Item item2 = DropTypes.ironIngot;
   public static final Item item3 = DropTypes.goldIngot;
   public static final Item item4 = DropTypes.emerald;
   public static final Item item5 = DropTypes.bone;
   public static final Item item6 = DropTypes.rottenFlesh;
   public static final Item item7 = DropTypes.saddle;
   public static final Item item8 = DropTypes.ironHorseArmor;
   public static final Item item9 = DropTypes.goldenHorseArmor;
   public static final Item item10 = DropTypes.diamondHorseArmor;

   private PyramidChestItems() {
   }
}
