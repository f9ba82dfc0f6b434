/*
 * Keeps string settings in a key-sorted TreeMap of LooseValue entries, seeded with nine defaults,
 * and copies them to and from an NBTTagCompound. snapshot writes the text of every entry. restore
 * passes each stored key through setValue, so known keys are updated in place and unknown ones are
 * added.
 */
package unnamed;

import java.util.Iterator;
import java.util.TreeMap;

public final class SettingsStore {
   public TreeMap entries;
   private DefaultSettings defaults;
   private ShiftedLayer lookupTable;
   private ComponentHolder source;

   public final boolean hasSetting(String key) {
      return this.entries.containsKey(key);
   }

   /**
    * put replaces any existing entry with a fresh LooseValue, whereas setValue keeps the existing
    * object.
    */
   private void putEntry(String key, String value) {
      this.entries.put(key, new LooseValue(value));
   }

   public SettingsStore() {
      this.entries = new TreeMap();
      this.putEntry(CrashMessages.messages[812], ClientStrings.stringTable[355]);
      this.putEntry(Strings.values[85], ClientStrings.stringTable[355]);
      this.putEntry(CrashMessages.messages[292], ClientStrings.stringTable[356]);
      this.putEntry(ClientStrings.stringTable[815], ClientStrings.stringTable[355]);
      this.putEntry(StringConstants.stringTable[840], ClientStrings.stringTable[355]);
      this.putEntry(LiteralStrings.strings[292], ClientStrings.stringTable[355]);
      this.putEntry(StringTable4.constants[693], ClientStrings.stringTable[355]);
      this.putEntry(CrashMessages.messages[290], ClientStrings.stringTable[355]);
      this.putEntry(ClientStrings.stringTable[504], ClientStrings.stringTable[355]);
   }

   public final NBTTagCompound snapshot() {
      NBTTagCompound compound = new NBTTagCompound();
      // Keys are visited in the TreeMap's sorted order.
      Iterator iterator = this.entries.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         LooseValue value = (LooseValue)this.entries.get(key);
         compound.setString(key, value.text);
      }

      return compound;
   }

   public final void restore(NBTTagCompound compound) {
      Iterator iterator = compound.keySet().iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         this.setValue(key, compound.getString(key));
      }

   }

   public final boolean isFlagSet(String key) {
      LooseValue entry;
      // A missing key reads as false instead of failing.
      return (entry = (LooseValue)this.entries.get(key)) != null ? entry.flag : false;
   }

   public final String[] getKeys() {
      // The array comes out sorted by key; an empty map gives a zero-length array.
      return (String[])((String[])this.entries.keySet().toArray(new String[0]));
   }

   public final void setValue(String key, String value) {
      LooseValue entry;
      // Existing entries are updated through setText rather than replaced, so any held reference
      // to the entry stays current.
      if ((entry = (LooseValue)this.entries.get(key)) != null) {
         entry.setText(value);
      } else {
         this.putEntry(key, value);
      }

   }
}
