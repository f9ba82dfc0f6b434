/*
 * Defines a surface block that changes on random ticks outside remote worlds: it turns back into
 * moss when it is dark and covered, and when it is bright it spreads onto bare moss nearby. As a
 * WorldGenerator it also scatters plants and biome-chosen flowers over connected patches of
 * itself. register loads its textures, which are then picked per face, and the side face changes
 * with the material above. Its colour averages the biome grass colours of the surrounding 3x3
 * columns, and its drops are those of plain moss.
 */
package unnamed;

import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Block that turns back into moss under an opaque block in low light,
 * spreads onto nearby moss in bright light, and grows plants or
 * biome-chosen flowers around itself.
 */
public final class SwampBiome extends Block3 implements WorldGenerator {

    private static Logger logger = LogManager.getLogger();
    private StructureGenerator stoneBlock;
    private BlockStateValue topBlock;
    private BlockStateValue vineBlock;
    private BlockStateValue underBlock;

    public SwampBiome() {
        super(Block.sandComponent2);
        this.ticksRandomly = true;
        this.interpolator = EventType.NONE;
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        if (!world.isRemote) {
            // Light below 4 under a block of opacity above 2 hands this position and moss to
            // setBlockAndUpdate. Light from 4 to 8 changes nothing.
            if (world.getBlockLightLevel(x, y + 1, z) < 4) {
                Block3 above = world.getBlockStateAt(x, y + 1, z);

                if (above.lightOpacity > 2) {
                    world.setBlockAndUpdate(x, y, z, Blocks.moss);
                }
            } else if (world.getBlockLightLevel(x, y + 1, z) >= 9) {
                // Each tick makes four tries, each picking a neighbour within one block
                // horizontally and from three below to one above vertically, since nextInt(5) - 3
                // gives -3 to 1.
                for (int attempt = 0; attempt < 4; ++attempt) {
                    int nx = x + random.nextInt(3) - 1;
                    int ny = y + random.nextInt(5) - 3;
                    int nz = z + random.nextInt(3) - 1;
                    Block3 aboveNeighbour = world.getBlockStateAt(nx, ny + 1, nz);

                    // A target must be moss with metadata 0, with light of at least 4 and a block
                    // of opacity at most 2 above it.
                    if (world.getBlockStateAt(nx, ny, nz) == Blocks.moss && world.getBlockMetadata(nx, ny, nz) == 0 && world.getBlockLightLevel(nx, ny + 1, nz) >= 4 && aboveNeighbour.lightOpacity <= 2) {
                        world.setBlockAndUpdate(nx, ny, nz, Blocks.swamp);
                    }
                }
            }
        }
    }

    @Override
    public final int getMapColor() {
        return ColorLookup.lookup(0.5, 1.0);
    }

    @Override
    public final void register(KeyedLookup registry) {
        // Textures are found by this block's description id plus fixed suffixes; topBlock,
        // underBlock and vineBlock stay null until this runs.
        this.icon = registry.resolve(this.getDescriptionId() + Strings.literals[799]);
        this.topBlock = registry.resolve(this.getDescriptionId() + Strings.literals[800]);
        this.underBlock = registry.resolve(this.getDescriptionId() + LiteralStrings.strings[419]);
        this.vineBlock = registry.resolve(this.getDescriptionId() + LiteralStrings.strings[420]);
    }

    @Override
    public final boolean canPlaceAt(AbstractWorld world, int x, int y, int z) {
        return true;
    }

