package unnamed;

/**
 * A theme switch for the mod menu: while alternate is active, buttons use the alternate colours.
 */
public final class ThemeSettings {
   public static final ThemeSettings alternate = new ThemeSettings();
   private boolean active;

   public final boolean isActive() {
      return this.active;
   }

   public final void setActive(boolean active) {
      this.active = active;
   }
}
