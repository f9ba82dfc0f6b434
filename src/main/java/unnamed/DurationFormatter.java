/*
 * Divides the value by 100 and formats it either in thousands, as a plain decimal, or raw, each
 * with its own suffix.
 */
package unnamed;

public final class DurationFormatter implements NameLookup {
   @Override
   public final String getName(int value) {
      double scaled;
      double thousands;
      // For example, 75000 gives 750 and 0.75, so the thousands form is used; 40 gives 0.4 and
      // falls through to the raw value.
      if((thousands = (scaled = value / 100.0D) / 1000.0D) > 0.5D) {
         return CacheEntry.getDecimalFormat().format(thousands) + StringTable.strings[647];
      } else {
         return scaled > 0.5D?CacheEntry.getDecimalFormat().format(scaled) + StringTable.strings[648]:value + StringTable.strings[649];
      }
   }
}
