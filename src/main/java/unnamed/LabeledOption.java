/*
 * Pairs an arbitrary value with a display label, and toString returns only the label.
 */
package unnamed;

public final class LabeledOption {
   private Object source;
   private OptionGroup group;
   public Object value;
   private LabeledOption handler;
   public String label;

   @Override
   public final String toString() {
      return this.label;
   }

   public LabeledOption(Object value, String label) {
      this.value = value;
      this.label = label;
   }
}
