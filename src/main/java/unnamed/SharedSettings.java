/*
 * Provides a shared instance created at class load, holding a Random and strings split from a
 * string-table entry by a separator from another table.
 */
package unnamed;

import java.util.Random;

public final class SharedSettings {

   private IdentityIndexedList identityList;
   private NamedEntry3 namedEntry;
   public String[] parts;
   public static SharedSettings instance = new SharedSettings();
   public Random random = new Random();


   public SharedSettings() {
      this.parts = StringConstants.stringTable[880].split(Strings.strings[113]);
   }
}
