/*
 * Keeps per-entry depth values from DepthTracker in step with connected players, and loads them
 * from a JSON file. setDepth records each changed entry in pendingEntries. When a hidden entry
 * first gets a positive depth, setDepth also sets dirty and announces it in chat. sendIfDue later
 * drains the pending set into an IntegerMapData packet, at once when dirty or else after more than
 * 300 ticks. reload replaces the stored map from the file through parseEntries, and serialize
 * writes the matching JSON form. sendFullSync sends every entry that has a depth at once.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class SyncedEntryStore extends DepthTracker {
   /**
    * Holds entries changed since the last drain; sendFullSync removes what it sends, so sendIfDue
    * does not send it again.
    */
   private Set pendingEntries = Sets.newHashSet();
   public static Logger logger = LogManager.getLogger();
   private Connection2 activeState;
   public File file;
   private BoatEntity snapshot;
   /**
    * Starts at -300 so that the interval test in sendIfDue passes from tick 1 on: 1 - (-300) =
    * 301, which is above 300.
    */
   private int lastSyncTick = -300;
   private MinecraftServer context;
   /**
    * Set by setDepth to force the next sendIfDue to send; only drainPending clears it.
    */
   public boolean dirty = false;

   @Override
   public final void setDepth(AbstractCombatEntity entity, CacheEntry material, int depth) {
      // The old depth must be read before super.setDepth overwrites it. Block that do not
      // track depth count as 0.
      int previousDepth = material.isHidden()?this.getStoredDepth(material):0;
      // The entry is queued even when the new depth equals the old one.
      super.setDepth(entity, material, depth);
      this.pendingEntries.add(material);
      if(material.isHidden() && previousDepth == 0 && depth > 0) {
         this.dirty = true;
         this.context.anchor.sendChatMessage(new FormattedText(Messages.table[751], new Object[]{entity.getDisplayName(), material.buildPath()}), true);
      }

   }

   public final void reload() {
      if(this.file.isFile()) {
         try {
            // Clearing comes before the read, so a failed read or parse leaves the map empty
            // rather than holding the old values.
            this.depths.clear();
            this.depths.putAll(this.parseEntries(FileUtils.readFileToString(this.file)));
         } catch (IOException e) {
            logger.error(Messages.table[748] + this.file, e);
         } catch (JsonParseException e) {
            logger.error(Messages.table[749] + this.file, e);
         }
      }

   }

   public final void sendFullSync(ServerPlayer player) {
      HashMap entries = Maps.newHashMap();
      Iterator iterator = ItemRegistry.seedHint.iterator();

      while(iterator.hasNext()) {
         AtlasSprite sprite;
         // Only registry entries for which hasDepth is true are sent, with values from
         // getStoredDepth as in sendIfDue; dirty is left unchanged.
         if(this.hasDepth(sprite = (AtlasSprite)iterator.next())) {
            entries.put(sprite, this.getStoredDepth((CacheEntry)sprite));
            this.pendingEntries.remove(sprite);
         }
      }

      player.connection.sendPacket(new IntegerMapData(entries));
   }

   private Set drainPending() {
      // The copy is taken before the clear, so the caller's set does not change with later
      // setDepth calls.
      HashSet drained = Sets.newHashSet(this.pendingEntries);
      this.pendingEntries.clear();
      this.dirty = false;
      return drained;
   }

   private Map parseEntries(String json) {
      JsonElement root;
      // A top level that is not an object yields an empty map, while malformed text throws
      // JsonParseException to reload.
      if(!(root = (new JsonParser()).parse(json)).isJsonObject()) {
         return Maps.newHashMap();
      } else {
         JsonObject rootObject = root.getAsJsonObject();
         HashMap entries = Maps.newHashMap();
         Iterator iterator = rootObject.entrySet().iterator();

         while(iterator.hasNext()) {
            CacheEntry material;
            Map.Entry entry;
            // Keys unknown to ResourceRegistry are logged and dropped, so the remaining entries
            // still load.
            if((material = ResourceRegistry.getEntry((String)(entry = (Map.Entry)iterator.next()).getKey())) != null) {
               SessionState state = new SessionState();
               // A bare number sets only version. An object may carry version under
               // Strings.table[89] and a profile under Messages.table[752]. Any other value keeps
               // the SessionState defaults.
               if(((JsonElement)entry.getValue()).isJsonPrimitive() && ((JsonElement)entry.getValue()).getAsJsonPrimitive().isNumber()) {
                  state.version = ((JsonElement)entry.getValue()).getAsInt();
               } else if(((JsonElement)entry.getValue()).isJsonObject()) {
                  JsonObject entryObject;
                  if((entryObject = ((JsonElement)entry.getValue()).getAsJsonObject()).has(Strings.table[89]) && entryObject.get(Strings.table[89]).isJsonPrimitive() && entryObject.get(Strings.table[89]).getAsJsonPrimitive().isNumber()) {
                     state.version = entryObject.getAsJsonPrimitive(Strings.table[89]).getAsInt();
                  }

                  if(entryObject.has(Messages.table[752]) && material.targetType != null) {
                     try {
                        // The profile class needs a public no-argument constructor; any failure to
                        // build or read it is logged, and the entry is kept without a profile.
                        JsonPersistable persistable = (JsonPersistable)material.targetType.getConstructor().newInstance();
                        persistable.readJson(entryObject.get(Messages.table[752]));
                        state.profile = persistable;
                     } catch (Throwable e) {
                        logger.warn(Messages.table[753] + this.file, e);
                     }
                  }
               }

               entries.put(material, state);
            } else {
               logger.warn(Messages.table[754] + this.file + Messages.table[755] + (String)entry.getKey() + Messages.table[756]);
            }
         }

         return entries;
      }
   }

   public static String serialize(Map entries) {
      JsonObject root = new JsonObject();
      Iterator iterator = entries.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry entry;
         SessionState state;
         // Writes the shape parseEntries accepts: a bare version number when there is no profile,
         // otherwise an object with version and profile. If writeJson throws, the object keeps
         // only version.
         if((state = (SessionState)(entry = (Map.Entry)iterator.next()).getValue()).profile != null) {
            JsonObject entryObject;
            (entryObject = new JsonObject()).addProperty(Strings.table[89], Integer.valueOf(((SessionState)entry.getValue()).version));

            try {
               entryObject.add(Messages.table[752], ((SessionState)entry.getValue()).profile.writeJson());
            } catch (Throwable e) {
               logger.warn(Messages.table[757] + ((CacheEntry)entry.getKey()).name + Messages.table[758], e);
            }

            root.add(((CacheEntry)entry.getKey()).name, entryObject);
         } else {
            root.addProperty(((CacheEntry)entry.getKey()).name, Integer.valueOf(((SessionState)entry.getValue()).version));
         }
      }

      return root.toString();
   }

   public SyncedEntryStore(MinecraftServer context, File file) {
      this.context = context;
      this.file = file;
   }

   public final void sendIfDue(ServerPlayer player) {
      int currentTick = this.context.tickCounter;
      HashMap entries = Maps.newHashMap();
      // The packet goes out even when nothing is due, then with an empty map. E.g. with
      // lastSyncTick 1000 and dirty false, ticks 1001 to 1300 send empty maps, and tick 1301
      // drains the pending entries.
      if(this.dirty || currentTick - this.lastSyncTick > 300) {
         this.lastSyncTick = currentTick;
         Iterator iterator = this.drainPending().iterator();

         while(iterator.hasNext()) {
            CacheEntry material;
            entries.put(material = (CacheEntry)iterator.next(), Integer.valueOf(this.getStoredDepth(material)));
         }
      }

      player.connection.sendPacket(new IntegerMapData(entries));
   }

   public final void markAllPending() {
      // Does not set dirty, so the queued entries go out at the next interval or dirty send, not
      // at once.
      Iterator iterator = this.depths.keySet().iterator();

      while(iterator.hasNext()) {
         CacheEntry material;
         this.pendingEntries.add(material = (CacheEntry)iterator.next());
      }

   }
}
