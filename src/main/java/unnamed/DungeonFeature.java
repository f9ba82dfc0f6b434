/*
 * Builds a small walled room with chests and a centre block, if the site fits. generate first
 * scans a box whose X and Z half-sizes are each 2 or 3, with fixed floor and ceiling layers, and
 * changes nothing unless the floor and ceiling are solid and the wall ring has one to five
 * openings two blocks high. It then carves the inside to air and relines the walls and floor. Next
 * it tries to place two chests, each filled from the shared pillarTypes table plus one fresh
 * entry. Last it sets the centre block and picks a random name for that block's tile entity.
 */
package unnamed;

import java.util.Random;

public final class DungeonFeature extends StructureGenerator2 {
    private SpinningRenderer spinningRenderer;
    private CaveGenerator caveGenerator;
    private ButtonPanel buttonPanel;
    /**
     * Fifteen entries, static and shared by every generate call; each chest's loot list is this
     * array plus one extra entry appended by concat.
     */
    private static Distributor[] pillarTypes = new Distributor[]{new Distributor(DropTypes.dropType1, 0, 1, 1, 10), new Distributor(DropTypes.dropType2, 0, 1, 4, 10), new Distributor(DropTypes.dropType3, 0, 1, 1, 10), new Distributor(DropTypes.dropType4, 0, 1, 4, 10), new Distributor(DropTypes.dropType5, 0, 1, 4, 10), new Distributor(DropTypes.dropType6, 0, 1, 4, 10), new Distributor(DropTypes.dropType7, 0, 1, 1, 10), new Distributor(DropTypes.dropType8, 0, 1, 1, 1), new Distributor(DropTypes.dropType9, 0, 1, 4, 10), new Distributor(DropTypes.dropType10, 0, 1, 1, 10), new Distributor(DropTypes.dropType11, 0, 1, 1, 10), new Distributor(DropTypes.dropType12, 0, 1, 1, 10), new Distributor(DropTypes.dropType13, 0, 1, 1, 2), new Distributor(DropTypes.dropType14, 0, 1, 1, 5), new Distributor(DropTypes.dropType15, 0, 1, 1, 1)};
    private ColorCode colorCode;
    private RedstoneWire redstoneWire;

