/*
 * Grows a small tree at a base position in an AbstractWorld. generate picks a random trunk height
 * and checks that every block in the space above passes isSupported and that the ground is grass,
 * dirt or podzol. It then writes dirt, a leaf crown and the trunk, and, when vines are enabled,
 * vines and cocoa. All block writes go through the inherited setBlock and setBlockWithFlags, and
 * growTrunk hangs vine columns beside the crown. generate returns false before writing anything
 * when a check fails, and true once placement is done.
 */
package unnamed;

import java.util.Random;

public class BigTreeGenerator extends AbstractCrop {

    /**
     * Base trunk height; generate adds 0 to 2 to it, so the default of 4 gives trunks of 4 to 6.
     */
    private int minTrunkHeight;
    /**
     * Metadata passed with every log block; leafMetadata does the same for every leaf block.
     */
    private int logMetadata;
    private int leafMetadata;
    /**
     * Turns on trunk vines, hanging vines on the crown and cocoa pods together; all three are
     * skipped when false.
     */
    private boolean generateVines;

    public BigTreeGenerator(boolean growOnSpawn) {
        // Default shape: base height 4, metadata 0 for logs and leaves, no vines.
        this(growOnSpawn, 4, 0, 0, false);
    }

    public BigTreeGenerator(boolean growOnSpawn, int height, int logMeta, int leafMeta, boolean vines) {
        super(growOnSpawn);
        this.minTrunkHeight = height;
        this.logMetadata = logMeta;
        this.leafMetadata = leafMeta;
        this.generateVines = vines;
    }

