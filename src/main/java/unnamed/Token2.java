/*
 * Holds an integer code with an optional array of int values; toString prints the code followed by
 * the joined values.
 */
package unnamed;

public final class Token2 {
   public int code = -1;
   private Object kind;
   private ClassRegistry parts;
   public int[] values = null;

   public Token2(int code, int[] values) {
      this.code = code;
      this.values = values;
   }

   @Override
   public final String toString() {
      StringBuilder builder;
      (builder = new StringBuilder()).append(StringTable2.constants[3] + this.code + StringTable2.constants[653] + Config.joinIntArray(this.values));
      return builder.toString();
   }

   public Token2(int code) {
      this.code = code;
   }

   public Token2(int code, int value) {
      this.code = code;
      // values stays null unless the single value lies from 0 to 15 inclusive.
      if (value >= 0 && value <= 15) {
         this.values = new int[]{value};
      }

   }
}
