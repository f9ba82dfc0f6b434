/*
 * Keeps a shared static list of labelled option entries, found by a linear scan on exact label
 * equality.
 */
package unnamed;

import java.util.ArrayList;

public final class OptionRegistry {

   private ObjectResourceLoader parent;
   public static ArrayList<OptionEntry> entries = new ArrayList<>();

   public static OptionEntry findEntry(String label) {
      for(OptionEntry entry : entries) {
         if(entry.label.equals(label)) {
            return entry;
         }
      }
      // Null means no entry has this label, and setEnabled relies on this to decide whether to add
      // one.
      return null;
   }

   public static void setEnabled(String label, boolean enabled) {
      OptionEntry option = findEntry(label);
      if (option != null) {
         option.required = enabled;
      } else {
         ArrayList<OptionEntry> entries = OptionRegistry.entries;
         entries.add(new OptionEntry(label, false));
      }
   }
}