    @Override
    public boolean generate(AbstractWorld world, Random random, int x, int y, int z) {
        int trunkHeight = random.nextInt(3) + this.minTrunkHeight;
        boolean valid = true;

        // The crown reaches y + trunkHeight, so the tree plus one block above it must stay below
        // the height limit of 256.
        if (y < 1 || y + trunkHeight + 1 > 256) {
            return false;
        }
        // For y = 64 and trunkHeight 5 this checks levels 64 to 70: a single column at 64, 3 by 3
        // squares at 65 to 67 and 5 by 5 squares at 68 to 70. One failing block sets valid to
        // false, which ends the inner loops while the level loop runs on.
        for (int level = y; level <= y + 1 + trunkHeight; ++level) {
            int areaSize = 1;
            if (level == y) {
                areaSize = 0;
            }
            if (level >= y + 1 + trunkHeight - 2) {
                areaSize = 2;
            }
            for (int lx = x - areaSize; lx <= x + areaSize && valid; ++lx) {
                for (int lz = z - areaSize; lz <= z + areaSize && valid; ++lz) {
                    if (level < 0 || level >= 256) {
                        valid = false;
                        continue;
                    }
                    Block3 block = world.getBlockStateAt(lx, level, lz);
                    if (isSupported(block)) continue;
                    valid = false;
                }
            }
        }
        if (!valid) {
            return false;
        }
        Block3 block = world.getBlockStateAt(x, y - 1, z);
        // Besides the soil check, this rejects any base where y + trunkHeight + 1 reaches 256.
        if ((block != Blocks.grass && block != Blocks.dirt && block != Blocks.podzol) || y >= 256 - trunkHeight - 1) {
            return false;
        }
        // Grass or podzol under the trunk is turned into dirt.
        this.setBlock(world, x, y - 1, z, Blocks.dirt);

        for (int level = y - 3 + trunkHeight; level <= y + trunkHeight; ++level) {
            int offsetFromTop = level - (y + trunkHeight);
            // Integer division truncates toward zero, so offsets -3, -2, -1 and 0 give radii 2, 2,
            // 1 and 1: two 5 by 5 layers under two 3 by 3 layers.
            int radius = 1 - offsetFromTop / 2;
            for (int lx = x - radius; lx <= x + radius; ++lx) {
                int dx = lx - x;
                for (int lz = z - radius; lz <= z + radius; ++lz) {
                    int dz = lz - z;
                    // Corner blocks are dropped on the top layer and kept with chance 1/2 below
                    // it; because of short-circuit evaluation, nextInt is drawn only for corners.
                    if ((Math.abs(dx) != radius || Math.abs(dz) != radius || random.nextInt(2) != 0 && offsetFromTop != 0)) {
                        Block3 block1 = world.getBlockStateAt(lx, level, lz);
                        // Leaves only replace blocks whose material is hollowComponent or
                        // glassComponent, so any other block inside the crown stays.
                        if (block1.material == Block.hollowComponent || block1.material == Block.glassComponent) {
                            setBlockWithFlags(world, lx, level, lz, Blocks.leaves, this.leafMetadata);
                        }
                    }
                }
            }
        }

        // Logs fill y to y + trunkHeight - 1, one below the top leaf layer, under the same
        // material rule as the leaves.
        for (int height = 0; height < trunkHeight; ++height) {
            Block3 block1 = world.getBlockStateAt(x, y + height, z);
            if (block1.material == Block.hollowComponent || block1.material == Block.glassComponent) {
                this.setBlockWithFlags(world, x, y + height, z, Blocks.log, this.logMetadata);
                // Each side of the trunk above its base gets a vine with chance 2/3 if that spot
                // is air; metadata 8, 2, 1 and 4 go with the -x, +x, -z and +z sides.
                if (this.generateVines && height > 0) {
                    if (random.nextInt(3) > 0 && world.isAirAt(x - 1, y + height, z)) {
                        this.setBlockWithFlags(world, x - 1, y + height, z, Blocks.vine, 8);
                    }
                    if (random.nextInt(3) > 0 && world.isAirAt(x + 1, y + height, z)) {
                        this.setBlockWithFlags(world, x + 1, y + height, z, Blocks.vine, 2);
                    }
                    if (random.nextInt(3) > 0 && world.isAirAt(x, y + height, z - 1)) {
                        this.setBlockWithFlags(world, x, y + height, z - 1, Blocks.vine, 1);
                    }
                    if (random.nextInt(3) > 0 && world.isAirAt(x, y + height, z + 1)) {
                        this.setBlockWithFlags(world, x, y + height, z + 1, Blocks.vine, 4);
                    }
                }
            }
        }
        if (this.generateVines) {
            for (int level = y - 3 + trunkHeight; level <= y + trunkHeight; ++level) {
                int offsetFromTop = level - (y + trunkHeight);
                // Radii 3, 3, 2 and 2 are one wider than the leaf layers, so the scan covers every
                // leaf position.
                int radius = 2 - offsetFromTop / 2;
                for (int lx = x - radius; lx <= x + radius; ++lx) {
                    for (int lz = z - radius; lz <= z + radius; ++lz) {
                        Block3 block1 = world.getBlockStateAt(lx, level, lz);
                        // Each of the four neighbours of a glassComponent block that is
                        // hollowComponent starts a hanging vine with chance 1/4, using the same
                        // side-to-metadata pairing as the trunk vines.
                        if (block1.material == Block.glassComponent) {
                            if (random.nextInt(4) == 0 && world.getBlockStateAt(lx - 1, level, lz).material == Block.hollowComponent) {
                                this.growTrunk(world, lx - 1, level, lz, 8);
                            }
                            if (random.nextInt(4) == 0 && world.getBlockStateAt(lx + 1, level, lz).material == Block.hollowComponent) {
                                this.growTrunk(world, lx + 1, level, lz, 2);
                            }
                            if (random.nextInt(4) == 0 && world.getBlockStateAt(lx, level, lz - 1).material == Block.hollowComponent) {
                                this.growTrunk(world, lx, level, lz - 1, 1);
                            }
                            if (random.nextInt(4) == 0 && world.getBlockStateAt(lx, level, lz + 1).material == Block.hollowComponent) {
                                this.growTrunk(world, lx, level, lz + 1, 4);
                            }
                        }
                    }
                }
            }
            // Cocoa appears on one tree in five, and only on trunks taller than 5. BlockStateValue 0 (y +
            // trunkHeight - 5) fills each side with chance 1/4, layer 1 with chance 1/3.
            if (random.nextInt(5) == 0 && trunkHeight > 5) {
                for (int layer = 0; layer < 2; ++layer) {
                    for (int side = 0; side < 4; ++side) {
                        if (random.nextInt(4 - layer) == 0) {
                            int age = random.nextInt(3);
                            // Metadata packs the age above the two low bits and the side in them,
                            // so age 2 on side 3 gives 2 << 2 | 3 = 11.
                            this.setBlockWithFlags(world, x + Directions.dy[Directions.flipped[side]], y + trunkHeight - 5 + layer, z + Directions.dx[Directions.flipped[side]], Blocks.cocoa, age << 2 | side);
                        }
                    }
                }
            }
        }
        return true;
    }

    // Places a vine and lets it hang down through up to four more empty blocks.
    private void growTrunk(AbstractWorld world, int x, int y, int z, int meta) {
        this.setBlockWithFlags(world, x, y, z, Blocks.vine, meta);
        int remaining = 4;
        while (true) {
            --y;
            Block3 block = world.getBlockStateAt(x, y, z);
            // The block is read before remaining is tested, and the column stops at the first
            // block below whose material is not hollowComponent.
            if (block.material != Block.hollowComponent || remaining <= 0) break;
            this.setBlockWithFlags(world, x, y, z, Blocks.vine, meta);
            --remaining;
        }
    }
}
