/*
 * A plant block with six variants, 0-5, kept in the low three metadata bits. The 8 bit marks that
 * growth has started. growVine can run from generate, or from randomDisplayTick on the non-remote
 * side when light is high enough. On its first call growVine only sets the 8 bit. A later call
 * swaps the block for vine and runs a tree generator chosen by variant. If that generator returns
 * false, the plant blocks are put back. Icons are resolved once in register and read back by
 * getSubItem.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class VineBlock2 extends BushBlock implements WorldGenerator {
    /**
     * Six names, one per variant 0-5, and icons is sized to match.
     */
    public static String[] iconNames = new String[]{StringTable3.literals[420], StringTable3.literals[421], StringTable3.literals[422], StringTable3.literals[423], StringTable3.literals[424], StringTable.strings[980]};
    /**
     * Holds null entries until register fills them.
     */
    private static BlockStateValue[] icons = new BlockStateValue[iconNames.length];

    private void growVine(AbstractWorld world, int x, int y, int z, Random random) {
        int meta;
        // The first call only sets bit 8; growth happens on a later call
        if (((meta = world.getBlockMetadata(x, y, z)) & 8) == 0) {
            // The low three bits are kept, so the variant is unchanged and only the flag is added.
            world.setBlockMetadataWithFlags(x, y, z, meta | 8, 4);
            return;
        }
        Random randomLocal = random;
        int zLocal = z;
        int yLocal = y;
        int xLocal = x;
        AbstractWorld worldLocal = world;
        VineBlock2 self = this;
        // Variants 0, 6 and 7 take the default branch and keep the generator chosen on the next
        // line.
        int variant = worldLocal.getBlockMetadata(xLocal, yLocal, zLocal) & 7;
        // This default generator is SpawnConfig when nextInt(10) returns 0, and BigTreeGenerator
        // otherwise.
        AbstractCrop generator = randomLocal.nextInt(10) == 0 ? new SpawnConfig(true) : new BigTreeGenerator(true);
        int offsetX = 0;
        int offsetZ = 0;
        // Set when a 2x2 square of the same variant was found
        boolean large = false;
        switch(variant) {
            case 1:
                search1:
                for (offsetX = 0; offsetX >= -1; --offsetX) {
                    for (offsetZ = 0; offsetZ >= -1; --offsetZ) {
                        if (self.isVineAt(worldLocal, xLocal + offsetX, yLocal, zLocal + offsetZ, 1) && self.isVineAt(worldLocal, xLocal + offsetX + 1, yLocal, zLocal + offsetZ, 1) && self.isVineAt(worldLocal, xLocal + offsetX, yLocal, zLocal + offsetZ + 1, 1) && self.isVineAt(worldLocal, xLocal + offsetX + 1, yLocal, zLocal + offsetZ + 1, 1)) {
                            generator = new PineTreeFeature(false, randomLocal.nextBoolean());
                            large = true;
                            break search1;
                        }
                    }
                }

                if (!large) {
                    // When no square matches, both loops run out and leave offsetX and offsetZ at
                    // -2. They are reset here so the single-block path uses (x,z).
                    offsetZ = 0;
                    offsetX = 0;
                    generator = new TreeGenerator3(true);
                }
                break;
            case 2:
                generator = new TreeFeature(true, false);
                break;
            case 3:
                search3:
                for (offsetX = 0; offsetX >= -1; --offsetX) {
                    for (offsetZ = 0; offsetZ >= -1; --offsetZ) {
                        if (self.isVineAt(worldLocal, xLocal + offsetX, yLocal, zLocal + offsetZ, 3) && self.isVineAt(worldLocal, xLocal + offsetX + 1, yLocal, zLocal + offsetZ, 3) && self.isVineAt(worldLocal, xLocal + offsetX, yLocal, zLocal + offsetZ + 1, 3) && self.isVineAt(worldLocal, xLocal + offsetX + 1, yLocal, zLocal + offsetZ + 1, 3)) {
                            generator = new TreeFeatureGenerator(true, 10, 20, 3, 3);
                            large = true;
                            break search3;
                        }
                    }
                }

                if (!large) {
                    offsetZ = 0;
                    offsetX = 0;
                    // Trunk-related argument is 4 + nextInt(7), so between 4 and 10.
                    generator = new BigTreeGenerator(true, 4 + randomLocal.nextInt(7), 3, 3, false);
                }
                break;
            case 4:
                generator = new GiantTreeFeature(true);
                break;
            case 5:
                search5:
                for (offsetX = 0; offsetX >= -1; --offsetX) {
                    for (offsetZ = 0; offsetZ >= -1; --offsetZ) {
                        if (self.isVineAt(worldLocal, xLocal + offsetX, yLocal, zLocal + offsetZ, 5) && self.isVineAt(worldLocal, xLocal + offsetX + 1, yLocal, zLocal + offsetZ, 5) && self.isVineAt(worldLocal, xLocal + offsetX, yLocal, zLocal + offsetZ + 1, 5) && self.isVineAt(worldLocal, xLocal + offsetX + 1, yLocal, zLocal + offsetZ + 1, 5)) {
                            generator = new BigTreeGenerator2(true);
                            large = true;
                            break search5;
                        }
                    }
                }

                if (!large) {
                    // Variant 5 needs a full 2x2 square. Without one nothing is placed, though the
                    // 8 bit stays set from an earlier call.
                    return;
                }
                break;
            default:
                break;
        }

        Block3 vineBlock = Blocks.vine;
        if (large) {
            worldLocal.setBlockAndMeta(xLocal + offsetX, yLocal, zLocal + offsetZ, vineBlock, 0, 4);
            worldLocal.setBlockAndMeta(xLocal + offsetX + 1, yLocal, zLocal + offsetZ, vineBlock, 0, 4);
            worldLocal.setBlockAndMeta(xLocal + offsetX, yLocal, zLocal + offsetZ + 1, vineBlock, 0, 4);
            worldLocal.setBlockAndMeta(xLocal + offsetX + 1, yLocal, zLocal + offsetZ + 1, vineBlock, 0, 4);
        } else {
            worldLocal.setBlockAndMeta(xLocal, yLocal, zLocal, vineBlock, 0, 4);
        }

        // Restore the original blocks if generation failed
        if (!((StructureGenerator2)generator).generate(worldLocal, randomLocal, xLocal + offsetX, yLocal, zLocal + offsetZ)) {
            if (!large) {
                // Blocks are restored with the bare variant, which clears the 8 bit, so the next
                // growVine call only sets the flag again.
                worldLocal.setBlockAndMeta(xLocal, yLocal, zLocal, self, variant, 4);
            } else {
                worldLocal.setBlockAndMeta(xLocal + offsetX, yLocal, zLocal + offsetZ, self, variant, 4);
                worldLocal.setBlockAndMeta(xLocal + offsetX + 1, yLocal, zLocal + offsetZ, self, variant, 4);
                worldLocal.setBlockAndMeta(xLocal + offsetX, yLocal, zLocal + offsetZ + 1, self, variant, 4);
                worldLocal.setBlockAndMeta(xLocal + offsetX + 1, yLocal, zLocal + offsetZ + 1, self, variant, 4);
            }
        }
    }

    @Override
    public final boolean canGenerateAt(AbstractWorld world, Random random) {
        // Draws from world.rand, not the random argument, and passes when nextFloat() is below
        // 0.45.
        return world.rand.nextFloat() < 0.45D;
    }

    @Override
    public final boolean canPlaceAt(AbstractWorld world, int x, int y, int z) {
        return true;
    }

    @Override
    public final void generate(AbstractWorld world, Random random, int x, int y, int z) {
        this.growVine(world, x, y, z, random);
    }

    @Override
    public final void register(KeyedLookup lookup) {
        for(int i = 0; i < icons.length; ++i) {
            // The icon key is getDescriptionId(), then a fixed literal, then the name.
            icons[i] = lookup.resolve(this.getDescriptionId() + Strings.literals[670] + iconNames[i]);
        }

    }

    private boolean isVineAt(AbstractWorld world, int x, int y, int z, int meta) {
        // Requires this exact block instance, and compares only the low three bits, so the 8 bit
        // does not affect the match.
        return world.getBlockStateAt(x, y, z) == this && (world.getBlockMetadata(x, y, z) & 7) == meta;
    }

    @Override
    public final int damageDropped(int i) {
        // The growth flag is stripped and 6 and 7 are clamped to 5. For example, meta 14 becomes
        // 6, which becomes 5.
        return MathHelper.clampInt(i & 7, 0, 5);
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        if (!world.isRemote) {
            super.randomDisplayTick(world, x, y, z, random);
            // Growth also needs light of at least 9 at the block above, and nextInt(7) returning
            // 0.
            if (world.getBlockLightLevel(x, y + 1, z) >= 9 && random.nextInt(7) == 0) {
                this.growVine(world, x, y, z, random);
            }

        }
    }

    @Override
    public final void getSubBlocks(Item projectile, List list) {
        // One stack per damage value 0-5, matching the six entries of iconNames.
        list.add(new ItemStack(projectile, 1, 0));
        list.add(new ItemStack(projectile, 1, 1));
        list.add(new ItemStack(projectile, 1, 2));
        list.add(new ItemStack(projectile, 1, 3));
        list.add(new ItemStack(projectile, 1, 4));
        list.add(new ItemStack(projectile, 1, 5));
    }

    public VineBlock2() {
        // Inset 0.1 from each horizontal edge and 0.8 tall.
        this.setBlockBounds(0.099999994F, 0.0F, 0.099999994F, 0.9F, 0.8F, 0.9F);
        EventType stage = EventType.ALERT;
        VineBlock2 self = this;
        self.interpolator = stage;
    }

    @Override
    public final BlockStateValue getSubItem(int index, int meta) {
        // Uses the same mask and clamp as damageDropped, so any meta maps to one of the six icons.
        return icons[MathHelper.clampInt(meta & 7, 0, 5)];
    }
}
