package unnamed;

// Maps each Mode constant to the case number used when switching on it.
public final class ModeSwitchMap2 {
   /**
    * Constants not listed below keep case 0.
    */
   public static int[] modeCases = new int[Mode.values().length];
   private ModeHandler handler;

   static {
      try {
         // Each entry is guarded separately so a missing constant leaves only its own slot at 0.
         modeCases[Mode.SECOND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         modeCases[Mode.FIRST.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         modeCases[Mode.THIRD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
