package unnamed;

import org.lwjgl.opengl.Display;

/**
 * The display values the options take when they are reset: applyDefaults reads them from the
 * desktop's display mode, and the getter hands them on.
 */
public final class SettingsManager {
   private static int displayRefresh;

   private SettingsManager() {
   }

   public static void applyDefaults() {
      displayRefresh = Display.getDesktopDisplayMode().getFrequency();
   }

   /**
    * The desktop's refresh rate as applyDefaults last read it; 0 before the first call.
    */
   public static int getDisplayRefresh() {
      return displayRefresh;
   }
}
