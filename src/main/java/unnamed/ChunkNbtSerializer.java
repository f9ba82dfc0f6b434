/*
 * Writes a Scoreboard's entries, counters, display slots and widgets into a compound tag and reads
 * them back. renderContent fills four sections through the collect and dump helpers, then
 * writeSlots. prepare reads them back in a fixed order: entries first, because counters and slots
 * find their entries by name, then counters, slots and widgets. A tag given to prepare while no
 * Scoreboard is attached is kept in pendingData and replayed by setStorage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Saves and restores the state of a Scoreboard. Bindings, counters, the three slots and the
 * widgets each go under their own key of the tag.
 */
public class ChunkNbtSerializer extends AbstractRenderBase {
   private Object client;
   private static Logger logger = LogManager.getLogger();
   private ReadOnlyMap cache;
   /**
    * Tag received by prepare while storage was null. It is never reset, so every later setStorage
    * call replays it.
    */
   private NBTTagCompound pendingData;
   private Scoreboard storage;

   @Override
   public final void renderContent(NBTTagCompound tag) {
      // With no storage, only a warning is logged and the tag gains no keys.
      if(this.storage == null) {
         logger.warn(StringTable4.constants[856]);
      } else {
         tag.put(StringTable4.constants[844], this.collectEntries());
         tag.put(StringTable4.constants[845], this.collectCounters());
         tag.put(StringTable4.constants[847], this.dumpWidgetState());
         // Slots are written last, and they may add no key at all when every slot is empty.
         this.writeSlots(tag);
      }
   }

   private ListTag dumpWidgetState() {
      ListTag tagsList = new ListTag();
      for(Widget widget : this.storage.getNodes()) {
         NBTTagCompound tag = new NBTTagCompound();
         tag.setString(StringTable2.constants[920], widget.label);
         tag.setString(StringTable4.constants[848], widget.value);
         tag.setString(StringTable4.constants[849], widget.prefix);
         tag.setString(StringTable4.constants[850], widget.suffix);
         tag.setBoolean(StringTable4.constants[851], widget.enabled);
         tag.setBoolean(StringTable4.constants[852], widget.visible);
         ListTag listaliases = new ListTag();
         // Each name in changeListeners becomes a string tag in a list, which applyPending
         // registers again as an alias of this widget's label.
         for(String name : (Set<String>) widget.changeListeners) {
            listaliases.addTag(new StringTag2(name));
         }

         tag.put(StringTable3.literals[1019], listaliases);
         tagsList.addTag(tag);
      }

      return tagsList;
   }

   private void applyPending(ListTag list) {
      for(int i = 0; i < list.size(); ++i) {
         NBTTagCompound widgetData = list.getCompound(i);
         Widget widget = this.storage.createNode(widgetData.getString(StringTable2.constants[920]));
         widget.setValue(widgetData.getString(StringTable4.constants[848]));
         widget.setPrefix(widgetData.getString(StringTable4.constants[849]));
         widget.setSuffix(widgetData.getString(StringTable4.constants[850]));
         // The enabled and visible flags are applied only when their keys exist with type 99, so a
         // tag without them leaves the widget's own settings in place.
         if(widgetData.hasKeyOfType(StringTable4.constants[851], 99)) {
            widget.setEnabled(widgetData.getBoolean(StringTable4.constants[851]));
         }

         if(widgetData.hasKeyOfType(StringTable4.constants[852], 99)) {
            widget.setVisible(widgetData.getBoolean(StringTable4.constants[852]));
         }

         // Element type 8 matches the string tags that dumpWidgetState wrote into this list.
         ListTag aliases = widgetData.getList(StringTable3.literals[1019], 8);

         for(int j = 0; j < aliases.size(); ++j) {
            this.storage.addAlias(aliases.getString(j), widget.label);
         }
      }
   }

   private void applyEntries(ListTag list) {
      for(int i = 0; i < list.size(); ++i) {
         NBTTagCompound widgetData = list.getCompound(i);
         // The direction is looked up by the name that collectEntries stored, so saved names must
         // stay keys of bindingsByName.
         ScoreCriterion dir = (ScoreCriterion)ScoreCriterion.bindingsByName.get(widgetData.getString(StringTable4.constants[854]));
         ScoreObjective entry = this.storage.createEntry(
            widgetData.getString(StringTable2.constants[920]), dir
         );
         entry.setTitle(widgetData.getString(StringTable4.constants[848]));
      }
   }

