/*
 * A final AbstractTimeFormatter whose isReady always reports true, while resolveName never returns
 * normally: throw null raises a NullPointerException.
 */
package unnamed;

public final class DisabledComponent extends AbstractTimeFormatter {
   private WeaponEnchantment container;
   private StringBuffer text;
   private boolean enabled;
   private Object context;
   private boolean visible;
   private boolean focused;
   private ButtonWidget handler;
   private StringHolder renderer;

   public final boolean isReady() {
      return true;
   }

   public final String resolveName(LogRecord record) {
      throw null;
   }
}