    /**
     * Takes 128 random walks across connected blocks of this type and
     * places a plant or a biome-chosen flower where a walk ends.
     */
    @Override
    public final void generate(AbstractWorld world, Random random, int origX, int origY, int origZ) {
        // The label lets a failed step in the walk abandon the whole attempt, not just that step.
        attempts:
        for (int attempt = 0; attempt < 128; ++attempt) {
            int px = origX;
            int py = origY + 1;
            int pz = origZ;

            // Walk length grows with the attempt number: attempts 0 to 15 take no steps, while
            // attempts 112 to 127 take seven.
            for (int step = 0; step < attempt / 16; ++step) {
                px += random.nextInt(3) - 1;
                // A value of -1, 0 or 1 is multiplied by 0, 1 or 2 and halved with truncation, so
                // y moves by one only when the second draw is 2 and the first is not 0, in 2 of 9
                // outcomes.
                py += (random.nextInt(3) - 1) * random.nextInt(3) / 2;
                pz += random.nextInt(3) - 1;

                // Every step must stand on this same block type, at a position where isValidBlock
                // is false.
                if (world.getBlockStateAt(px, py - 1, pz) != Blocks.swamp
                        || world.getBlockStateAt(px, py, pz).isValidBlock()) {
                    continue attempts;
                }
            }

            // Only hollowComponent positions receive anything; 7 in 8 of them try a plant with
            // metadata 1, and the rest ask the biome for a name.
            if (world.getBlockStateAt(px, py, pz).material == Block.hollowComponent) {
                if (random.nextInt(8) != 0) {
                    if (Blocks.plant.canBlockStay(world, px, py, pz)) {
                        world.setBlock(px, py, pz, Blocks.plant, 1, 3);
                    }
                } else {
                    String entryName = world.getBiome(px, pz).pickName(random, px, py, pz);
                    logger.debug(LiteralStrings.strings[421] + world.getBiome(px, pz).name + Strings.literals[270] + entryName);
                    PresetOptionList presetType;

                    // The name resolves to a block type and a metadata index; an unknown name, or
                    // a spot where that block cannot stay, places nothing.
                    if ((presetType = PresetOptionList.presetTypeByName(entryName)) != null && presetType.canBlockStay(world, px, py, pz)) {
                        world.setBlock(px, py, pz, presetType, PresetOptionList.indexOfName(entryName), 3);
                    }
                }
            }
        }

    }

    /**
     * Reads the texture from the shared swamp block instance, so it is null until that instance
     * has been registered.
     */
    public static BlockStateValue getVineBlock() {
        return ((SwampBiome) Blocks.swamp).vineBlock;
    }

    /**
     * Averages the colours of the 3x3 area around the given position.
     */
    @Override
    public final int getColorMultiplier(BlockAccess world, int x, int y, int z) {
        int red = 0;
        int green = 0;
        int blue = 0;

        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                int bx = x + dx;
                int bz = z + dz;

                int color;
                // The red, green and blue channels are masked out of each 0xRRGGBB colour and
                // summed over the nine columns, all at the same y.
                int r = ((color = world.getBiome(bx, bz).getGrassColorAt(bx, y, bz)) & 16711680) >> 16;
                int g = (color & '\uff00') >> 8;
                color &= 255;
                red += r;
                green += g;
                blue += color;
            }
        }

        // Dividing by 9 truncates, so a red sum of 1805 gives 200.
        return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        // Side 1 is the top face; side 0, the bottom, reuses the moss texture at metadata 0; meta
        // plays no part in the choice.
        if (side == 1) {
            return this.topBlock;
        } else if (side == 0) {
            return Blocks.moss.getSubItem(side, 0);
        } else {
            return this.icon;
        }
    }

    @Override
    public final Item getItemDropped(int meta, Random random, int fortune) {
        // Drops are delegated to moss at metadata 0, so this block drops what plain moss drops.
        return Blocks.moss.getItemDropped(0, random, fortune);
    }

    @Override
    public final int getMapColor(int meta) {
        return ColorLookup.lookup(0.5, 1.0);
    }

    @Override
    public final BlockStateValue getPickBlock(BlockAccess world, int x, int y, int z, int side) {
        if (side == 1) {
            return this.topBlock;
        } else if (side == 0) {
            return Blocks.moss.getSubItem(side, 0);
        } else {
            Block aboveMaterial;
            // The side face uses underBlock when the block above has plainComponent or
            // leavesComponent material, and icon otherwise.
            return (aboveMaterial = world.getBlockStateAt(x, y + 1, z).material) != Block.plainComponent && aboveMaterial != Block.leavesComponent ? this.icon : this.underBlock;
        }
    }

    @Override
    public final boolean canGenerateAt(AbstractWorld world, Random random) {
        return true;
    }
}
