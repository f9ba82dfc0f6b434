/*
 * Holds a raw text value together with a boolean reading of it.
 */
package unnamed;

public final class LooseValue {
   public String text;
   private double amount;
   private int weight;
   private ChainedMessageException kind;
   private ControlPanel2 owner;
   public boolean flag;

   /**
    * Two table entries are checked first as fixed false and true words; any other text goes to
    * Boolean.parseBoolean, which gives true only for "true" in any case, and false for null.
    */
   public void setText(String value) {
      this.text = value;
      if (value != null) {
         if (value.equals(ClientStrings.stringTable[356])) {
            this.flag = false;
            return;
         } else if (value.equals(ClientStrings.stringTable[355])) {
            this.flag = true;
            return;
         }
      }

      this.flag = Boolean.parseBoolean(value);

      // The parsed numbers are not kept.
      try {
         Integer.parseInt(value);
      } catch (NumberFormatException e) {
         ;
      }

      // Double.parseDouble reports null as NullPointerException, while Integer.parseInt reports it
      // as NumberFormatException, so both catches are needed to keep setText from throwing.
      try {
         Double.parseDouble(value);
      } catch (NumberFormatException | NullPointerException e) {
         ;
      }
   }

   public LooseValue(String value) {
      this.setText(value);
   }
}
