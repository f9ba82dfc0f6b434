package unnamed;

/**
 * What the boss bar shows: the name and health share of the last boss drawn, how many ticks the
 * bar still counts as shown, and whether that boss asked for the sky tint, which the renderer
 * takes and clears each tick.
 */
public final class BossStatus {
   public static String bossName;
   public static float healthScale;
   public static int displayTicks;
   public static boolean tintRequested;

   private BossStatus() {
   }

   /**
    * Called each time a boss is drawn.
    */
   public static void configure(LivingEntity boss, boolean tint) {
      healthScale = boss.getHealth() / boss.getMaxHealth();
      displayTicks = 100;
      bossName = boss.getName();
      tintRequested = tint;
   }
}
