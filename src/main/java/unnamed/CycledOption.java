/*
 * Keeps a named option whose current value is one of a fixed list of strings, each with a label at
 * the same position. next cycles the index, reset restores the default, and select matches a
 * string. loadFrom resets first and then selects the property stored under the key, so a missing
 * key leaves the default.
 */
package unnamed;

import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;

public class CycledOption {
   private String key = null;
   private String[] values = null;
   private String[] labels = null;
   public int index = 0;
   private String description;
   private int[] ids;
   private int defaultIndex = 0;
   private ErrorCodeException4 listener;

   public CycledOption(String key, String[] values, String description, String[] labels, int defaultIndex) {
      this.key = key;
      this.values = values;
      this.labels = labels;
      this.defaultIndex = defaultIndex;
      // Labels must pair one-to-one with values, and the default must be a valid index; e.g. a
      // default of 3 with 3 values throws.
      if(values.length != labels.length) {
         throw new IllegalArgumentException(ClientStringTable.strings[64] + values.length + StringTable2.strings[774] + labels.length);
      } else if(defaultIndex >= 0 && defaultIndex < values.length) {
         this.index = defaultIndex;
      } else {
         throw new IllegalArgumentException(ClientStringTable.strings[65] + defaultIndex);
      }
   }

   public final void next() {
      ++this.index;
      // With 3 values, index 2 steps to 3 and wraps to 0; the negative check also catches int
      // overflow of the increment.
      if(this.index < 0 || this.index >= this.values.length) {
         this.index = 0;
      }

   }

   public final boolean loadFrom(Properties properties) {
      this.reset();
      String property;
      return (property = properties.getProperty(this.key)) == null ? false : this.select(property);
   }

   public String getLabel() {
      return this.labels[this.index];
   }

   public final void reset() {
      this.index = this.defaultIndex;
   }

   @Override
   public String toString() {
      return StringTable2.strings[3] + this.key + StringTable3.literals[759] + this.getValue() + ClientStringTable.strings[66] + Config.joinArray((Object[])this.values) + ClientStringTable.strings[67] + this.index;
   }

   public boolean select(String value) {
      if(value == null) {
         this.index = this.defaultIndex;
         return false;
      } else {
         // indexOf gives -1 when no value equals the string, which fails the range check below and
         // restores the default.
         this.index = ArrayUtils.indexOf(this.values, value);
         if(this.index >= 0 && this.index < this.values.length) {
            return true;
         } else {
            this.index = this.defaultIndex;
            return false;
         }
      }
   }

   public final String getValue() {
      return this.values[this.index];
   }
}
