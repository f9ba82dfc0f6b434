/*
 * Shows the shared static double value as text, formatting it either with String.format or with an
 * English-locale DecimalFormat depending on a boolean toggle setting, with precision from an
 * integer decimal-places setting. onLayout must run first, since it creates both settings that
 * getDefaultText and getTooltip dereference. getDefaultText formats a fixed sample number by the
 * same two routes.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.Locale;
import java.util.function.BooleanSupplier;

public final class DoubleSettingWidget extends AbstractDelayedAction {

   private Setting enabledProperty;
   /**
    * Static, so every instance reads and resets the same number; onTimeout sets it back to 0.0.
    */
   public static double value;
   private Setting decimalPlaces;


   @Override
   public final String getDefaultText() {
      String formatter;
      Setting setting;
      // With the toggle on, the decimal-places value is spliced between two fixed strings to form
      // a one-argument String.format pattern, applied here to a fixed sample rather than value.
      if ((Boolean)(setting = this.enabledProperty).value) {
         setting = this.decimalPlaces;
         formatter = ClientStrings.stringTable[259] + setting.value + Strings.strings[176];
         Object[] formatArgs = new Object[]{Double.valueOf(2.780034105782015D)};
         formatter = String.format(formatter, formatArgs);
         return formatter;
      } else {

         setting = this.decimalPlaces;
         // The DecimalFormat pattern is a prefix plus decimal-places copies of one fragment joined
         // by another; at 0 places the list is empty and the pattern is the prefix alone.
         return (new DecimalFormat(StringTable5.strings[391] + String.join(Strings.strings[3], Collections.nCopies(((Integer)setting.value).intValue(), Strings.strings[498])), new DecimalFormatSymbols(Locale.ENGLISH))).format(2.780034105782015D);
      }
   }

   @Override
   public final void onLayout() {
      Setting enabledSetting = (new Setting(this, StringTable5.strings[387], StringTable5.strings[388])).setValue(Boolean.TRUE, true);
      enabledSetting.type = SettingType.BOOLEAN;
      // the format toggle is only shown while decimal places are set
      BooleanSupplier supplier = () -> {
         Setting setting;
         return ((Integer)(setting = this.decimalPlaces).value).intValue() != 0;
      };
      enabledSetting.condition = supplier;
      this.enabledProperty = enabledSetting;
      // Defaults to 1, bounded to 0..16; the lambda above reads this field only when called, so
      // assigning it afterwards works.
      Setting decimalsSetting = (new Setting(this, StringTable5.strings[389], StringTable5.strings[390])).setValue(Integer.valueOf(1), true).range(Integer.valueOf(0), Integer.valueOf(16));
      decimalsSetting.type = SettingType.BOOLEAN;
      this.decimalPlaces = decimalsSetting;
      this.setupTooltips();
   }

   @Override
   public final String getLabel() {
      return StringTable3.literals[380];
   }

   public DoubleSettingWidget() {
      super(StringTable5.strings[383], StringTable5.strings[384]);
      String s;
      s = StringTable5.strings[385];
      this.tooltip = s;
      this.setLabels(new String[]{StringTable5.strings[386]});
   }

   @Override
   public final boolean hasLabel() {
      return false;
   }

   @Override
   public final String getTooltip() {
      String tooltip;
      Setting setting;
      // The cache check takes value truncated toward zero by the int cast, e.g. 2.78 becomes 2 and
      // -2.78 becomes -2. This mod has no label (hasLabel), so it has no such check to make.
      if (this.iconBinding != null && this.evaluate(this.iconBinding, (int)value, this.leftCursor.getIntValue())) {
         return null;
      } else if (this.lastActionTime == 0L && (Boolean)(setting = this.hoverText).value) {
         return null;
      } else {
         // Reads the toggle's stored value directly, not its display condition, so a hidden toggle
         // still picks the branch.
         if ((Boolean)(setting = this.enabledProperty).value) {
            setting = this.decimalPlaces;
            tooltip = ClientStrings.stringTable[259] + setting.value + Strings.strings[176];
            Object[] formatArgs = new Object[]{Double.valueOf(value)};
            tooltip = String.format(tooltip, formatArgs);
         } else {
            setting = this.decimalPlaces;
            tooltip = (new DecimalFormat(StringTable5.strings[391] + String.join(Strings.strings[3], Collections.nCopies(((Integer)setting.value).intValue(), Strings.strings[498])), new DecimalFormatSymbols(Locale.ENGLISH))).format((double)value);
         }

         return tooltip;
      }
   }

   @Override
   public final void onTimeout() {
      value = 0.0D;
   }

   @Override
   public final ButtonPlacement getPadding() {
      return new ButtonPlacement(0, 2, 5);
   }
}
