/*
 * Loads sound definitions from JSON resources into a registry keyed by ResourceLocation, and
 * passes playback calls to a SoundManager that the constructor creates. onUpdate restarts the
 * engine, clears the registry, then for each namespace parses every listed resource with Gson into
 * a map of names to sound lists and hands each list to putSound. putSound creates or extends a
 * WeightedRandomCollection, adding file entries that are first checked against the sound store, or
 * event entries that keep a reference back to this loader. setCategoryVolume changes the master
 * volume or recomputes per-source volumes through the manager's shared maps, stopping any sound
 * whose volume drops to zero or below.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SoundResourceLoader implements Callback2, Callback5 {

   /**
    * Maps each sound's location to its WeightedRandomCollection; onUpdate empties it and putSound
    * refills it.
    */
   private MapStorage registry = new MapStorage();
   private Slot3 categories;
   private DataSource2 soundStore;
   /**
    * Shared placeholder built in the static block with zero scale and alpha and visible set to
    * false.
    */
   public static Waypoint defaultSound;
   private static Gson gson;
   public SoundManager soundEngine;
   /**
    * Type passed to Gson so each resource parses as a map whose values are ValueHolder4 sound
    * lists.
    */
   private static ParameterizedType mapType;
   private ContainerMenu soundListener;
   private static Logger logger;


   public final void addSound(Animatable sound) {
      this.soundEngine.playSound(sound);
   }

   public final void stopSound(Animatable sound) {
      this.soundEngine.stopSound(sound);
   }

   /**
    * Returns the loader's live registry object itself, so callers see later rebuilds.
    */
   public static MapStorage getRegistry(SoundResourceLoader loader) {
      return loader.registry;
   }

   @Override
   public final void onUpdate(DataSource2 source) {
      // The engine is restarted before the registry is cleared and rebuilt from the new source.
      this.soundEngine.unload();
      this.soundEngine.initialize();
      this.registry.values.clear();
      Iterator keyIterator = source.getKeys().iterator();

      while(keyIterator.hasNext()) {
         String namespace = (String)keyIterator.next();

         try {
            // Lists one namespace's entries at a fixed path; if listing throws IOException, the
            // empty catch below skips that namespace without logging.
            List providers = source.listEntries(new ResourceLocation(namespace, StringConstants.stringTable[126]));
            Iterator providerIterator = providers.iterator();

            while(providerIterator.hasNext()) {
               ResourceProvider provider = (ResourceProvider)providerIterator.next();
               InputStreamReader reader = null;

               try {
                  reader = new InputStreamReader(provider.openStream());
                  // Gson builds each map value with the ResourceDeserializer registered for
                  // ValueHolder4.
                  Map soundLists = (Map)gson.fromJson(reader, mapType);
                  Iterator soundListIterator = soundLists.entrySet().iterator();

                  while(soundListIterator.hasNext()) {
                     Map.Entry soundListEntry = (Map.Entry)soundListIterator.next();
                     this.putSound(new ResourceLocation(namespace, (String)soundListEntry.getKey()), (ValueHolder4)soundListEntry.getValue());
                  }
               } catch (RuntimeException e) {
                  // A malformed resource is logged and skipped, so the remaining resources still
                  // load.
                  logger.warn(StringConstants.stringTable[127], e);
               } finally {
                  // closeQuietly also covers the case where openStream threw and reader is still
                  // null.
                  IOUtils.closeQuietly(reader);
               }
            }
         } catch (IOException e) {
            ;
         }
      }

   }

   /**
    * If the location is new or soundList.enabled is true, a fresh collection replaces any earlier
    * one; otherwise entries are appended to the existing collection, so several resources can add
    * to one sound.
    */
   private void putSound(ResourceLocation location, ValueHolder4 soundList) {
      WeightedRandomCollection collection;
      // an existing collection is reused unless the sound list asks for a fresh one
      if(this.registry.hasKey(location) && !soundList.enabled) {
         collection = (WeightedRandomCollection)this.registry.convert(location);
      } else {
         logger.debug(StringConstants.stringTable[128], new Object[]{location});
         collection = new WeightedRandomCollection(location, 1.0D, 1.0D, soundList.model);
         this.registry.store(collection.container, collection);
      }

      Iterator entryIterator = soundList.entries.iterator();

      while(entryIterator.hasNext()) {
         Slot2 entry = (Slot2)entryIterator.next();
         String label = entry.label;
         ResourceLocation entryLocation = new ResourceLocation(label);
         String namespace;
         // A label containing the marker string supplies its own namespace; any other label takes
         // the namespace of the enclosing sound list's location.
         if(label.contains(Strings.stringTable[653])) {
            namespace = entryLocation.namespace;
         } else {
            namespace = location.namespace;
         }

         Object item;
         switch(entry.layer) {
         case FILE: {
            // The file location wraps the entry's path in a fixed prefix and suffix.
            StringBuilder pathBuilder = (new StringBuilder()).append(StringConstants.stringTable[129]);
            ResourceLocation fileLocation = new ResourceLocation(namespace, pathBuilder.append(entryLocation.path).append(StringConstants.stringTable[130]).toString());

            try {
               // Only existence is checked and the returned source is discarded; a missing file or
               // another IO error logs a warning and drops just this entry through continue.
               this.soundStore.getSource(fileLocation);
            } catch (FileNotFoundException e) {
               logger.warn(StringConstants.stringTable[131], new Object[]{fileLocation, location});
               continue;
            } catch (IOException e) {
               logger.warn(StringConstants.stringTable[132] + fileLocation + StringConstants.stringTable[133] + location, e);
               continue;
            }

            double scale = entry.scale;
            double alpha = entry.alpha;
            Waypoint waypoint = new Waypoint(fileLocation, scale, alpha, entry.visible);
            item = new IndexedCopyable(waypoint, entry.count);
            break;
         }
         case EVENT:
            // Event entries store this loader, the namespace and the entry instead of checking a
            // file.
            item = new ValueView(this, namespace, entry);
            break;
         default:
            // Any other layer aborts the whole sound list; IllegalStateException is a
            // RuntimeException, so onUpdate's per-resource catch logs it.
            throw new IllegalStateException(StringConstants.stringTable[134]);
         }

         // Both item kinds are cast to Prioritized before being added to the collection's items.
         Prioritized prioritized = (Prioritized)item;
         collection.items.add(prioritized);
      }

   }

   public final void enqueueSound(Animatable sound) {
      this.soundEngine.playSound(sound);
   }

   @Override
   public final void onAction() {
      this.soundEngine.tick();
   }

   public final boolean hasSound(Animatable sound) {
      return this.soundEngine.isPlaying(sound);
   }

   public SoundResourceLoader(DataSource2 source, GameOptions options) {
      this.soundStore = source;
      this.soundEngine = new SoundManager(this, options);
   }

   public final WeightedRandomCollection getEntry(ResourceLocation location) {
      return (WeightedRandomCollection)this.registry.convert(location);
   }

   public final void setCategoryVolume(AttenuationModel model, float volume) {
      // A master volume at or below zero stops every sound even before initialization; the new
      // volume itself is applied only once the engine is initialized.
      if(model == AttenuationModel.MASTER && volume <= 0.0F) {
         this.soundEngine.stopAll();
      }

      SoundManager manager = this.soundEngine;
      if(manager.initialized) {
         if(model == AttenuationModel.MASTER) {
            manager.soundSystem.setMasterVolume(volume);
         } else {
            // Each source registered under this category is recomputed: for example, a computed
            // volume of 0.0 stops the sound, while 0.4 is set on its source.
            Iterator sourceIterator = ((Collection)manager.sourcesByModel.get(model)).iterator();

            while(sourceIterator.hasNext()) {
               String sourceName = (String)sourceIterator.next();
               Animatable sound = (Animatable)manager.soundsBySource.get(sourceName);
               float soundVolume = manager.calculateVolume(sound, (Waypoint)manager.soundPositions.get(sound), model);
               if(soundVolume <= 0.0F) {
                  manager.stopSound(sound);
               } else {
                  manager.soundSystem.setVolume(sourceName, soundVolume);
               }
            }
         }
      }

   }

   static {
      // Gson is built once for all instances, with the custom deserializer for ValueHolder4.
      gson = (new GsonBuilder()).registerTypeAdapter(ValueHolder4.class, new ResourceDeserializer()).create();
      mapType = new MapParameterizedType();
      logger = LogManager.getLogger();
      defaultSound = new Waypoint(new ResourceLocation(StringConstants.stringTable[135]), 0.0D, 0.0D, false);
   }
}
