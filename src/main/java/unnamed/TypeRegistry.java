/*
 * Maps structure classes to names and back in two separate pairs of maps, filled once by the
 * static block. addEntry feeds the pair used by createMessage and nameOfType, while register feeds
 * the pair used by createEntity and nameOf. Both factories read a name from NBT, look up the
 * class, create it with its no-argument constructor and load it, logging a warning and returning
 * null when the name is unknown or creation fails.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class TypeRegistry {
   private static Map namesByClass;
   private static Map typeNamesByClass;
   /**
    * Keyed by the registered name string; the values are classes.
    */
   private static Map classesById;
   private static Map classesByName;
   private PathRenderer context;
   private static Logger logger = LogManager.getLogger();

   /**
    * Looks up the exact runtime class, so a subclass of a registered class yields null unless it
    * was registered itself.
    */
   public static String nameOf(WorldGenLevel level) {
      return (String)namesByClass.get(level.getClass());
   }

   /**
    * Registering a used name again replaces its class here, but the earlier class still maps to
    * that name in namesByClass.
    */
   public static void register(Class type, String name) {
      classesById.put(name, type);
      namesByClass.put(type, name);
   }

   public static String nameOfType(AbstractWorldFeature feature) {
      return (String)typeNamesByClass.get(feature.getClass());
   }

   public static AbstractWorldFeature createMessage(NBTTagCompound nbt, AbstractWorld world) {
      AbstractWorldFeature feature = null;

      Class type;
      try {
         // newInstance needs an accessible no-argument constructor; an abstract class or one
         // lacking it throws, which the catch logs.
         if ((type = (Class)classesByName.get(nbt.getString(NbtKeys.strings[96]))) != null) {
            feature = (AbstractWorldFeature)type.newInstance();
         }
      } catch (Exception e) {
         logger.warn(StringTable4.constants[658] + nbt.getString(NbtKeys.strings[96]));
         e.printStackTrace();
      }

      // An unknown name and a failed creation both end here, so callers must handle a null result.
      if (feature != null) {
         feature.load(world, nbt);
      } else {
         logger.warn(StringTable4.constants[659] + nbt.getString(NbtKeys.strings[96]));
      }

      return feature;
   }

   public static WorldGenLevel createEntity(NBTTagCompound nbt, AbstractWorld world) {
      WorldGenLevel entity = null;

      Class type;
      try {
         if ((type = (Class)classesById.get(nbt.getString(NbtKeys.strings[96]))) != null) {
            entity = (WorldGenLevel)type.newInstance();
         }
      } catch (Exception e) {
         logger.warn(StringTable4.constants[660] + nbt.getString(NbtKeys.strings[96]));
         e.printStackTrace();
      }

      if (entity != null) {
         NBTTagCompound tag = nbt;
         WorldGenLevel level = entity;
         // Without that key the bounding box keeps whatever the new instance set itself.
         if (nbt.hasKey(NbtKeys.strings[97])) {
            level.boundingBox = new BlockBox(tag.getIntArray(NbtKeys.strings[97]));
         }

         level.rotation = tag.getInt(NbtKeys.strings[98]);
         level.xSize = tag.getInt(NbtKeys.strings[99]);
         // readNbt runs after the shared fields are set, so the subclass sees rotation, xSize and
         // any bounding box already filled in.
         level.readNbt(tag);
      } else {
         logger.warn(StringTable4.constants[661] + nbt.getString(NbtKeys.strings[96]));
      }

      return entity;
   }

   /**
    * Used only for the classes whose instances createMessage builds and nameOfType names.
    */
   private static void addEntry(Class type, String name) {
      classesByName.put(name, type);
      typeNamesByClass.put(type, name);
   }

   static {
      // The maps must exist before the registration calls below, which run in order in this block.
      classesByName = new HashMap();
      typeNamesByClass = new HashMap();
      classesById = new HashMap();
      namesByClass = new HashMap();
      addEntry(EntranceRoomPiece.class, StringTable4.constants[662]);
      addEntry(StructureStart3.class, StringConstants2.constantStrings[1023]);
      addEntry(MazeBuilder.class, Strings.strings[677]);
      addEntry(MazeGenerator.class, ClientStrings.stringTable[386]);
      addEntry(ChunkRegionStart.class, LiteralStrings.strings[714]);
      // Other classes' registration methods run between the local entries, so these maps fill up
      // over this whole block.
      PieceFactory.registerAll();
      register(StructureRoomPiece2.class, StringTable5.strings[889]);
      register(RandomRoomPiece2.class, StringTable5.strings[890]);
      register(BlockPatternPiece.class, StringTable5.strings[891]);
      register(SmallRoomPiece.class, StringTable5.strings[892]);
      register(VillageHouse.class, StringTable5.strings[893]);
      register(SmallRoomPiece2.class, StringTable5.strings[894]);
      register(MineshaftCorridor.class, StringTable5.strings[895]);
      register(BuildingPiece.class, StringTable5.strings[896]);
      register(MonumentPiece.class, StringTable5.strings[897]);
      register(GenerationState.class, StringTable5.strings[898]);
      register(CorridorBuilder.class, StringTable5.strings[899]);
      register(BarnPiece.class, StringTable5.strings[900]);
      register(RoomStructurePiece.class, StringTable5.strings[901]);
      MobSpawnRegistry.registerEntityTypes();
      StructurePieces.registerPieces();
      register(RoomLayoutPiece.class, LiteralStrings.strings[4]);
      register(MountainTemplePiece.class, LiteralStrings.strings[5]);
      register(SmallStructurePiece.class, LiteralStrings.strings[6]);
   }
}
