package unnamed;

public final class LabeledOption {
   private OptionSource source;
   private OptionGroup group;
   public OptionValue value;
   private OptionHandler handler;
   public String label;

   @Override
   public final String toString() {
      return this.label;
   }

   public LabeledOption(OptionValue value, String label) {
      this.value = value;
      this.label = label;
   }
}