   private void setStorageEntries(ListTag list) {
      for(int i = 0; i < list.size(); ++i) {
         NBTTagCompound widgetData = list.getCompound(i);
         // The entry is found by the name that collectCounters stored, so this only resolves after
         // applyEntries has recreated the entries.
         ScoreObjective binding = this.storage.getEntry(widgetData.getString(StringTable4.constants[855]));
         BoundedCounter counter = this.storage.getOrCreateBinding(widgetData.getString(StringTable2.constants[920]), binding);
         counter.setValue(widgetData.getInt(StringTable.constants[302]));
      }
   }

   private ListTag collectEntries() {
      ListTag list = new ListTag();

      for(ScoreObjective entry : this.storage.getEntries()) {
         NBTTagCompound data = new NBTTagCompound();
         data.setString(StringTable2.constants[920], entry.displayName);
         // applyEntries reads this string back as a key into ScoreCriterion.bindingsByName, so it has
         // to match a name in that map.
         data.setString(StringTable4.constants[854], entry.direction.getName());
         data.setString(StringTable4.constants[848], entry.title);
         list.addTag(data);
      }

      return list;
   }

   private ListTag collectCounters() {
      ListTag list = new ListTag();
      // categories holds one map of counters per key. They are flattened into a single list,
      // and each counter records its entry's name so its binding can be found again on load.
      Collection tables = this.storage.categories.values();
      // Counters from all category maps are gathered into one list before any is written.
      ArrayList counters = new ArrayList<>();
      for(Map table : (Collection<Map>) tables) {
         counters.addAll(table.values());
      }

      for(BoundedCounter counter : (ArrayList<BoundedCounter>) counters) {
         NBTTagCompound data = new NBTTagCompound();
         data.setString(StringTable2.constants[920], counter.label);
         data.setString(StringTable4.constants[855], counter.source.displayName);
         data.setInteger(StringTable.constants[302], counter.value);
         list.addTag(data);
      }

      return list;
   }

   private void writeSlots(NBTTagCompound tag) {
      NBTTagCompound slotsTag = new NBTTagCompound();
      boolean hasSlots = false;

      // Each slot key is the prefix at constants[853] followed by the index, so slot 2 is stored
      // under that prefix plus "2". Empty slots write no key.
      for(int slot = 0; slot < 3; ++slot) {
         ScoreObjective entry = this.storage.slots[slot];
         if(entry != null) {
            slotsTag.setString(StringTable4.constants[853] + slot, entry.displayName);
            hasSlots = true;
         }
      }

      // The slots compound is added only when at least one slot is set, which is why prepare
      // checks for its key before reading.
      if(hasSlots) {
         tag.put(StringTable4.constants[846], slotsTag);
      }
   }

   private void readSlots(NBTTagCompound tag) {
      for(int slot = 0; slot < 3; ++slot) {
         // Slots with no key in the tag are left as they are, not cleared.
         if(tag.hasKeyOfType(StringTable4.constants[853] + slot, 8)) {
            String name = tag.getString(StringTable4.constants[853] + slot);
            ScoreObjective entry = this.storage.getEntry(name);
            this.storage.setSlot(slot, entry);
         }
      }
   }

   @Override
   public final void prepare(NBTTagCompound tag) {
      if(this.storage == null) {
         // Kept until a storage is attached, then applied by setStorage
         this.pendingData = tag;
      } else {
         // Entries must be created before counters and slots, because both look entries up by name
         // through getEntry.
         this.applyEntries(tag.getList(StringTable4.constants[844], 10));
         this.setStorageEntries(tag.getList(StringTable4.constants[845], 10));
         if(tag.hasKeyOfType(StringTable4.constants[846], 10)) {
            this.readSlots(tag.getCompound(StringTable4.constants[846]));
         }

         // The widgets list is read only when the key holds a list, so a tag without widgets still
         // restores everything else.
         if(tag.hasKeyOfType(StringTable4.constants[847], 9)) {
            this.applyPending(tag.getList(StringTable4.constants[847], 10));
         }
      }

   }

   public final void setStorage(Scoreboard storage) {
      // The field is assigned before the replay, so prepare takes its restoring branch instead of
      // storing the tag again.
      this.storage = storage;
      if(this.pendingData != null) {
         this.prepare(this.pendingData);
      }

   }

   public ChunkNbtSerializer() {
      // The default constructor passes a fixed string-table entry to the one-argument constructor.
      this(ClientStrings.stringTable[309]);
   }

   public ChunkNbtSerializer(String string) {
      super(string);
   }
}
