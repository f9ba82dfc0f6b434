/*
 * Holds a text label that starts as a string table entry. setLabel refuses null with an
 * IllegalArgumentException, so only non-null values can replace the label.
 */
package unnamed;

public final class StatusLabelWidget extends TranslationMap implements StatusSource {
   private Setting setting;
   private String label;
   private SliderButton4 slider;

   public StatusLabelWidget() {
      this.label = StringTable3.literals[677];
   }

   @Override
   public final void setLabel(String value) {
      if(value == null) {
         throw new IllegalArgumentException(StringTable4.constants[346]);
      }
      this.label = value;
   }

   @Override
   public final String getLabel() {
      return this.label;
   }
}
