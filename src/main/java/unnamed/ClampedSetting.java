/*
 * Numeric setting that fixes an inclusive range when it is built and rejects a starting value
 * outside that range; clamp then pins any later value into the range.
 */
package unnamed;

public final class ClampedSetting extends NamedScalar {
   private double minValue;
   public String displayName;
   private double maxValue;
   private PropertyConfig converter;

   public ClampedSetting(String name, double value, double min, double max) {
      super(name, value);
      this.minValue = min;
      this.maxValue = max;
      // The inverted-range check comes before either bound test; for example min 0, max 10, value
      // 12 fails only the last check.
      if(min > max) {
         throw new IllegalArgumentException(StringTable2.table[274]);
      } else if(value < min) {
         throw new IllegalArgumentException(StringTable2.table[275]);
      } else if(value > max) {
         throw new IllegalArgumentException(StringTable2.table[276]);
      }
   }

   /**
    * With range 0..10, -3 becomes 0, 12 becomes 10 and 5 is returned unchanged.
    */
   public final double clamp(double value) {
      if(value < this.minValue) {
         value = this.minValue;
      }

      if(value > this.maxValue) {
         value = this.maxValue;
      }

      return value;
   }
}
