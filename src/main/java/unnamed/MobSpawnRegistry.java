/*
 * Keeps two fixed tables of TypeMapping entries, builds a structure piece for a chosen entry, and
 * registers piece classes with TypeRegistry under names from LiteralStrings. A caller fetches a
 * table through getSpawnGroups or getCreatureGroups and picks an entry. It then passes that entry,
 * the piece list, the random source, a position and two size values to createPiece. createPiece
 * routes by the entry's class to that class's own static factory. registerEntityTypes is a
 * separate step that only calls TypeRegistry and reads neither table.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class MobSpawnRegistry
{

    private GlowingBlock lastWorldTickBlock;
    /**
     * Seven entries, each pairing a piece class with two integers; the first and fifth also pass
     * true as a fourth argument. getCreatureGroups hands out this shared static array itself.
     */
    private static TypeMapping creatureGroups[] =
    {
        new TypeMapping(StructurePiece2.class, 25, 0, true), new TypeMapping(ShelterPiece.class, 15, 5), new TypeMapping(StructurePieceRoom.class, 5, 10), new TypeMapping(StructureRoomPiece4.class, 5, 10), new TypeMapping(StructureStart.class, 10, 3, true), new TypeMapping(StructureRoomPiece.class, 7, 2), new TypeMapping(RoomPiece.class, 5, 2)

    };
    private VersionSpec version;
    private ValueParser parser;
    private WanderAITask wanderTask;
    private StateHolder activeState;
    /**
     * Six entries in the same form, where only the first passes the extra true flag.
     * getSpawnGroups returns this array directly, so a caller that writes into it changes it for
     * every later caller.
     */
    private static TypeMapping spawnGroups[] =
    {
        new TypeMapping(ComponentRoom.class, 30, 0, true), new TypeMapping(WatchtowerPiece.class, 10, 4), new TypeMapping(SmallHouseStructure.class, 10, 4), new TypeMapping(CabinPiece.class, 10, 3), new TypeMapping(SpawnerRoomPiece.class, 5, 2), new TypeMapping(StructureRoomPiece3.class, 5, 1)

    };

    public MobSpawnRegistry()
    {
    }

    /**
     * Compares the mapping's targetClass by identity against exactly the thirteen classes named
     * across both tables. It forwards every other argument unchanged to the matching static
     * factory and returns that factory's result. Any other class, including a subclass of one of
     * the thirteen, matches no branch and yields null.
     */
    public static StructurePiece createPiece(TypeMapping mapping, List pieces, Random rng, int x, int y, int z, int sizeX, int sizeZ)
    {
        int lastSizeZ = sizeZ;
        int lastSizeX = sizeX;
        int lastZ = z;
        int lastY = y;
        int lastX = x;
        Random rngCopy = rng;
        List pieceList = pieces;
        TypeMapping mappingCopy = mapping;
        Class targetType = mapping.targetClass;
        StructurePiece piece = null;
        if(targetType == ComponentRoom.class)
            piece = ComponentRoom.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == WatchtowerPiece.class)
            piece = WatchtowerPiece.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == SmallHouseStructure.class)
            piece = SmallHouseStructure.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == CabinPiece.class)
            piece = CabinPiece.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == SpawnerRoomPiece.class)
            piece = SpawnerRoomPiece.create(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == StructureRoomPiece3.class)
            piece = StructureRoomPiece3.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == StructurePiece2.class)
            piece = StructurePiece2.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == StructurePieceRoom.class)
            piece = StructurePieceRoom.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == StructureRoomPiece4.class)
            piece = StructureRoomPiece4.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == StructureStart.class)
            piece = StructureStart.create(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == StructureRoomPiece.class)
            piece = StructureRoomPiece.create(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == ShelterPiece.class)
            piece = ShelterPiece.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        else
        if(targetType == RoomPiece.class)
            piece = RoomPiece.createPiece(pieceList, rngCopy, lastX, lastY, lastZ, lastSizeX, lastSizeZ);
        return (StructurePiece)piece;
    }

    public static TypeMapping[] getSpawnGroups()
    {
        return spawnGroups;
    }

    /**
     * Registers fifteen classes, each with its own entry from LiteralStrings.strings at indices
     * 831 through 845, one index per call. RandomizedStructure and ScatterPlacement are registered
     * here although neither appears in the two tables or in createPiece.
     */
    public static void registerEntityTypes()
    {
        TypeRegistry.register(WatchtowerPiece.class, LiteralStrings.strings[831]);
        TypeRegistry.register(RandomizedStructure.class, LiteralStrings.strings[832]);
        TypeRegistry.register(ComponentRoom.class, LiteralStrings.strings[833]);
        TypeRegistry.register(StructureStart.class, LiteralStrings.strings[834]);
        TypeRegistry.register(StructureRoomPiece.class, LiteralStrings.strings[835]);
        TypeRegistry.register(StructureRoomPiece3.class, LiteralStrings.strings[836]);
        TypeRegistry.register(ShelterPiece.class, LiteralStrings.strings[837]);
        TypeRegistry.register(StructureRoomPiece4.class, LiteralStrings.strings[838]);
        TypeRegistry.register(StructurePiece2.class, LiteralStrings.strings[839]);
        TypeRegistry.register(StructurePieceRoom.class, LiteralStrings.strings[840]);
        TypeRegistry.register(RoomPiece.class, LiteralStrings.strings[841]);
        TypeRegistry.register(SpawnerRoomPiece.class, LiteralStrings.strings[842]);
        TypeRegistry.register(SmallHouseStructure.class, LiteralStrings.strings[843]);
        TypeRegistry.register(CabinPiece.class, LiteralStrings.strings[844]);
        TypeRegistry.register(ScatterPlacement.class, LiteralStrings.strings[845]);
    }

    public static TypeMapping[] getCreatureGroups()
    {
        return creatureGroups;
    }

}
