/*
 * Orders PropertyConfig entries by descending priority, then baseDir, then configName, so
 * higher-priority configs sort first.
 */
package unnamed;

public final class EntryComparator {
   private ChunkPair pair;
   private EnumOrdinalMap ordinalMap;

   public final int compare(Object var1, Object var2) {
      PropertyConfig var3 = (PropertyConfig)var1;
      PropertyConfig var4 = (PropertyConfig)var2;
      if(var3.priority != var4.priority) {
         // Reversed subtraction puts higher priority first: priorities 5 and 2 give 2 - 5 = -3.
         return var4.priority - var3.priority;
      } else if(!Config.equalsNullSafe((Object)var3.baseDir, (Object)var4.baseDir)) {
         return var3.baseDir.compareTo(var4.baseDir);
      } else {
         return var3.configName.compareTo(var4.configName);
      }
   }
}
