package unnamed;

/**
 * The world difficulty levels; id is the value saved and sent for each.
 */
public enum Difficulty {
   PEACEFUL(0),
   EASY(1),
   NORMAL(2),
   HARD(3);

   private static final Difficulty[] byId = new Difficulty[values().length];
   public final int id;

   private Difficulty(int id) {
      this.id = id;
   }

   /**
    * The level with the given id; ids outside 0 to 3 wrap around.
    */
   public static Difficulty fromId(int id) {
      return byId[Math.floorMod(id, byId.length)];
   }

   static {
      for(Difficulty difficulty : values()) {
         byId[difficulty.id] = difficulty;
      }
   }
}
