package unnamed;

/**
 * The kinds of fish, told apart by the fish item's damage value; only some of them can be cooked.
 */
public enum FishType {
   COMMON(0, true),
   RIVER(1, true),
   TROPICAL(2, false),
   POISONOUS(3, false);

   public final int metadata;
   public final boolean cookable;

   private FishType(int metadata, boolean cookable) {
      this.metadata = metadata;
      this.cookable = cookable;
   }

   public static FishType[] getTypes() {
      return values();
   }
}
