/*
 * Builds one straight mine corridor piece: its box, its branches, its blocks and its saved state.
 * createBoundingBox picks the box before the piece exists, and the constructor then derives the
 * section count from that box and rolls the rails and spiders flags. populate attaches a piece at
 * the far end and, below depth 8, side pieces along the walls. generate carves the corridor and
 * its supports inside a given box. The four flags and the length are written and read back through
 * NBT, so a reloaded piece generates the same way.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class MineshaftCorridor2 extends WorldGenLevel {
    /**
     * Set once a spawner is placed and saved with the piece, so later generate calls with other
     * boxes do not add a second one.
     */
    private boolean hasPlacedSpawner;
    private boolean hasSpiders;
    /**
     * Number of 5-block sections along the corridor's long axis.
     */
    private int length;
    private boolean hasRails;

    @Override
    public final void writeNbt(NBTTagCompound nbt) {
        // The keys at indices 879 to 882 must match those used in readNbt, or the values do not
        // round-trip.
        nbt.setBoolean(StringConstants2.constantStrings[879], hasRails);
        nbt.setBoolean(StringConstants2.constantStrings[880], hasSpiders);
        nbt.setBoolean(StringConstants2.constantStrings[881], hasPlacedSpawner);
        nbt.setInteger(StringConstants2.constantStrings[882], length);
    }

    public MineshaftCorridor2(int type, Random random, BlockBox box, int direction) {
        super(type);
        this.rotation = direction;
        this.boundingBox = box;
        // One in three corridors gets rails; spiders are rolled only for corridors without rails,
        // at one in 23 of those.
        this.hasRails = random.nextInt(3) == 0;
        this.hasSpiders = !this.hasRails && random.nextInt(23) == 0;
        // Rotations 0 and 2 run along Z and 1 and 3 along X, so the length comes from that axis; a
        // size of 15 gives 3 sections.
        if (this.rotation == 2 || this.rotation == 0) {
            this.length = box.sizeZ() / 5;
        } else {
            this.length = box.sizeX() / 5;
        }
    }

    @Override
    public final void populate(WorldGenLevel start, List pieces, Random random) {
        // xSize is passed on as the recursion depth, and side pieces get one more than this piece.
        int depth = this.xSize;
        // Rolls 0 and 1 continue straight on, so that happens half the time; 2 and 3 turn to
        // either side.
        int exit = random.nextInt(4);
        // Continue straight on, or turn off to a side, at the far end
        switch (this.rotation) {
        case 0:
            if (exit <= 1) {
                // Every end piece starts between one block below and one block above this floor,
                // from the random.nextInt(3) offset.
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, this.rotation, depth);
            } else if (exit == 2) {
                // Side turns start 3 blocks back from the far end, so they open beside the
                // corridor's last blocks.
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, 1, depth);
            } else {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ - 3, 3, depth);
            }
            break;
        case 1:
            if (exit <= 1) {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.rotation, depth);
            } else if (exit == 2) {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, 2, depth);
            } else {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, 0, depth);
            }
            break;
        case 2:
            if (exit <= 1) {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, this.rotation, depth);
            } else if (exit == 2) {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, 1, depth);
            } else {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, 3, depth);
            }
            break;
        case 3:
            if (exit <= 1) {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ, this.rotation, depth);
            } else if (exit == 2) {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.minZ - 1, 2, depth);
            } else {
                PieceFactory.generatePiece(start, pieces, random, this.boundingBox.maxX - 3, this.boundingBox.minY - 1 + random.nextInt(3), this.boundingBox.maxZ + 1, 0, depth);
            }
        }
        // Side branch generation
        if (depth < 8) {
            if (this.rotation != 2 && this.rotation != 0) {
                // Branch points are 5 apart, starting 3 in, while 3 blocks remain before the far
                // end; for minX 20 and maxX 34 they fall at 23 and 28.
                for (int x = this.boundingBox.minX + 3; x + 3 <= this.boundingBox.maxX; x += 5) {
                    // Roll 0 branches to one side, 1 to the other, and 2 to 4 leave the wall
                    // closed, each one in five.
                    int roll = random.nextInt(5);
                    if (roll == 0) {
                        PieceFactory.generatePiece(start, pieces, random, x, this.boundingBox.minY, this.boundingBox.minZ - 1, 2, depth + 1);
                    } else if (roll == 1) {
                        PieceFactory.generatePiece(start, pieces, random, x, this.boundingBox.minY, this.boundingBox.maxZ + 1, 0, depth + 1);
                    }
                }
            } else {
                for (int z = this.boundingBox.minZ + 3; z + 3 <= this.boundingBox.maxZ; z += 5) {
                    int roll = random.nextInt(5);
                    if (roll == 0) {
                        PieceFactory.generatePiece(start, pieces, random, this.boundingBox.minX - 1, this.boundingBox.minY, z, 1, depth + 1);
                    } else if (roll == 1) {
                        PieceFactory.generatePiece(start, pieces, random, this.boundingBox.maxX + 1, this.boundingBox.minY, z, 3, depth + 1);
                    }
                }
            }
        }
    }

    @Override
    public final boolean generateChest(AbstractWorld world, BlockBox box, Random random, int x, int y, int z, Distributor[] loot, int count) {
        // Local piece coordinates become world coordinates through this piece's rotation before
        // any test or placement.
        int worldX = this.toWorldX(x, z);
        int worldY = this.toWorldY(y);
        int worldZ = this.toWorldZ(x, z);
        // The cart is placed only inside the box being generated and only on a hollow block;
        // otherwise false is returned and nothing changes.
        if (box.contains(worldX, worldY, worldZ) && world.getBlockStateAt(worldX, worldY, worldZ).material == Block.hollowComponent) {
            // A rail of random metadata 0 or 1, adjusted for rotation, sits under the cart.
            int meta = random.nextBoolean() ? 1 : 0;
            world.setBlockAndMeta(worldX, worldY, worldZ, Blocks.rail, this.getMetadataWithOffset(Blocks.rail, meta), 2);
            // The 0.5 offsets centre the cart on the block.
            ChestMinecart cart = new ChestMinecart(world, (float)worldX + 0.5F, (float)worldY + 0.5F, (float)worldZ + 0.5F);
            Distributor.distribute(random, loot, cart, count);
            world.addEntity(cart);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void readNbt(NBTTagCompound nbt) {
        // These reads must use the same keys as writeNbt.
        this.hasRails = nbt.getBoolean(StringConstants2.constantStrings[879]);
        this.hasSpiders = nbt.getBoolean(StringConstants2.constantStrings[880]);
        this.hasPlacedSpawner = nbt.getBoolean(StringConstants2.constantStrings[881]);
        this.length = nbt.getInt(StringConstants2.constantStrings[882]);
    }

    public MineshaftCorridor2() {
    }

    // Bounding box calculation with direction-specific extent, shortened until it no longer intersects
    public static BlockBox createBoundingBox(List pieces, Random random, int x, int y, int z, int direction) {
        // Starts as a single column three blocks tall; the switch below sets the width and length
        // for the direction.
        BlockBox box = new BlockBox(x, y, z, x, y + 2, z);
        // Tries 4, 3 or 2 sections, so 20, 15 or 10 blocks long.
        int sections = random.nextInt(3) + 2;
        while(sections > 0) {
            // Each pass drops one section; for direction 0 at x 10, z 20 with 3 sections the box
            // spans x 10 to 12 and z 20 to 34.
            int extent = sections * 5;
            switch (direction) {
            case 0:
                box.maxX = x + 2;
                box.maxZ = z + (extent - 1);
                break;
            case 1:
                box.minX = x - (extent - 1);
                box.maxZ = z + 2;
                break;
            case 2:
                box.maxX = x + 2;
                box.minZ = z - (extent - 1);
                break;
            case 3:
                box.maxX = x + (extent - 1);
                box.maxZ = z + 2;
            }
            // The first length that overlaps no existing piece is kept.
            if (WorldGenLevel.findIntersecting(pieces, box) == null) {
                break;
            }
            --sections;
        }
        // Null means even two sections overlapped, so no corridor fits here.
        return sections > 0 ? box : null;
    }

    @Override
    public final boolean generate(AbstractWorld world, Random random, BlockBox box) {
        // When isAdjacentToSolid reports true, nothing is placed and false is returned.
        if (this.isAdjacentToSolid(world, box)) {
            return false;
        } else {
            // With length 3, lastZ is 14, so the corridor covers local z 0 to 14 across x 0 to 2.
            int lastZ = this.length * 5 - 1;
            // Hollow out the corridor
            Block3 air = Blocks.air;
            this.fillBoxWithEdges(world, box, 0, 0, 0, 2, 1, lastZ, air, air, false);
            Block3 ceilingAir = Blocks.air;
            // The ceiling row at y 2 is cleared at a 0.8 chance, leaving some blocks standing.
            this.fillRandomBlocks(world, box, random, 0.8F, 0, 2, 0, 2, 2, lastZ, ceilingAir, ceilingAir, false);
            if (this.hasSpiders) {
                // Spider corridors fill the walking space with webs at a 0.6 chance.
                this.fillRandomBlocks(world, box, random, 0.6F, 0, 0, 0, 2, 1, lastZ, Blocks.web, Blocks.air, false);
            }
            for (int section = 0; section < this.length; ++section) {
                // Supports sit at 2, 7, 12 and so on, in the middle of each section.
                int supportZ = 2 + section * 5;
                this.fillBoxWithEdges(world, box, 0, 0, supportZ, 0, 1, supportZ, Blocks.fence, air, false);
                this.fillBoxWithEdges(world, box, 2, 0, supportZ, 2, 1, supportZ, Blocks.fence, air, false);
                // Ceiling beam, sometimes missing its middle
                int ceilingRoll = random.nextInt(4);
                // One roll in four leaves out the middle beam plank, placing only the two end
                // planks.
                if (ceilingRoll == 0) {
                    this.fillBoxWithEdges(world, box, 0, 2, supportZ, 0, 2, supportZ, Blocks.planks, air, false);
                    this.fillBoxWithEdges(world, box, 2, 2, supportZ, 2, 2, supportZ, Blocks.planks, air, false);
                } else {
                    this.fillBoxWithEdges(world, box, 0, 2, supportZ, 2, 2, supportZ, Blocks.planks, air, false);
                }
                // Webs are likelier one block from a support (0.1) than two (0.05); torches go on
                // the centre line next to the beam.
                this.randomlyPlaceBlock(world, box, random, 0.1F, 0, 2, supportZ - 1, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.1F, 2, 2, supportZ - 1, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.1F, 0, 2, supportZ + 1, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.1F, 2, 2, supportZ + 1, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.05F, 0, 2, supportZ - 2, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.05F, 2, 2, supportZ - 2, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.05F, 0, 2, supportZ + 2, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.05F, 2, 2, supportZ + 2, Blocks.web, 0);
                this.randomlyPlaceBlock(world, box, random, 0.05F, 1, 2, supportZ - 1, Blocks.torch, 0);
                this.randomlyPlaceBlock(world, box, random, 0.05F, 1, 2, supportZ + 1, Blocks.torch, 0);
                // Chest generation in corridors
                if (random.nextInt(100) == 0) {
                    // Each side has a one in 100 chance of a chest cart per section, with 3 to 6
                    // loot rolls from the shared list plus one extra stack.
                    this.generateChest(world, box, random, 2, 0, supportZ - 1, Distributor.concat(PieceFactory.getPieces(), new Distributor[]{TaggedStackItem.createShuffledStack(random, 1, 1, 1)}), 3 + random.nextInt(4));
                }
                if (random.nextInt(100) == 0) {
                    this.generateChest(world, box, random, 0, 0, supportZ + 1, Distributor.concat(PieceFactory.getPieces(), new Distributor[]{TaggedStackItem.createShuffledStack(random, 1, 1, 1)}), 3 + random.nextInt(4));
                }
                // Spider spawner placement
                if (this.hasSpiders && !this.hasPlacedSpawner) {
                    int spawnerY = this.toWorldY(0);
                    // The spawner goes on the centre line, up to one block either side of the
                    // support.
                    int spawnerOffset = supportZ - 1 + random.nextInt(3);
                    int spawnerX = this.toWorldX(1, spawnerOffset);
                    int spawnerZ = this.toWorldZ(1, spawnerOffset);
                    if (box.contains(spawnerX, spawnerY, spawnerZ)) {
                        this.hasPlacedSpawner = true;
                        world.setBlockAndMeta(spawnerX, spawnerY, spawnerZ, Blocks.spawner, 0, 2);
                        ChunkDataTag spawner = (ChunkDataTag)world.getTileEntity(spawnerX, spawnerY, spawnerZ);
                        // The spawner's entity is set only when a tile entity is found at that
                        // spot.
                        if (spawner != null) {
                            spawner.handler.entityName = LiteralStrings.strings[329];
                        }
                    }
                }
            }
            // Floor planking
            for (int x = 0; x <= 2; ++x) {
                for (int z = 0; z <= lastZ; ++z) {
                    Block3 below = this.getBlockAt(world, x, -1, z, box);
                    if (below.material == Block.hollowComponent) {
                        this.placeBlock(world, Blocks.planks, 0, x, -1, z, box);
                    }
                }
            }
            // Rail placement
            if (this.hasRails) {
                for (int z = 0; z <= lastZ; ++z) {
                    Block3 below = this.getBlockAt(world, 1, -1, z, box);
                    // Rails go only on the centre line and only where the block below is solid and
                    // opaque, each at a 0.7 chance.
                    if (below.material != Block.hollowComponent && below.opaque) {
                        this.randomlyPlaceBlock(world, box, random, 0.7F, 1, 0, z, Blocks.rail, this.getMetadataWithOffset(Blocks.rail, 0));
                    }
                }
            }
            return true;
        }
    }
}
