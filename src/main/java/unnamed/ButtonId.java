package unnamed;

import java.util.Locale;

/**
 * The eight option buttons beside the list of OptionsScreen9, in column order. A button's id is its
 * ordinal, and frontLeg is the key its label is translated from.
 */
public enum ButtonId {
   OPTION_1,
   OPTION_2,
   OPTION_3,
   OPTION_4,
   OPTION_5,
   OPTION_6,
   OPTION_7,
   OPTION_8;

   /** Placeholder translation key built from the constant's name. */
   public final String frontLeg;

   private ButtonId() {
      this.frontLeg = "buttonid." + this.name().toLowerCase(Locale.ROOT);
   }
}
