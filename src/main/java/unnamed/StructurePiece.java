/*
 * Base for pieces that grow a structure outward one neighbour at a time. placeForward, placeLeft
 * and placeNext derive an adjacent position and rotation from this piece's bounding box, then
 * tryPlace checks distance from the start piece. tryPlace then picks the pending or spare
 * candidate list, and pickAndPlace makes a weighted random choice from it. Shared state lives in
 * the ScatterPlacement passed through every call: the candidate lists, the last mapping used
 * (placedTiles) and extraTiles, which collects every placed piece. Each mapping's use count
 * (weight) is checked against its limit (slot), and a mapping is dropped from its list once it
 * reaches that limit.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class StructurePiece extends WorldGenLevel
{
    private ListOwner owner;
    private Object link;
    private StructurePiece marker;
    private Object state;
    private Object data;
    public static Distributor[] chestLoot = { new Distributor(DropTypes.diamond, 0, 1, 3, 5), new Distributor(DropTypes.ironIngot, 0, 1, 5, 5),
            new Distributor(DropTypes.goldIngot, 0, 1, 3, 15),
            new Distributor(DropTypes.goldenSword, 0, 1, 1, 5),
            new Distributor(DropTypes.goldenChestplate, 0, 1, 1, 5),
            new Distributor(DropTypes.flintAndSteel, 0, 1, 1, 5),
            new Distributor(DropTypes.netherWart, 0, 3, 7, 5),
            new Distributor(DropTypes.saddle, 0, 1, 1, 10),
            new Distributor(DropTypes.goldenHorseArmor, 0, 1, 1, 8),
            new Distributor(DropTypes.ironHorseArmor, 0, 1, 1, 5),
            new Distributor(DropTypes.diamondHorseArmor, 0, 1, 1, 3) };
    
    /**
     * True only for a non-null box whose minY is above 10; a null box gives false.
     */
    public static boolean hasWeightAbove(final BlockBox boundingBox) {
        if (boundingBox != null && boundingBox.minY > 10) {
            return true;
        }
        return false;
    }
    
    // Weighted pick from the candidate list; falls back to a closing piece when nothing fits.
    private StructurePiece pickAndPlace(final ScatterPlacement scatterPlacement, final List list, final List list2, final Random random, final int n, final int n2, final int n3, final int n4, final int n5) {
        // The total weight is the sum of every mapping's priority, but it is used only if some
        // mapping has a positive slot it has not yet filled; otherwise n7 is -1 and no pick is
        // tried.
        final List list3 = list;
        int n6 = 0;
        int i = 0;
        for (TypeMapping typeMapping : (List<TypeMapping>)list3) {
            if (typeMapping.slot > 0 && typeMapping.weight < typeMapping.slot) {
                n6 = 1;
            }
            i += typeMapping.priority;
        }
        final int n7 = (n6 != 0) ? i : -1;
        // n5 is the depth, already raised by one in tryPlace; deeper than 30 goes straight to the
        // closing piece.
        boolean b = (n7 > 0) && (n5 <= 30);
        int j = 0;
        while (j < 5 && b) {
            ++j;
            // Roulette pick: with priorities 3, 5, 2 (total 10) and a roll of 6, subtracting gives
            // 3, then -2, so the second mapping is chosen.
            int n9 = random.nextInt(n7);
            for (TypeMapping typeMapping2 : (List<TypeMapping>)list) {
                if ((n9 -= typeMapping2.priority) < 0) {
                    final boolean b2 = typeMapping2.slot == 0 || typeMapping2.weight < typeMapping2.slot;
                    // An unavailable pick, or a repeat of the last placed mapping whose nullable
                    // flag is false, ends this attempt and starts the next of the five.
                    if (!b2 || (typeMapping2 == scatterPlacement.placedTiles && !typeMapping2.nullable)) {
                        break;
                    }
                    // If this returns null, n9 stays negative, so each later mapping in the list
                    // is tried in turn.
                    final StructurePiece placeFromRegistry = MobSpawnRegistry.createPiece(typeMapping2, list2, random, n, n2, n3, n4, n5);
                    if (placeFromRegistry != null) {
                        final TypeMapping typeMapping3 = typeMapping2;
                        // Count the use, remember it so the next pick avoids an immediate repeat,
                        // and drop the mapping once its limit is reached; a slot of 0 never drops.
                        ++typeMapping3.weight;
                        scatterPlacement.placedTiles = typeMapping2;
                        final boolean b3 = typeMapping2.slot == 0 || typeMapping2.weight < typeMapping2.slot;
                        if (!b3) {
                            list.remove(typeMapping2);
                        }
                        return placeFromRegistry;
                    }
                }
            }
        }
        return RandomizedStructure.create(list2, random, n, n2, n3, n4, n5);
    }
    
    public StructurePiece(final int n) {
        super(n);
    }
    
    @Override
    public void readNbt(final NBTTagCompound compoundTag) {
    }
    
    /**
     * Places ahead in the current facing, keeping the rotation: rotation 0 goes to maxZ + 1, 2 to
     * minZ - 1, 3 to maxX + 1, 1 to minX - 1. Here n offsets along the face and n2 vertically;
     * e.g. minX 10, maxZ 20, rotation 0, n 1 gives x 11, z 21. An unknown rotation returns null.
     */
    public final WorldGenLevel placeForward(final ScatterPlacement scatterPlacement, final List list, final Random random, final int n, final int n2, final boolean b) {
        switch (this.rotation) {
            case 0: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX + n, this.boundingBox.minY + n2, this.boundingBox.maxZ + 1, this.rotation, this.xSize, b);
            }
            case 2: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX + n, this.boundingBox.minY + n2, this.boundingBox.minZ - 1, this.rotation, this.xSize, b);
            }
            case 3: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + n2, this.boundingBox.minZ + n, this.rotation, this.xSize, b);
            }
            case 1: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + n2, this.boundingBox.minZ + n, this.rotation, this.xSize, b);
            }
            default: {
                return null;
            }
        }
    }
    
    /**
     * Unlike placeForward, n is the vertical offset and n2 the horizontal one. Rotations 0 and 2
     * both branch to minX - 1 with rotation 1; rotations 1 and 3 both branch to minZ - 1 with
     * rotation 2.
     */
    public final WorldGenLevel placeLeft(final ScatterPlacement scatterPlacement, final List list, final Random random, final int n, final int n2, final boolean b) {
        switch (this.rotation) {
            case 0: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + n, this.boundingBox.minZ + n2, 1, this.xSize, b);
            }
            case 2: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX - 1, this.boundingBox.minY + n, this.boundingBox.minZ + n2, 1, this.xSize, b);
            }
            case 3: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX + n2, this.boundingBox.minY + n, this.boundingBox.minZ - 1, 2, this.xSize, b);
            }
            case 1: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX + n2, this.boundingBox.minY + n, this.boundingBox.minZ - 1, 2, this.xSize, b);
            }
            default: {
                return null;
            }
        }
    }
    
    public StructurePiece() {
    }
    
    /**
     * Rotations 0 and 2 branch to maxX + 1 with rotation 3; rotations 1 and 3 branch to maxZ + 1
     * with rotation 0.
     */
    public final WorldGenLevel placeNext(final ScatterPlacement scatterPlacement, final List list, final Random random, final int n, final int n2, final boolean b) {
        switch (this.rotation) {
            case 0: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + n, this.boundingBox.minZ + n2, 3, this.xSize, b);
            }
            case 1: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX + n2, this.boundingBox.minY + n, this.boundingBox.maxZ + 1, 0, this.xSize, b);
            }
            case 2: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.maxX + 1, this.boundingBox.minY + n, this.boundingBox.minZ + n2, 3, this.xSize, b);
            }
            case 3: {
                return this.tryPlace(scatterPlacement, list, random, this.boundingBox.minX + n2, this.boundingBox.minY + n, this.boundingBox.maxZ + 1, 0, this.xSize, b);
            }
            default: {
                return null;
            }
        }
    }
    
    @Override
    public void writeNbt(final NBTTagCompound compoundTag) {
    }
    
    // Pieces more than 112 blocks from the start piece close the branch instead.
    private WorldGenLevel tryPlace(final ScatterPlacement scatterPlacement, final List list, final Random random, final int n, final int n2, final int n3, final int n4, final int n5, final boolean b) {
        // Distance is measured from the start piece's minimum corner, each axis separately: a
        // start at minX 0 and a target x of 113 fails.
        if (Math.abs(n - scatterPlacement.boundingBox.minX) <= 112 && Math.abs(n3 - scatterPlacement.boundingBox.minZ) <= 112) {
            List list2 = scatterPlacement.pendingTiles;
            // b selects the spare candidate list instead of the pending one.
            if (b) {
                list2 = scatterPlacement.spareTiles;
            }
            final StructurePiece pickAndPlace;
            if ((pickAndPlace = this.pickAndPlace(scatterPlacement, list2, list, random, n, n2, n3, n4, n5 + 1)) != null) {
                // Every placed piece goes into both the caller's list and extraTiles.
                list.add(pickAndPlace);
                scatterPlacement.extraTiles.add(pickAndPlace);
            }
            return pickAndPlace;
        }
        // The out-of-range closing piece is returned but not added to list or extraTiles.
        return RandomizedStructure.create(list, random, n, n2, n3, n4, n5);
    }
}
