/*
 * Vine block whose metadata holds a four-bit mask of the sides it clings to; with no bits set, it
 * hangs from the block above. Placement, growth and neighbor checks all use canSupportVine, which
 * only accepts opaque full cubes, so it never accepts a vine. On the server, a random tick grows
 * the vine up, sideways, around corners or down, unless the 9 by 3 by 9 box around it is crowded.
 * onNeighborBlockChange strips sides that lost support and removes the vine once nothing holds it,
 * and setBlockBoundsBasedOnState turns the same mask into thin panels.
 */
package unnamed;

import java.util.Random;

public final class VineBlock extends Block3 {
    /**
     * Side 1 needs support above, and sides 2 to 5 need it on the +z, -z, +x and -x neighbors;
     * side 0 and any other value return false.
     */
    @Override
    public final boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int side) {
        switch (side) {
            case 1: {
                return VineBlock.canSupportVine(world.getBlockStateAt(x, y + 1, z));
            }
            case 2: {
                return VineBlock.canSupportVine(world.getBlockStateAt(x, y, z + 1));
            }
            case 3: {
                return VineBlock.canSupportVine(world.getBlockStateAt(x, y, z - 1));
            }
            case 4: {
                return VineBlock.canSupportVine(world.getBlockStateAt(x + 1, y, z));
            }
            case 5: {
                return VineBlock.canSupportVine(world.getBlockStateAt(x - 1, y, z));
            }
        }
        return false;
    }

    // A vine can only hang on a full cube of opaque material.
    private static boolean canSupportVine(Block3 block) {
        if (block.isFullCube() && block.material.isOpaque()) {
            return true;
        }
        return false;
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        // Runs only when the world is not remote, on about a quarter of calls.
        if (!world.isRemote && world.rand.nextInt(4) == 0) {
            int k;
            // remaining counts down once per vine found, so the fifth vine in the box, this one
            // included, sets crowded and ends the scan.
            int remaining = 5;
            boolean crowded = false;
            // Too many vines nearby stop the vine from spreading sideways or upwards.
            block0 : for (int i = x - 4; i <= x + 4; ++i) {
                for (int j = z - 4; j <= z + 4; ++j) {
                    for (k = y - 1; k <= y + 1; ++k) {
                        if (world.getBlockStateAt(i, k, j) != this || --remaining > 0) continue;
                        crowded = true;
                        break block0;
                    }
                }
            }
            int meta = world.getBlockMetadata(x, y, z);
            // One roll of six picks the action: 1 grows upward, 2 to 5 spread toward facing, and a
            // roll that takes neither branch falls through to downward growth.
            k = world.rand.nextInt(6);
            int facing = Directions.opposite[k];
            if (k == 1 && y < 255 && world.isAirAt(x, y + 1, z)) {
                if (crowded) {
                    return;
                }
                // The vine above only gets sides this vine already has, picked at random, then
                // loses each side with no support at y + 1; for example, meta 0b0101 and roll
                // 0b0111 give 0b0101, and if side 2 lacks support the new vine gets 0b0001.
                int grow = world.rand.nextInt(16) & meta;
                if (grow > 0) {
                    for (int side = 0; side <= 3; ++side) {
                        if (VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[side], y + 1, z + Directions.dx[side]))) continue;
                        grow &= ~(1 << side);
                    }
                    if (grow > 0) {
                        world.setBlockAndMeta(x, y + 1, z, this, grow, 2);
                    }
                }
                return;
            }
            // Rolls 2 to 5 try the side given by facing, but only if the vine does not already
            // cover it. DirectionOffsets is used both as a bit index and as an index into the offset tables.
            if (k >= 2 && k <= 5 && (meta & 1 << facing) == 0) {
                if (crowded) {
                    return;
                }
                Block3 neighbor = world.getBlockStateAt(x + Directions.dy[facing], y, z + Directions.dx[facing]);
                if (neighbor.material == Block.hollowComponent) {
                    // left and right are the two sides next to facing, wrapping modulo 4; for
                    // facing 2, left is 3, right is 1, and the wrap bit facing + 2 & 3 is 0.
                    int left = facing + 1 & 3;
                    int right = facing + 3 & 3;
                    // Tried in order, and only the first that fits places a vine: continue along a
                    // supporting left or right wall into the neighbor; wrap into the diagonal cell
                    // with bit facing + 2 & 3 when it is air and the block beside this vine
                    // supports; or hang in the neighbor with meta 0 from a support above it.
                    if ((meta & 1 << left) != 0 && VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[facing] + Directions.dy[left], y, z + Directions.dx[facing] + Directions.dx[left]))) {
                        world.setBlockAndMeta(x + Directions.dy[facing], y, z + Directions.dx[facing], this, 1 << left, 2);
                    } else if ((meta & 1 << right) != 0 && VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[facing] + Directions.dy[right], y, z + Directions.dx[facing] + Directions.dx[right]))) {
                        world.setBlockAndMeta(x + Directions.dy[facing], y, z + Directions.dx[facing], this, 1 << right, 2);
                    } else if ((meta & 1 << left) != 0 && world.isAirAt(x + Directions.dy[facing] + Directions.dy[left], y, z + Directions.dx[facing] + Directions.dx[left]) && VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[left], y, z + Directions.dx[left]))) {
                        world.setBlockAndMeta(x + Directions.dy[facing] + Directions.dy[left], y, z + Directions.dx[facing] + Directions.dx[left], this, 1 << (facing + 2 & 3), 2);
                    } else if ((meta & 1 << right) != 0 && world.isAirAt(x + Directions.dy[facing] + Directions.dy[right], y, z + Directions.dx[facing] + Directions.dx[right]) && VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[right], y, z + Directions.dx[right]))) {
                        world.setBlockAndMeta(x + Directions.dy[facing] + Directions.dy[right], y, z + Directions.dx[facing] + Directions.dx[right], this, 1 << (facing + 2 & 3), 2);
                    } else if (VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[facing], y + 1, z + Directions.dx[facing]))) {
                        world.setBlockAndMeta(x + Directions.dy[facing], y, z + Directions.dx[facing], this, 0, 2);
                    }
                } else if (neighbor.material.isReachable() && neighbor.isFullCube()) {
                    // A reachable full-cube neighbor is not grown into; the vine adds facing to
                    // its own sides instead.
                    world.setBlockMetadataWithFlags(x, y, z, meta | 1 << facing, 2);
                }
            } else if (y > 1) {
                // Downward growth needs y above 1; into a Block.hollowComponent cell it places a
                // vine with a random subset of this vine's sides, and skips an empty subset.
                Block3 below = world.getBlockStateAt(x, y - 1, z);
                if (below.material == Block.hollowComponent) {
                    meta = world.rand.nextInt(16) & meta;
                    if (meta > 0) {
                        world.setBlockAndMeta(x, y - 1, z, this, meta, 2);
                    }
                } else if (below == this) {
                    // Into a vine below, only missing sides are added, and the write is skipped
                    // when the random subset adds nothing new.
                    int spread = world.rand.nextInt(16) & meta;
                    int belowMeta = world.getBlockMetadata(x, y - 1, z);
                    if (belowMeta != (belowMeta | spread)) {
                        world.setBlockMetadataWithFlags(x, y - 1, z, belowMeta | spread, 2);
                    }
                }
            }
        }
    }

    public VineBlock() {
        super(Block.oreComponent);
        this.ticksRandomly = true;
        this.interpolator = EventType.ALERT;
    }

    @Override
    public final int quantityDropped(Random random) {
        return 0;
    }

    /**
     * Returning null gives the vine no collision box.
     */
    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
        return null;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    /**
     * Because this is false, canSupportVine rejects every vine, so vines never anchor on each
     * other through that check.
     */
    @Override
    public final boolean isFullCube() {
        return false;
    }

    /**
     * Item rendering uses a full unit cube rather than the panel shape.
     */
    @Override
    public final void setBlockBoundsForItemRender() {
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }

    /**
     * Bounds start inverted (min 1, max 0) so Math.min and Math.max widen them. Bit 2 gives the x
     * 0 to 0.0625 panel, bit 8 gives x 0.9375 to 1, bit 4 gives z 0 to 0.0625, and bit 1 gives z
     * 0.9375 to 1, each spanning the other axes. Each branch resets the other axes to full, so
     * meta 2 | 4 yields the z panel across the full x width.
     */
    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess blockAccess, int x, int y, int z) {
        int meta = blockAccess.getBlockMetadata(x, y, z);
        float minX = 1.0f;
        float minY = 1.0f;
        float minZ = 1.0f;
        float maxX = 0.0f;
        float maxY = 0.0f;
        float maxZ = 0.0f;
        boolean attached = meta > 0;
        if ((meta & 2) != 0) {
            maxX = Math.max(maxX, 0.0625f);
            minX = 0.0f;
            minY = 0.0f;
            maxY = 1.0f;
            minZ = 0.0f;
            maxZ = 1.0f;
            attached = true;
        }
        if ((meta & 8) != 0) {
            minX = Math.min(minX, 0.9375f);
            maxX = 1.0f;
            minY = 0.0f;
            maxY = 1.0f;
            minZ = 0.0f;
            maxZ = 1.0f;
            attached = true;
        }
        if ((meta & 4) != 0) {
            maxZ = Math.max(maxZ, 0.0625f);
            minZ = 0.0f;
            minX = 0.0f;
            maxX = 1.0f;
            minY = 0.0f;
            maxY = 1.0f;
            attached = true;
        }
        if ((meta & 1) != 0) {
            minZ = Math.min(minZ, 0.9375f);
            maxZ = 1.0f;
            minX = 0.0f;
            maxX = 1.0f;
            minY = 0.0f;
            maxY = 1.0f;
            attached = true;
        }
        // The top slab is used only for meta 0, that is, a vine hanging from a supporting block
        // above.
        if (!attached && VineBlock.canSupportVine(blockAccess.getBlockStateAt(x, y + 1, z))) {
            minY = Math.min(minY, 0.9375f);
            maxY = 1.0f;
            minX = 0.0f;
            maxX = 1.0f;
            minZ = 0.0f;
            maxZ = 1.0f;
        }
        this.setBlockBounds(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * Server side only. For example, meta 0b0011 whose side 0 lost support, with the vine above
     * lacking bit 1, becomes 0b0010 and is written back.
     */
    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
        if (!world.isRemote) {
            int meta = world.getBlockMetadata(x, y, z);
            int newMeta = meta;
            if (newMeta > 0) {
                // Drop every side that lost its support, unless the vine above still covers that side.
                for (int side = 0; side <= 3; ++side) {
                    int bit = 1 << side;
                    if ((meta & bit) == 0 || VineBlock.canSupportVine(world.getBlockStateAt(x + Directions.dy[side], y, z + Directions.dx[side])) || world.getBlockStateAt(x, y + 1, z) == this && (world.getBlockMetadata(x, y + 1, z) & bit) != 0) continue;
                    newMeta &= ~bit;
                }
            }
            boolean canStay;
            // A vine with no sides left stays only while the block above supports it; otherwise it
            // drops using its stored, still unchanged metadata and is removed.
            if (newMeta == 0 && !VineBlock.canSupportVine(world.getBlockStateAt(x, y + 1, z))) {
                canStay = false;
            } else {
                if (newMeta != meta) {
                    world.setBlockMetadataWithFlags(x, y, z, newMeta, 2);
                }
                canStay = true;
            }
            if (!canStay) {
                this.dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                world.removeBlock(x, y, z);
            }
        }
    }

    @Override
    public final Item getItemDropped(int meta, Random random, int fortune) {
        return null;
    }

    @Override
    public final int damageDropped(int meta) {
        return LightLookup.getSeedB();
    }

    @Override
    public final int getColorMultiplier(BlockAccess blockAccess, int x, int y, int z) {
        // Tinted with the biome's foliage color at this position.
        return blockAccess.getBiome(x, z).getFoliageColorAt(x, y, z);
    }

    @Override
    public final void harvestBlock(AbstractWorld world, AbstractCombatEntity player, int x, int y, int z, int meta) {
        // Only shears held on the server yield the vine itself: it adds one to a stat chosen by
        // the block's registry index and drops one vine with meta 0; anything else goes to the
        // superclass.
        if (!world.isRemote && player.inventory2.getCurrentItem() != null && player.inventory2.getCurrentItem().item == DropTypes.shears) {
            player.addStat(ResourceRegistry.cachedEntries[Block3.blockRegistry.indexOf(this)], 1);
            this.dropItemStack(world, x, y, z, new ItemStack(Blocks.vine, 1, 0));
        } else {
            super.harvestBlock(world, player, x, y, z, meta);
        }
    }

    /**
     * Maps the clicked side to the matching side bit, the same faces canPlaceBlockOnSide checks:
     * side 2 gives bit 1 (+z), 3 gives 4 (-z), 4 gives 8 (+x), and 5 gives 2 (-x); sides 0 and 1
     * return the given meta unchanged.
     */
    @Override
    public final int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float hit, int meta) {
        int placedMeta = 0;
        switch (side) {
            case 2: {
                placedMeta |= 1;
                break;
            }
            case 3: {
                placedMeta |= 4;
                break;
            }
            case 4: {
                placedMeta |= 8;
                break;
            }
            case 5: {
                placedMeta |= 2;
            }
        }
        if (placedMeta != 0) {
            return placedMeta;
        }
        return meta;
    }

    @Override
    public final int getMapColor() {
        return LightLookup.getSeedB();
    }

    @Override
    public final int getRenderType() {
        return 20;
    }
}