    /**
     * nextInt(4) yields only 0 to 3, so the default branch is never reached; cases 1 and 2 return
     * the same string, which therefore comes up half the time, while the other two come up a
     * quarter each.
     */
    private static String pickRandomName(Random random) {
        switch(random.nextInt(4)) {
            case 0:
                return LiteralStrings.strings[321];
            case 1:
                return LiteralStrings.strings[324];
            case 2:
                return LiteralStrings.strings[324];
            case 3:
                return LiteralStrings.strings[322];
            default:
                return Strings.entries[3];
        }
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
        // Each radius is 2 or 3, so the box spans 2*r+3 blocks: with radiusX 2 it runs from x-3 to
        // x+3, five inside and one wall on each side.
        int radiusX = random.nextInt(2) + 2;
        int radiusZ = random.nextInt(2) + 2;
        int openings = 0;

        int blockX;
        int blockY;
        int blockZ;
        // Floor and ceiling must be solid; count wall openings at floor level
        for(blockX = x - radiusX - 1; blockX <= x + radiusX + 1; ++blockX) {
            // Six layers: the floor at y-1, four inner layers y to y+3, and the ceiling at y+4.
            for(blockY = y - 1; blockY <= y + 3 + 1; ++blockY) {
                for(blockZ = z - radiusZ - 1; blockZ <= z + radiusZ + 1; ++blockZ) {
                    Block3 state = world.getBlockStateAt(blockX, blockY, blockZ);
                    Block material = state.material;
                    // Returning on the first non-opaque floor or ceiling block rejects the site
                    // before any block has been changed.
                    if(blockY == y - 1 && !material.isOpaque()) {
                        return false;
                    }

                    if(blockY == y + 3 + 1 && !material.isOpaque()) {
                        return false;
                    }

                    // Corner columns lie on two sides but are still counted only once.
                    if((blockX == x - radiusX - 1 || blockX == x + radiusX + 1 || blockZ == z - radiusZ - 1 || blockZ == z + radiusZ + 1) && blockY == y && world.isAirAt(blockX, blockY, blockZ) && world.isAirAt(blockX, blockY + 1, blockZ)) {
                        ++openings;
                    }
                }
            }
        }

        // Zero openings means the room would be sealed, and more than five means it is too open;
        // either way nothing is built.
        if(openings > 0 && openings <= 5) {
            for(blockX = x - radiusX - 1; blockX <= x + radiusX + 1; ++blockX) {
                // The pass runs downward from y+3, so the ceiling layer is never rewritten, and
                // the block below each one is read before this pass reaches it.
                for(blockY = y + 3; blockY >= y - 1; --blockY) {
                    for(blockZ = z - radiusZ - 1; blockZ <= z + radiusZ + 1; ++blockZ) {
                        if(blockX != x - radiusX - 1 && blockY != y - 1 && blockZ != z - radiusZ - 1 && blockX != x + radiusX + 1 && blockY != y + 3 + 1 && blockZ != z + radiusZ + 1) {
                            world.setBlockToAir(blockX, blockY, blockZ);
                        } else if(blockY >= 0 && !world.getBlockStateAt(blockX, blockY - 1, blockZ).material.isOpaque()) {
                            world.setBlockToAir(blockX, blockY, blockZ);
                        } else {
                            Block3 current;
                            // Only blocks that are already opaque are replaced, so the counted
                            // openings stay open; on the floor layer three tries in four get
                            // floorBlock and the rest get wallBlock.
                            if((current = world.getBlockStateAt(blockX, blockY, blockZ)).material.isOpaque()) {
                                if(blockY == y - 1 && random.nextInt(4) != 0) {
                                    world.setBlockAndMeta(blockX, blockY, blockZ, Blocks.floorBlock, 0, 2);
                                } else {
                                    world.setBlockAndMeta(blockX, blockY, blockZ, Blocks.wallBlock, 0, 2);
                                }
                            }
                        }
                    }
                }
            }

            // Two attempts, each with up to three random spots; the break leaves only the inner
            // loop, so an attempt places at most one chest.
            for(int attempt = 0; attempt < 2; ++attempt) {
                for(int tries = 0; tries < 3; ++tries) {
                    // nextInt(2r+1) gives 0 to 2r, so with radiusX 3 the offset runs from -3 to 3
                    // and the spot always lies inside the carved area.
                    int chestX = x + random.nextInt((radiusX << 1) + 1) - radiusX;
                    int chestZ = z + random.nextInt((radiusZ << 1) + 1) - radiusZ;
                    if(world.isAirAt(chestX, y, chestZ)) {
                        int solidNeighbours = 0;
                        if(world.getBlockStateAt(chestX - 1, y, chestZ).material.isOpaque()) {
                            ++solidNeighbours;
                        }

                        if(world.getBlockStateAt(chestX + 1, y, chestZ).material.isOpaque()) {
                            ++solidNeighbours;
                        }

                        if(world.getBlockStateAt(chestX, y, chestZ - 1).material.isOpaque()) {
                            ++solidNeighbours;
                        }

                        if(world.getBlockStateAt(chestX, y, chestZ + 1).material.isOpaque()) {
                            ++solidNeighbours;
                        }

                        // A chest goes only where exactly one solid block backs it
                        if(solidNeighbours == 1) {
                            world.setBlockAndMeta(chestX, y, chestZ, Blocks.chestBlock, 0, 2);
                            Distributor[] bonusLoot = new Distributor[1];
                            bonusLoot[0] = DropTypes.dropType16.createShuffledStack(random, 1, 1, 1);
                            Distributor[] loot = Distributor.concat(pillarTypes, bonusLoot);
                            ChestTileEntity chest;
                            if((chest = (ChestTileEntity)world.getTileEntity(chestX, y, chestZ)) != null) {
                                Distributor.distribute(random, loot, chest, 8);
                            }
                            break;
                        }
                    }
                }
            }

            // The centre block is set whatever happened with the chests, and generate returns true
            // even when its tile entity is missing and only an error line with the coordinates is
            // printed.
            world.setBlockAndMeta(x, y, z, Blocks.centerBlock, 0, 2);
            ChunkDataTag spawner;
            if((spawner = (ChunkDataTag)world.getTileEntity(x, y, z)) != null) {
                spawner.handler.entityName = pickRandomName(random);
            } else {
                System.err.println(StringConstants.stringTable[291] + x + Strings.entries[56] + y + Strings.entries[56] + z + Strings.entries[22]);
            }

            return true;
        } else {
            return false;
        }
    }
}
