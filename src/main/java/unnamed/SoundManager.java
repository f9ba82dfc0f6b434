/*
 * Plays and tracks sounds through a paulscode SoundSystemExt, naming each playback's source with a
 * random UUID. playSound picks a random variant from the resource loader's entry, derives volume,
 * pitch and range, then creates a normal or streaming source and records it in several maps keyed
 * by source name or sound object. tick, run once per game tick, updates streaming sounds, releases
 * sources that have stopped and passed their 20-tick minimum, and replays repeating sounds whose
 * delay has elapsed. stopAll clears every map together. playSound, stopSound, isPlaying, stopAll
 * and unload do nothing until initialized is true, which setInitialized sets.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;

import paulscode.sound.SoundSystemConfig;
import paulscode.sound.SoundSystemException;
import paulscode.sound.codecs.CodecJOrbis;
import paulscode.sound.libraries.LibraryLWJGLOpenAL;

public class SoundManager {

   /**
    * Marker attached to every log line this class writes, so sound logging can be filtered;
    * exposed through getMarker.
    */
   private static Marker soundMarker = MarkerManager.getMarker(StringTable.strings[57]);
   private static Logger LOGGER = LogManager.getLogger();
   /**
    * Maps a source name to the tick before which the source is not released; playSound sets it to
    * tickCount + 20, and tick and isPlaying read it.
    */
   private Map tickDeadlines = Maps.newHashMap();
   public int tickCount = 0;
   public boolean initialized;
   public SoundSystemExt soundSystem;
   private SoundResourceLoader soundPool;
   private GameOptions gameOptions;
   private WrappedRenderer soundFactory;
   /**
    * Maps each playing sound to the Waypoint variant chosen for it, so tick can recompute a
    * streaming sound's volume and pitch from the same variant.
    */
   public Map soundPositions = Maps.newHashMap();
   /**
    * Maps source name to sound as a Guava BiMap, so soundSourceNames can be its inverse view;
    * removing an entry here also removes the reverse mapping.
    */
   public Map soundsBySource = HashBiMap.create();
   /**
    * Maps sounds waiting to be replayed to the tick at which tick calls playSound for them again.
    */
   public Map fadingSounds = Maps.newHashMap();
   private Map soundSourceNames;
   /**
    * Groups source names by their entry's AttenuationModel; MASTER-model sources are never added.
    */
   public Multimap sourcesByModel;
   /**
    * StreamingSoundInstance objects that tick updates until their source is released.
    */
   private List streamingSounds;
   private NullPacketListener listener;
   private GlInfo tickerTracker;
   private NamedPair soundCache;
   /**
    * Registers the OpenAL library and the JOrbis codec with the global SoundSystemConfig; a
    * failure is only logged, so the object is still built.
    */
   public SoundManager(SoundResourceLoader soundPool, GameOptions gameOptions) {
      // The inverse view must come after soundsBySource exists; it stays in sync with it without
      // separate upkeep.
      this.soundSourceNames = ((BiMap)this.soundsBySource).inverse();
      this.sourcesByModel = HashMultimap.create();
      this.streamingSounds = Lists.newArrayList();
      this.soundPool = soundPool;
      this.gameOptions = gameOptions;

      try {
         SoundSystemConfig.addLibrary(LibraryLWJGLOpenAL.class);
         SoundSystemConfig.setCodec(StringTable.strings[42], CodecJOrbis.class);
      } catch (SoundSystemException e) {
         LOGGER.error(soundMarker, StringTable.strings[43], e);
      }

   }

   /**
    * Returns the gameOptions value stored for the model, or 1.0 for null or MASTER so those sounds
    * are not scaled by a category setting.
    */
   private float getDistanceGain(AttenuationModel model) {
      return model != null && model != AttenuationModel.MASTER?this.gameOptions.getOptionLabel(model):1.0F;
   }

   /**
    * Multiplies the sound's factor by the variant's posX and clamps to 0.5..2.0; for example 1.5
    * and 2.0 give 3.0, clamped to 2.0.
    */
   private static float calculatePitch(Animatable sound, Waypoint variant) {
      return (float)MathHelper.clampDouble((double)sound.getMinX() * variant.posX, 0.5D, 2.0D);
   }

   /**
    * Product of getOffsetX, the variant's posZ and the model's option value, clamped to 0..1; for
    * example 0.8 * 0.5 * 1.0 gives 0.4, and any negative product gives 0.
    */
   public final float calculateVolume(Animatable sound, Waypoint variant, AttenuationModel model) {
      return (float)MathHelper.clampDouble((double)sound.getOffsetX() * variant.posZ * (double)this.getDistanceGain(model), 0.0D, 1.0D);
   }

   /**
    * Stops every tracked source, then empties all tracking maps; sources are stopped but not
    * removed from the sound system, and pending replays in fadingSounds are dropped.
    */
   public final void stopAll() {
      if (this.initialized) {
         Iterator iterator = this.soundsBySource.keySet().iterator();

         while(iterator.hasNext()) {
            String sourceName = (String)iterator.next();
            this.soundSystem.stop(sourceName);
         }

         this.soundsBySource.clear();
         this.fadingSounds.clear();
         this.streamingSounds.clear();
         this.sourcesByModel.clear();
         this.soundPositions.clear();
         this.tickDeadlines.clear();
      }
   }

   /**
    * stopAll runs before cleanup so no map still names a source of the discarded system; clearing
    * initialized turns later calls into no-ops.
    */
   public final void unload() {
      if (this.initialized) {
         this.stopAll();
         this.soundSystem.cleanup();
         this.initialized = false;
      }
   }

   /**
    * Resumes every tracked source, with no initialized check; the map only gains entries in
    * playSound, which requires initialization.
    */
   public final void playAll() {
      Iterator iterator = this.soundsBySource.keySet().iterator();

      while(iterator.hasNext()) {
         String sourceName = (String)iterator.next();
         LOGGER.debug(soundMarker, StringTable.strings[53], new Object[]{sourceName});
         this.soundSystem.play(sourceName);
      }

   }

   /**
    * Pauses every tracked source; they stay tracked, so playAll can resume them.
    */
   public final void pauseAll() {
      Iterator iterator = this.soundsBySource.keySet().iterator();

      while(iterator.hasNext()) {
         String sourceName = (String)iterator.next();
         LOGGER.debug(soundMarker, StringTable.strings[52], new Object[]{sourceName});
         this.soundSystem.pause(sourceName);
      }

   }

   /**
    * Runs three passes in order: update or stop streaming sounds, release finished sources, then
    * replay repeats that are due.
    */
   public final void tick() {
      ++this.tickCount;
      Iterator iterator = this.streamingSounds.iterator();

      while(true) {
         while(true) {
            while(true) {
               if(!iterator.hasNext()) {
                  // release sources that finished playing and whose deadline has passed
                  iterator = this.soundsBySource.entrySet().iterator();

                  while(true) {
                     Map.Entry entry;
                     String sourceName;
                     Animatable sound;
                     do {
                        do {
                           do {
                              if(!iterator.hasNext()) {
                                 // replay repeating sounds whose delay has elapsed
                                 iterator = this.fadingSounds.entrySet().iterator();

                                 while(iterator.hasNext()) {
                                    Map.Entry fadingEntry = (Map.Entry)iterator.next();
                                    // A replay is due once tickCount reaches the stored tick; a
                                    // sound released at tick 50 with a delay of 10 replays at tick
                                    // 60.
                                    if(this.tickCount >= ((Integer)fadingEntry.getValue()).intValue()) {
                                       Animatable fadingSound = (Animatable)fadingEntry.getKey();
                                       if(fadingSound instanceof StreamingSoundInstance) {
                                          ((StreamingSoundInstance)fadingSound).onAction();
                                       }

                                       // playSound gives the replay a fresh source; removal goes
                                       // through the iterator because fadingSounds is being
                                       // iterated.
                                       this.playSound(fadingSound);
                                       iterator.remove();
                                    }
                                 }

                                 return;
                              }

                              // A source is released only when it is not playing and its deadline
                              // is reached; one started at tick 100 goes on the first non-playing
                              // tick at or after 120. Every name here got a deadline in the same
                              // playSound call.
                              entry = (Map.Entry)iterator.next();
                           } while(this.soundSystem.playing(sourceName = (String)entry.getKey()));
                        } while(((Integer)this.tickDeadlines.get(sourceName)).intValue() > this.tickCount);

                        // getIndex acts as the repeat delay in ticks: with isPressed true, a
                        // positive delay schedules a replay, while a delay of 0 was already
                        // handled by native looping in playSound.
                        int repeatDelay = (sound = (Animatable)entry.getValue()).getIndex();
                        if(sound.isPressed() && repeatDelay > 0) {
                           this.fadingSounds.put(sound, Integer.valueOf(this.tickCount + repeatDelay));
                        }

                        // Removing through the iterator also drops the sound from the
                        // soundSourceNames view.
                        iterator.remove();
                        LOGGER.debug(soundMarker, StringTable.strings[46], new Object[]{sourceName});
                        this.soundSystem.removeSource(sourceName);
                        this.tickDeadlines.remove(sourceName);
                        this.soundPositions.remove(sound);

                        // The model is looked up again; any RuntimeException, such as from
                        // getEntry returning null, is swallowed so the streaming cleanup below
                        // still runs.
                        try {
                           this.sourcesByModel.remove(this.soundPool.getEntry(sound.getLayout()).parentWorld, sourceName);
                        } catch (RuntimeException e) {
                           ;
                        }
                     } while(!(sound instanceof StreamingSoundInstance));

                     // Streaming sounds leave the update list only once their source is released.
                     this.streamingSounds.remove(sound);
                  }
               }

               // First pass: each streaming sound advances via onAction; if isPlaying then returns
               // true its source is stopped, otherwise its volume, pitch and position are pushed
               // to the source. The stopped source is released by the second pass once its
               // deadline allows.
               StreamingSoundInstance streamingSound;
               (streamingSound = (StreamingSoundInstance)iterator.next()).onAction();
               if(streamingSound.isPlaying()) {
                  this.stopSound(streamingSound);
               } else {
                  // Volume and pitch reuse the variant stored in soundPositions when the sound
                  // started.
                  String streamingSourceName = (String)this.soundSourceNames.get(streamingSound);
                  this.soundSystem.setVolume(streamingSourceName, this.calculateVolume(streamingSound, (Waypoint)this.soundPositions.get(streamingSound), this.soundPool.getEntry(streamingSound.getLayout()).parentWorld));
                  this.soundSystem.setPitch(streamingSourceName, calculatePitch(streamingSound, (Waypoint)this.soundPositions.get(streamingSound)));
                  this.soundSystem.setPosition(streamingSourceName, streamingSound.getAlpha(), streamingSound.getScale(), streamingSound.getOffsetY());
               }
            }
         }
      }
   }

   /**
    * Skips playback, logging why, when the master volume is zero, no entry exists, the random pick
    * is the default sound, or the computed volume is 0.
    */
   public final void playSound(Animatable sound) {
      if(this.initialized) {
         if(this.soundSystem.getMasterVolume() <= 0.0F) {
            LOGGER.debug(soundMarker, StringTable.strings[47], new Object[]{sound.getLayout()});
         } else {
            WeightedRandomCollection soundEntry;
            if((soundEntry = this.soundPool.getEntry(sound.getLayout())) == null) {
               LOGGER.warn(soundMarker, StringTable.strings[48], new Object[]{sound.getLayout()});
            } else {
               Waypoint variant;
               if((variant = soundEntry.pickRandom()) == SoundResourceLoader.defaultSound) {
                  LOGGER.warn(soundMarker, StringTable.strings[49], new Object[]{soundEntry.container});
               } else {
                  float volumeFactor;
                  float range;
                  // Range is 16 unless getOffsetX exceeds 1, then it scales; 2.5 gives 40.
                  range = (volumeFactor = sound.getOffsetX()) > 1.0F?16.0F * volumeFactor:16.0F;
                  AttenuationModel model = soundEntry.parentWorld;
                  float volume = this.calculateVolume(sound, variant, model);
                  double pitch = calculatePitch(sound, variant);
                  ResourceLocation location = variant.world;
                  if(volume == 0.0F) {
                     LOGGER.debug(soundMarker, StringTable.strings[50], new Object[]{location});
                  } else {
                     // Native looping is used only for repeating sounds with zero delay; a
                     // positive delay is left to tick's replay through fadingSounds.
                     boolean loop = sound.isPressed() && sound.getIndex() == 0;
                     // A new UUID per playback lets the same sound object be played again later
                     // under a different source name.
                     String sourceName = UUID.randomUUID().toString();
                     // Variants with closed set get a streaming source; all other arguments match
                     // the normal source.
                     if(variant.closed) {
                        this.soundSystem.newStreamingSource(false, sourceName, buildUrl(location), location.toString(), loop, sound.getAlpha(), sound.getScale(), sound.getOffsetY(), sound.getTarget().attenuationModel, range);
                     } else {
                        this.soundSystem.newSource(false, sourceName, buildUrl(location), location.toString(), loop, sound.getAlpha(), sound.getScale(), sound.getOffsetY(), sound.getTarget().attenuationModel, range);
                     }

                     LOGGER.debug(soundMarker, StringTable.strings[51], new Object[]{variant.world, soundEntry.container, sourceName});
                     this.soundSystem.setPitch(sourceName, (float)pitch);
                     this.soundSystem.setVolume(sourceName, volume);
                     this.soundSystem.play(sourceName);
                     // the source is kept for at least 20 ticks before it may be released
                     this.tickDeadlines.put(sourceName, Integer.valueOf(this.tickCount + 20));
                     // HashBiMap.put throws if the sound is already bound to another name, so a
                     // sound must be released by tick before it is played again.
                     this.soundsBySource.put(sourceName, sound);
                     this.soundPositions.put(sound, variant);
                     // MASTER sources are left out of sourcesByModel.
                     if(model != AttenuationModel.MASTER) {
                        this.sourcesByModel.put(model, sourceName);
                     }

                     if(sound instanceof StreamingSoundInstance) {
                        this.streamingSounds.add(sound);
                     }

                  }
               }
            }
         }
      }
   }

   /**
    * Only stops the source; its entries stay until tick releases it. Does nothing for an untracked
    * sound.
    */
   public final void stopSound(Animatable sound) {
      if(this.initialized) {
         String sourceName;
         if((sourceName = (String)this.soundSourceNames.get(sound)) != null) {
            this.soundSystem.stop(sourceName);
         }

      }
   }

   /**
    * True when the sound's tracked source is still playing, or its 20-tick deadline is reached but
    * tick has not yet released it; false before initialization or for an untracked sound.
    */
   public final boolean isPlaying(Animatable sound) {
      if(!this.initialized) {
         return false;
      }
      String sourceName = (String)this.soundSourceNames.get(sound);
      return sourceName != null && (this.soundSystem.playing(sourceName) || this.tickDeadlines.containsKey(sourceName) && ((Integer)this.tickDeadlines.get(sourceName)).intValue() <= this.tickCount);
   }

   /**
    * Starts a SoundSystemInitializer on a new thread and returns at once, so initialized may still
    * be false afterwards. If starting the thread throws, the MASTER option is set to 0 and saved.
    */
   public final synchronized void initialize() {
      if(!this.initialized) {
         try {
            (new Thread(new SoundSystemInitializer(this), StringTable.strings[44])).start();
         } catch (RuntimeException e) {
            LOGGER.error(soundMarker, StringTable.strings[45], e);
            this.gameOptions.setValue(AttenuationModel.MASTER, 0.0F);
            this.gameOptions.saveOptions();
         }
      }

   }

   public static Marker getMarker() {
      return soundMarker;
   }

   /**
    * Builds a URL whose ResourceStreamHandler opens the location's data; a MalformedURLException
    * becomes an Error.
    */
   public static URL buildUrl(ResourceLocation location) {
      String url = String.format(StringTable.strings[54], new Object[]{StringTable.strings[55], location.namespace, location.path});
      ResourceStreamHandler handler = new ResourceStreamHandler(location);

      try {
         return new URL((URL)null, url, handler);
      } catch (MalformedURLException e) {
         throw new Error(StringTable.strings[56]);
      }
   }

   /**
    * Stores true whatever value is passed, and always returns true.
    */
   public static boolean setInitialized(SoundManager manager, boolean value) {
      manager.initialized = true;
      return true;
   }

   /**
    * Gives outside code the manager's private gameOptions.
    */
   public static GameOptions getGameOptions(SoundManager manager) {
      return manager.gameOptions;
   }

   public static Logger getLogger() {
      return LOGGER;
   }
}
