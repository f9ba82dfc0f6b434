/*
 * Keeps labelled message lists in maps keyed by a string that must match the label of a registered
 * entry. appendToLog records each message twice: as a title-prefixed line in a buffer list and as
 * a timestamped, user-tagged line in the archive. archive moves a whole source list into the
 * archive and drops it from the source map. Lists are created lazily on first use.
 */
package unnamed;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class MessageLog {

   public DateTimeFormatter timestampFormat;
   public Map<String, CooldownLabel> entries = new HashMap<String, CooldownLabel>();
   public Map<String, NameValuePair2> pendingEntries = new HashMap<String, NameValuePair2>();
   public Map<String, List<String>> sourceLists;
   private Map<String, List<String>> bufferedLists;
   public Map<String, List<String>> archivedLists;
   private ValueHolder4 cache;
   private ChannelState channelState;
   private TypedItemEntry itemEntry;


   public final void appendToLog(String key, String message) {
      // Messages for keys with no matching entry are dropped, and no list is created for them.
      CooldownLabel entry = this.findEntry(key);
      if(entry != null) {
         if(!this.bufferedLists.containsKey(key)) {
            this.bufferedLists.put(key, new ArrayList<String>());
         }

         this.bufferedLists.get(key).add(entry.title + StringTable2.strings[270] + message);
         // The current profile name of the DisplayWindow instance tags each archived line.
         String timestamp = Action2.timePrefix + LocalDateTime.now().format(this.timestampFormat);
         DisplayWindow window = DisplayWindow.getInstance();
         String user = Action2.userPrefix + window.profile.name + Action2.userSuffix;
         this.addToArchive(key, timestamp + StringTable2.strings[113] + user + StringTable2.strings[270] + message);
      }

   }

   public final void archive(String key) {
      if(this.sourceLists.containsKey(key)) {
         List<String> lines = this.sourceLists.get(key);
         if(!this.archivedLists.containsKey(key)) {
            this.archivedLists.put(key, new ArrayList<String>());
         }

         this.archivedLists.get(key).addAll(lines);
         // Removing after copying means a second archive call for the same key does nothing until
         // the source list is filled again.
         this.sourceLists.remove(key);
      }

   }

   private void addToArchive(String key, String line) {
      // The entry is checked again here, so appendToLog searches the entries twice per message.
      if(this.findEntry(key) != null) {
         if(!this.archivedLists.containsKey(key)) {
            this.archivedLists.put(key, new ArrayList<String>());
         }

         this.archivedLists.get(key).add(line);
      }

   }

   /**
    * Scans each entry's label, not the map key; with duplicate labels the first one in HashMap
    * iteration order wins, and that order is unspecified.
    */
   public final CooldownLabel findEntry(String label) {
      Iterator<CooldownLabel> iterator = this.entries.values().iterator();
      while(iterator.hasNext()) {
         CooldownLabel entry = iterator.next();
         if(entry.label.equals(label)) {
            return entry;
         }
      }

      return null;
   }

   public MessageLog() {
      this.sourceLists = new HashMap<String, List<String>>();
      this.bufferedLists = new HashMap<String, List<String>>();
      this.archivedLists = new HashMap<String, List<String>>();
      this.timestampFormat = DateTimeFormatter.ofPattern(LiteralStrings.strings[80]);
   }
}
