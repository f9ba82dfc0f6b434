/*
 * Grows a structure piece by piece from a start piece. initSpawnList resets the shared weighted
 * table; each generateStructure call then picks a type by weight, builds it through createPiece,
 * and records it in the caller's list and the start's components. The table, total weight and
 * forced class are static, so initSpawnList must run before each structure's first
 * generateStructure, and every generation shares the same counts. setForcedClass overrides the
 * next pick once, and registerPieces gives the piece classes names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class StructurePieces {
	
	private CustomEnchantment world;
	/**
	 * These shared records are changed in place: count rises as pieces are placed and is reset
	 * only by initSpawnList.
	 */
	private static TypeRecord spawnEntries[] = {
		new TypeRecord(WoodHousePiece.class, 40, 0), new TypeRecord(SwampHutPiece.class, 5, 5),
		new TypeRecord(StructureRoomPiece5.class, 20, 0), new TypeRecord(RightTurnPiece.class,20, 0),
		new TypeRecord(StructureChamberPiece.class, 10, 6), new TypeRecord(StraightStairsPiece.class, 5,5), 
		new TypeRecord(StairsPiece.class, 5, 5), new TypeRecord(StructureWingPiece.class, 5, 4),
		new TypeRecord(RoomPiece3.class, 5, 4), new LevelGatedCheck(RoomPiece2.class, 10, 2),
		new ThresholdStore(PortalRoomPiece.class, 20, 1)
	};
	private ConfigWrapper startPiece;
	private GenerationException pieceList;
	private static Class forcedClass;
	private static List spawnList;
	private InheritableHashMapLocal pieces;
	private static int totalWeight;
	private static WeightedBlockPicker INSTANCE = new WeightedBlockPicker(null);

	public static WeightedBlockPicker getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns null if depth exceeds 50, if x or z lies more than 112 from the start's minimum
	 * corner, if no capped entry still has room, or if neither a pick nor the fallback room
	 * succeeds.
	 */
	public static WorldGenLevel generateStructure(StructureStartPiece start, List list, Random random, int x, int y, int z, int orientation, int depth) {
		int depthCopy = depth;
		int orientationCopy = orientation;
		int zCopy = z;
		int yCopy = y;
		int xCopy = x;
		Random random1 = random;
		List list1 = list;
		StructureStartPiece start1 = start;
		if (depthCopy <= 50) {
			StructureStartPiece start2 = start1;
			if (Math.abs(xCopy - start1.boundingBox.minX) <= 112) {
				StructureStartPiece start3 = start1;
				if (Math.abs(zCopy - start1.boundingBox.minZ) <= 112) {
					int depth1 = depthCopy + 1;
					int orientation1 = orientationCopy;
					int z1 = zCopy;
					int y1 = yCopy;
					int x1 = xCopy;
					Random random2 = random1;
					List list2 = list1;
					StructureStartPiece start4 = start1;
					// anyFlagged is set only by an entry with a positive limit not yet reached;
					// limit-0 entries never set it, so once every capped type is used up nothing
					// is placed. The same pass recomputes totalWeight, since removed entries
					// shrink it.
					int anyFlagged = 0;
					totalWeight = 0;
					for (TypeRecord record : (List<TypeRecord>) spawnList) {
						TypeRecord entry;
						if ((entry = record).limit > 0 && entry.count < entry.limit) {
							anyFlagged = 1;
						}
						totalWeight += entry.index;
					}
					
					StructureComponent piece;
					placed:
					{
						if (anyFlagged != 0) {
							// A forced class is tried once and cleared whether or not it builds;
							// it skips weights, limits and counts, and if it fails the weighted
							// pick goes on.
							if (forcedClass != null) {
								StructureComponent created = createPiece(forcedClass, list2, random2, x1, y1, z1,
										orientation1, depth1);
								forcedClass = null;
								if (created != null) {
									piece = created;
									break placed;
								}
							}
							int attempts = 0;
							while (attempts < 5) {
								attempts++;
								// Subtracting weights in list order selects the first entry that
								// takes roll below zero: with weights 40, 5, 20, a roll of 42
								// leaves 2, then -3, choosing the second. If creation returns
								// null, roll stays negative, so the following entries are tried in
								// turn.
								int roll = random2.nextInt(totalWeight);
								for (TypeRecord entry : (List<TypeRecord>) spawnList) {
									if ((roll -= entry.index) < 0) {
										// An entry with no room at this depth, or the one last
										// placed from this start, ends this attempt and a new roll
										// is drawn.
										if (!entry.hasRoom(depth1) || entry == start4.spawnPos)
											break;
										StructureComponent created;
										if ((created = createPiece(entry.type, list2, random2, x1, y1, z1,
												orientation1, depth1)) != null) {
											entry.count++;
											start4.spawnPos = entry;
											TypeRecord checked = entry;
											// entries that reached their limit are no longer offered
											if (entry.limit != 0 && checked.count >= checked.limit)
											{
												// Removing during the for-each is safe here only
												// because break placed follows at once, before the
												// iterator advances.
												spawnList.remove(entry);
											}
											
											piece = created;
											break placed;
										}
									}
								}
								
							}
							BlockBox room;
							// After five failed attempts, a RoomComponent is built from the box
							// findRoom returns, but only if its minY is above 1.
							if ((room = RoomComponent.findRoom(list2, x1, y1, z1, orientation1)) != null && room.minY > 1) {
								piece = new RoomComponent(depth1, random2, room, orientation1);
							} else {
								piece = null;
							}
						} else {
							piece = null;
						}
					}
					StructureComponent piece1 = piece;
					if (piece != null) {
						list.add(piece1);
						start1.components.add(piece1);
					}
					return piece1;
				}
			}
		}
		
		return null;
	}

	/**
	 * Rebuilds the list from the static array with every count zeroed, restoring entries removed
	 * at their limit, and clears any forced class.
	 */
	public static void initSpawnList() {
		spawnList = new ArrayList<>();
		TypeRecord entries[];
		int length = (entries = spawnEntries).length; for (int i = 0; i < length; i++) {
			TypeRecord entry;
			(entry = entries[i]).count = 0;
			spawnList.add(entry);
		}
		
		forcedClass = null;
	}

	/**
	 * Dispatches on exact class identity; any class not matched here, a forced one included,
	 * yields null.
	 */
	private static StructureComponent createPiece(Class pieceClass, List list, Random random, int x, int y, int z,
			int orientation, int depth) {
		StructureComponent piece = null;
		if (pieceClass == WoodHousePiece.class)
			piece = WoodHousePiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == SwampHutPiece.class)
			piece = SwampHutPiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == StructureRoomPiece5.class)
			piece = StructureRoomPiece5.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == RightTurnPiece.class)
			piece = RightTurnPiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == StructureChamberPiece.class)
			piece = StructureChamberPiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == StraightStairsPiece.class)
			piece = StraightStairsPiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == StairsPiece.class)
			piece = StairsPiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == StructureWingPiece.class)
			piece = StructureWingPiece.createPiece(list, random, x, y, z, orientation, depth);
		else if (pieceClass == RoomPiece3.class)
			piece = RoomPiece3.create(list, random, x, y, z, orientation, depth);
		else if (pieceClass == RoomPiece2.class)
			piece = RoomPiece2.tryCreate(list, random, x, y, z, orientation, depth);
		else if (pieceClass == PortalRoomPiece.class)
			piece = PortalRoomPiece.create(list, random, x, y, z, orientation, depth);
		return (StructureComponent) piece;
	}

	
	/**
	 * The next generateStructure call that finds a capped entry still open tries this class before
	 * rolling.
	 */
	public static Class setForcedClass(Class c) {
		forcedClass = c;
		return c;
	}

	/**
	 * Registers thirteen classes, including RoomComponent and StructureStartPiece, which the
	 * weighted table lacks, under string table entries 33 to 45.
	 */
	public static void registerPieces() {
		TypeRegistry.register(RoomPiece3.class,
				ClientStrings.stringTable[33]);
		TypeRegistry.register(RoomComponent.class,
				ClientStrings.stringTable[34]);
		TypeRegistry.register(StructureWingPiece.class,
				ClientStrings.stringTable[35]);
		TypeRegistry.register(StructureRoomPiece5.class,
				ClientStrings.stringTable[36]);
		TypeRegistry.register(RoomPiece2.class,
				ClientStrings.stringTable[37]);
		TypeRegistry.register(PortalRoomPiece.class,
				ClientStrings.stringTable[38]);
		TypeRegistry.register(SwampHutPiece.class,
				ClientStrings.stringTable[39]);
		TypeRegistry.register(RightTurnPiece.class,
				ClientStrings.stringTable[40]);
		TypeRegistry.register(StructureChamberPiece.class,
				ClientStrings.stringTable[41]);
		TypeRegistry.register(StairsPiece.class,
				ClientStrings.stringTable[42]);
		TypeRegistry.register(StructureStartPiece.class,
				ClientStrings.stringTable[43]);
		TypeRegistry.register(WoodHousePiece.class,
				ClientStrings.stringTable[44]);
		TypeRegistry.register(StraightStairsPiece.class,
				ClientStrings.stringTable[45]);
	}

}
