/*
 * Server world that changes how chunks and scheduled block ticks are handled. wrapChunkSets finds
 * the superclass's Set, TreeSet and List fields by type, keeps the TreeSet and List, and replaces
 * the Set with a ChunkedEntrySet. getPendingTicks uses that wrapper to look up ticks per chunk,
 * and it defers to the superclass when wrapping did not happen. While the chunk view radius is
 * above 10, tickPlayerChunks builds pendingChunks as a 21 by 21 chunk area around each player plus
 * any queued chunks, and tickChunks then ticks only that set. The weather and day-time overrides
 * clear rain and thunder and move the clock out of chosen time ranges, following Config switches.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WorldChunkTracker extends IntegratedServerWorld {

   /**
    * Null until wrapChunkSets installs a wrapper; when the found Set is already a ChunkedEntrySet,
    * this field is left as it was.
    */
   private ChunkedEntrySet trackedChunks;
   /**
    * Rebuilt on every tickPlayerChunks call; while it is empty, tickChunks runs over the normal
    * set.
    */
   private Set pendingChunks;
   /**
    * Chunk coordinates merged into pendingChunks at the next full scan and then cleared; they stay
    * queued while the radius is 10 or less.
    */
   public Set queuedChunks;
   private ProfileMap ticketManager;
   private static Logger logger = LogManager.getLogger();
   private TreeSet chunkSet;
   /**
    * After a change of radius, lastCount and scanned together skip two calls before a scan runs: a
    * change to 12 stores 12 and returns, the next call with 12 sets scanned and returns, and only
    * the third call builds the set.
    */
   private int lastCount;
   private List chunkList = new ArrayList();
   private PlantFeature chunkProvider;
   private boolean scanned;


   public WorldChunkTracker(MinecraftServer server, ResourceStorage storage, String name, int dimension, WorldSettings settings, Profiler profiler) {
      super(server, storage, name, dimension, settings, profiler);
      this.lastCount = 0;
      this.scanned = false;
      this.queuedChunks = new HashSet();
      this.pendingChunks = new HashSet();
      // Must run after the superclass constructor, because it reads the superclass's fields by
      // reflection.
      this.wrapChunkSets();
   }

   @Override
   public final void tickChunks() {
      // While pendingChunks is non-empty, the superclass tick runs over it instead of activeChunkKeys.
      // The original set is restored afterwards, so the swap lasts only for this call.
      Set previous = this.activeChunkKeys;
      if(this.pendingChunks.size() > 0) {
         this.activeChunkKeys = this.pendingChunks;
      }

      super.tickChunks();
      this.activeChunkKeys = previous;
   }

   // Locates the superclass's Set, TreeSet and List fields by type and wraps the Set in a chunk-indexed set.
   private void wrapChunkSets() {
      try {
         Field[] fields = IntegratedServerWorld.class.getDeclaredFields();
         // The three searches are chained, so the TreeSet is looked for at or after the Set and
         // the List at or after the TreeSet; a -1 at any step makes every later search return -1
         // too.
         int setIndex = findFieldIndex(fields, Set.class, 0);
         int treeSetIndex = findFieldIndex(fields, TreeSet.class, setIndex);
         int listIndex = findFieldIndex(fields, List.class, treeSetIndex);
         if(setIndex >= 0 && treeSetIndex >= 0 && listIndex >= 0) {
            Field setField = fields[setIndex];
            Field treeSetField = fields[treeSetIndex];
            Field listField = fields[listIndex];
            setField.setAccessible(true);
            treeSetField.setAccessible(true);
            listField.setAccessible(true);
            this.chunkSet = (TreeSet)treeSetField.get(this);
            this.chunkList = (List)listField.get(this);
            Set original = (Set)setField.get(this);
            // A Set that is already wrapped, for example when onSettingsChanged calls this again,
            // is left untouched so it is not wrapped twice.
            if(original instanceof ChunkedEntrySet) {
               return;
            }

            this.trackedChunks = new ChunkedEntrySet(original);
            setField.set(this, this.trackedChunks);
            Config.logInfo(ModStrings.entries[187]);
            return;
         }

         Config.logWarning(ModStrings.entries[188]);
         return;
      } catch (Exception e) {
         Config.logWarning(ModStrings.entries[189] + e.getMessage());
      }
   }

   @Override
   public final void tickPlayerChunks() {
      super.tickPlayerChunks();
      this.pendingChunks.clear();
      // At a radius of 10 or less, pendingChunks stays empty after the clear above.
      int current = this.getChunkViewRadius();
      if(current > 10) {
         if(current != this.lastCount) {
            this.lastCount = current;
            this.scanned = false;
            return;
         }

         if(!this.scanned) {
            this.scanned = true;
            return;
         }

         for(int i = 0; i < this.worldPlayers.size(); ++i) {
            AbstractCombatEntity entity = (AbstractCombatEntity)this.worldPlayers.get(i);
            // Flooring the block position divided by 16 gives chunk coordinates, so posX -0.5
            // gives chunk -1 rather than 0.
            int chunkX = MathHelper.floorDouble(entity.posX / 16.0D);
            int chunkZ = MathHelper.floorDouble(entity.posZ / 16.0D);

            // Each player adds 21 by 21 = 441 coordinates, and since they go into a set, players
            // with overlapping areas share entries.
            for(int dx = -10; dx <= 10; ++dx) {
               for(int dz = -10; dz <= 10; ++dz) {
                  this.pendingChunks.add(new IntPair(dx + chunkX, dz + chunkZ));
               }
            }
         }

         if(this.queuedChunks.size() > 0) {
            this.pendingChunks.addAll(this.queuedChunks);
            this.queuedChunks.clear();
         }
      }

   }

   @Override
   public final List getPendingTicks(Chunk chunk, boolean remove) {
      if(this.trackedChunks != null && this.chunkSet != null && this.chunkList != null) {
         ArrayList result = null;
         IntPair pos = chunk.getChunkPos();
         // Block bounds of the chunk, widened by two blocks on each side
         int minX = (pos.first << 4) - 2;
         int maxX = minX + 16 + 2;
         int minZ = (pos.second << 4) - 2;
         int maxZ = minZ + 16 + 2;

         // Pass 0 collects the wrapper's entries for the 3 by 3 chunks around this one, and pass 1
         // scans the whole chunkList.
         for(int pass = 0; pass < 2; ++pass) {
            Iterator iterator;
            if(pass == 0) {
               TreeSet nearby = new TreeSet();

               for(int dx = -1; dx <= 1; ++dx) {
                  for(int dz = -1; dz <= 1; ++dz) {
                     nearby.addAll(this.trackedChunks.getChunkSet(pos.first + dx, pos.second + dz));
                  }
               }

               iterator = nearby.iterator();
            } else {
               iterator = this.chunkList.iterator();
               if(!this.chunkList.isEmpty()) {
                  logger.debug(ClientStrings.stringTable[831] + this.chunkList.size());
               }
            }

            while(iterator.hasNext()) {
               ScheduledBlockTick entry = (ScheduledBlockTick)iterator.next();
               // The minimum bounds are inclusive and the maximum bounds are exclusive.
               if(entry.x >= minX && entry.x < maxX && entry.z >= minZ && entry.z < maxZ) {
                  // A removed entry is taken out of the wrapper, the TreeSet and the collection
                  // being iterated.
                  if(remove) {
                     this.trackedChunks.remove(entry);
                     this.chunkSet.remove(entry);
                     iterator.remove();
                  }

                  if(result == null) {
                     result = new ArrayList();
                  }

                  result.add(entry);
               }
            }
         }

         // The result is null rather than an empty list when no entry falls inside the bounds.
         return result;
      } else {
         return super.getPendingTicks(chunk, remove);
      }
   }

   @Override
   public final void updateWeather() {
      // While the weather switch is off, rain and thunder are cleared and packets 2, 7 and 8 are
      // sent with value 0.
      if(!Config.isReady()) {
         WorldChunkTracker tracker = this;
         // The clearing and the three packets run only while one of the two worldInfo flags
         // reports as set.
         if(this.worldInfo.isSolid() || this.worldInfo.isDirtyFlag()) {
            this.worldInfo.setCapacity(0);
            this.worldInfo.setSolid(false);
            this.setRainStrength(0.0F);
            this.worldInfo.setSizeLimit(0);
            this.worldInfo.setDirty(false);
            this.setThunderStrength(0.0F);
            tracker.server.anchor.send(new AnglePacket(2, 0.0F));
            tracker.server.anchor.send(new AnglePacket(7, 0.0F));
            tracker.server.anchor.send(new AnglePacket(8, 0.0F));
         }
      }

      super.updateWeather();
   }

   /**
    * Returns the first index at or after start whose declared type is exactly the given class, not
    * a subtype, or -1 when there is none or start is negative.
    */
   private static int findFieldIndex(Field[] fields, Class type, int start) {
      if(start < 0) {
         return -1;
      } else {
         for(int i = start; i < fields.length; ++i) {
            Field field = fields[i];
            if(field.getType() == type) {
               return i;
            }
         }

         return -1;
      }
   }

   @Override
   public final void updateDayTime() {
      super.updateDayTime();
      ArgumentHolder timeSource;
      // The adjustments apply only when day time is not locked and the worldInfo kind has id 1.
      if(!Config.isDayTimeLocked() && (timeSource = this.worldInfo.getKind()).id == 1) {
         WorldChunkTracker tracker = this;
         long time = this.worldInfo.getExpiry();
         // For example, time 50500 gives timeOfDay 2500.
         long timeOfDay = time % 24000L;
         if(Config.shouldSetMorning()) {
            // Morning mode moves times of day up to 1000 forward to 1001 on the same day: time
            // 24500 becomes 25001. Times from 11000 up move into the next day: time 35000 becomes
            // 48001.
            if(timeOfDay <= 1000L) {
               tracker.setWorldTime2(time - timeOfDay + 1001L);
            }

            if(timeOfDay >= 11000L) {
               tracker.setWorldTime2(time - timeOfDay + 24001L);
            }
         }

         // Night mode runs after morning mode using the same timeOfDay value, so when both are on,
         // the last matching call sets the time.
         if(Config.shouldSetNight()) {
            if(timeOfDay <= 14000L) {
               tracker.setWorldTime2(time - timeOfDay + 14001L);
            }

            if(timeOfDay >= 22000L) {
               // Time 23000 becomes 38001, which is time of day 14001 on the next day.
               tracker.setWorldTime2(time - timeOfDay + 24000L + 14001L);
            }
         }
      }

      if(Config.pendingRefresh) {
         // The flag is cleared before the refresh, so each request triggers one refresh.
         Config.pendingRefresh = false;
         LightingRefresher.refreshLighting(Config.getGameOptions(), this);
      }

   }

   @Override
   public final void onSettingsChanged(WorldSettings settings) {
      super.onSettingsChanged(settings);
      // The new settings may come with new superclass collections, so they are wrapped again; a
      // Set that is already wrapped is left as it is.
      this.wrapChunkSets();
   }

}
