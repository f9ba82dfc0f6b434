/*
 * Builds tooltip text for a settings button. getLabels reads the callback's highlighted label and
 * display string, splits the display string into separate prefixed, wrapped lines, and adds up to
 * three lines that appear only while advancedTooltips is on. It passes the collected list to
 * expandEntries, which wraps each entry to lineWidth with the font renderer and flattens the
 * pieces into one array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Object lines for a WeightedEntry whose callback is not a SettingsGroup; every other button gets
 * null.
 */
public final class ArgumentExpander extends TooltipLineProvider {
   private Object tokenizer;
   private TimestampCache quoteHandler;
   private Object envResolver;

   // Wraps every non-empty label to the given width and flattens the result.
   private static String[] expandEntries(int lineWidth, List<String> labels) {
      // The renderer is looked up on every call, so wrapping follows whatever renderer the context
      // holds at that moment.
      FontRenderer fontRenderer = Config.getContext().fontRenderer;
      List<String> expanded = new ArrayList<>();

      for (int i = 0; i < labels.size(); i++) {
         String label = labels.get(i);
         // Null and empty labels are skipped without adding a line; for labels ["A", "", null],
         // only the wrapped pieces of "A" come out.
         if (label != null && label.length() > 0) {
            List<String> split = fontRenderer.listFormattedStringToWidth(label, lineWidth);

            for (String s : split) {
               expanded.add(s);
            }
         }
      }

      // The pieces keep the label order, and each label's wrapped lines stay together in sequence.
      return expanded.toArray(new String[expanded.size()]);
   }

   @Override
   public final String[] getLabels(ButtonWidget2 button, int lineWidth) {
      if (!(button instanceof WeightedEntry)) {
         return null;
      } else {
         WeightedEntry entry = (WeightedEntry)button;
         OptionSetting callback = entry.callback;
         if (!(callback instanceof SettingsGroup)) {
            String displayLabel = callback.getHighlightedLabel();
            String userString = callback.buildDisplayString();
            // Normalizing and then trimming means a display string made only of whitespace counts
            // as empty and adds no lines.
            userString = Config.normalize(userString);
            userString = userString.trim();
            String[] splitUserString;
            if (userString.length() <= 0) {
               splitUserString = new String[0];
            } else {
               // Separators are normalized before the split so that each part becomes its own
               // line; each part is then trimmed, prefixed and wrapped.
               userString = StringUtils2.normalizeSeparators(userString, StringTable3.literals[641]);
               splitUserString = userString.split(StringTable.entries[576]);

               for (int i = 0; i < splitUserString.length; i++) {
                  splitUserString[i] = LiteralStrings.strings[654] + splitUserString[i].trim();
                  splitUserString[i] = StringUtils2.wrapWith(splitUserString[i], StringTable2.entries[203]);
               }
            }

            GameOptions gameSettings = Config.getGameOptions();
            // Each of the three optional lines stays null unless its condition holds, and null
            // lines are left out when the list is built.
            String defaultLoc = null;
            // The three optional lines appear only while advancedTooltips is set; this one also needs
            // the shown label to differ from callback.label.
            if (!displayLabel.equals(callback.label) && gameSettings.advancedTooltips) {
               defaultLoc = StringTable.entries[572] + LanguageLoader.translate(StringTable.entries[573]) + StringTable2.entries[270] + callback.label;
            }

            String extraValuesText = null;
            if (callback.extraValues != null && gameSettings.advancedTooltips) {
               extraValuesText = StringTable.entries[572] + LanguageLoader.translate(StringTable.entries[574]) + StringTable2.entries[270] + Config.joinArray(callback.extraValues);
            }

            String defaultSetting = null;
            if (callback.defaultValue != null && gameSettings.advancedTooltips) {
               String defaultValue;
               // A disabled callback shows translated text here instead of its formatted default
               // value.
               if (callback.enabled) {
                  defaultValue = callback.formatLabel(callback.defaultValue);
               } else {
                  defaultValue = LanguageLoader.translate(StringTable.entries[575]);
               }

               defaultSetting = StringTable.entries[572] + LanguageLoader.getLanguageName() + StringTable2.entries[270] + defaultValue;
            }

            List<String> stringArray = new ArrayList<>();
            // The highlighted label always comes first, followed by the display-string lines and
            // then any optional lines in this order.
            stringArray.add(displayLabel);
            stringArray.addAll(Arrays.asList(splitUserString));
            if (defaultLoc != null) {
               stringArray.add(defaultLoc);
            }

            if (extraValuesText != null) {
               stringArray.add(extraValuesText);
            }

            if (defaultSetting != null) {
               stringArray.add(defaultSetting);
            }

            return expandEntries(lineWidth, stringArray);
         } else {
            return null;
         }
      }
   }
}
