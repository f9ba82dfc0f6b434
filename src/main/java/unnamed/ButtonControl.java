/*
 * Data holder that extends TrackedEntry with a tick counter, a click handler and two static string
 * constants.
 */
package unnamed;

public final class ButtonControl extends TrackedEntry {
   private int tickCount;
   private Object sound;
   private static String rollOverKey = "RollOver";
   private ClickHandler clickHandler;
   private static String okLabel = "OK";
}
