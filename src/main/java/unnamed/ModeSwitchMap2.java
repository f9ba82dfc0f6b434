package unnamed;

// Maps each BaseNoiseSampler constant to the case number used when switching on it.
public final class ModeSwitchMap2 {
   /**
    * Constants not listed below keep case 0.
    */
   public static int[] modeCases = new int[BaseNoiseSampler.values().length];
   private Object handler;

   static {
      try {
         // Each entry is guarded separately so a missing constant leaves only its own slot at 0.
         modeCases[BaseNoiseSampler.SECONDARY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         modeCases[BaseNoiseSampler.PRIMARY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         modeCases[BaseNoiseSampler.TERTIARY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
