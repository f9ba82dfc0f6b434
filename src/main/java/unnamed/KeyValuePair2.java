/*
 * Holds two strings and joins first and second in toString with a fixed separator from the string
 * table.
 */
package unnamed;

public final class KeyValuePair2 {

   public String second;
   private Cell separatorCache;
   public String first;


   public final String toString() {
      return (new StringBuffer()).append(this.first).append(StringTable3.literals[759]).append(this.second).toString();
   }
}
