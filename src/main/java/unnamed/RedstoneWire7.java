/*
 * Implements a directional block whose metadata packs a facing in the low two bits, a powered flag
 * in bit value 4 and an active flag in bit value 8. updateWireShape is the core. It scans up to 41
 * positions along the facing and decides the state from the blocks found. It writes that state to
 * this block and to a matching far end, and rewrites the powered bit on the positions in between.
 * Placement, random ticks and harvesting all route through it with different flags, while the
 * power methods read only the active bit.
 */
package unnamed;

import java.util.Random;

public final class RedstoneWire7 extends Block3 {

    public RedstoneWire7() {
        super(Block.fenceComponent);
        interpolator = EventType.PROGRESS;
        ticksRandomly = true;
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
        boolean powered = (meta & 4) == 4;
        boolean active = (meta & 8) == 8;

        // With noUpdate true, powered starts false in updateWireShape. A found far end therefore
        // gets unpowered bits, and the positions between lose bit 4 if this block was powered.
        // This block's own metadata is not rewritten.
        if (powered || active) {
            updateWireShape(world, x, y, z, true, meta, false, -1, 0);
        }

        // An active block gave out power, so neighbors around it and around its facing-side
        // neighbor are notified before super runs, as updateWireNeighbors does.
        if (active) {
            world.notifyNeighborBlocks(x, y, z, this);
            int dir = meta & 3;

            if (dir == 3) {
                world.notifyNeighborBlocks(x - 1, y, z, this);
            } else if (dir == 1) {
                world.notifyNeighborBlocks(x + 1, y, z, this);
            } else if (dir == 0) {
                world.notifyNeighborBlocks(x, y, z - 1, this);
            } else if (dir == 2) {
                world.notifyNeighborBlocks(x, y, z + 1, this);
            }
        }

        super.onBlockHarvested(world, x, y, z, block, meta);
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        int meta = world.getBlockMetadata(x, y, z);
        // Re-scans with the stored metadata, writes the result back, and notifies around this
        // block and its facing side.
        updateWireShape(world, x, y, z, false, meta, true, -1, 0);
    }

    @Override
    public final int getStrongPower(BlockAccess access, int x, int y, int z, int side) {
        int meta = access.getBlockMetadata(x, y, z);

        // Strong power is 15 only while active and only on the side paired with the facing: dir 2
        // with side 2, 0 with 3, 1 with 4, 3 with 5.
        if ((meta & 8) != 8) {
            return 0;
        } else {
            int dir = meta & 3;

            if (dir == 2 && side == 2) {
                return 15;
            } else if (dir == 0 && side == 3) {
                return 15;
            } else if (dir == 1 && side == 4) {
                return 15;
            } else {
                return dir == 3 && side == 5 ? 15 : 0;
            }
        }
    }

    @Override
    public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
        // Any valid horizontal neighbor is enough here; onNeighborBlockChange applies the stricter
        // facing rule.
        return world.getBlockStateAt(x - 1, y, z).isValidBlock() || world.getBlockStateAt(x + 1, y, z).isValidBlock() || world.getBlockStateAt(x, y, z - 1).isValidBlock() || world.getBlockStateAt(x, y, z + 1).isValidBlock();
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(AbstractWorld world, int x, int y, int z) {
        return null;
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 neighbor) {
        // Changes caused by a block of this same type skip the support checks.
        if (neighbor != this) {
            if (!canPlaceBlockAt(world, x, y, z)) {
                dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                world.setBlockToAir(x, y, z);
            } else {
                int meta = world.getBlockMetadata(x, y, z);
                // The facing picks the one neighbor that must stay valid: dir 3 needs x-1, 1 needs
                // x+1, 0 needs z-1, 2 needs z+1.
                int dir = meta & 3;
                boolean shouldDrop = false;

                if (!world.getBlockStateAt(x - 1, y, z).isValidBlock() && dir == 3) {
                    shouldDrop = true;
                }

                if (!world.getBlockStateAt(x + 1, y, z).isValidBlock() && dir == 1) {
                    shouldDrop = true;
                }

                if (!world.getBlockStateAt(x, y, z - 1).isValidBlock() && dir == 0) {
                    shouldDrop = true;
                }

                if (!world.getBlockStateAt(x, y, z + 1).isValidBlock() && dir == 2) {
                    shouldDrop = true;
                }

                if (shouldDrop) {
                    dropBlockAsItem(world, x, y, z, meta, 0);
                    world.setBlockToAir(x, y, z);
                }
            }
        }
    }

    @Override
    public final int getRenderType() {
        return 29;
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    public final void updateWireShape(AbstractWorld world, int x, int y, int z, boolean noUpdate, int meta, boolean updateNeighbors, int skipPower, int skipMeta) {
        int dir = meta & 3;
        boolean wasPowered = (meta & 4) == 4;
        boolean wasActive = (meta & 8) == 8;
        // powered starts as !noUpdate, so a call with noUpdate true always ends unpowered and
        // hence not triggered.
        boolean powered = !noUpdate;
        boolean triggered = false;
        // Each matched position's bit value 2 must equal noSupport for the result to stay powered.
        boolean noSupport = !AbstractWorld.isBlockSolid(world, x, y - 1, z);
        int skipping = Directions.dy[dir];
        int incrementZ = Directions.dx[dir];
        int end = 0;
        // dat keeps the metadata seen at each distance 1..41, or -1 for other blocks; the rewrite
        // loop starts at 1.
        int[] dat = new int[42];
        for (int key = 1; key < 42; ++key) {
            int xs = x + skipping * key;
            int zs = z + incrementZ * key;
            Block3 block = world.getBlockStateAt(xs, y, zs);
            // The scan stops at the first Blocks.air position. Its distance becomes end only if
            // its low two bits equal the flipped facing; otherwise end stays 0 and the result is
            // unpowered.
            if (block == Blocks.air) {
                int meta_ = world.getBlockMetadata(xs, y, zs);

                if ((meta_ & 3) == Directions.flipped[dir]) {
                    end = key;
                    break;
                }

                break;
            }

            // skipPower substitutes skipMeta at one distance; every caller here passes -1, which
            // no distance matches.
            if (block == Blocks.blocker || key == skipPower) {
                int wireMeta = key == skipPower ? skipMeta : world.getBlockMetadata(xs, y, zs);
                boolean inactive = (wireMeta & 8) != 8;
                boolean sure = (wireMeta & 1) == 1;
                boolean hanging = ((wireMeta & 2) == 2);

                powered &= hanging == noSupport;
                // triggered turns on if any matched position has bit 1 set and bit 8 clear.
                triggered |= inactive && sure;
                dat[key] = wireMeta;
                if (key == skipPower) {
                    // The substituted position schedules a re-check after 10 ticks, equal to
                    // tickRate, and must also be inactive to keep power.
                    world.scheduleBlockUpdate(x, y, z, this, 10);
                    powered &= inactive;
                }
            } else {
                // Any other block makes the result unpowered, yet the loop continues to air or the
                // 41st step.
                dat[key] = -1;
                powered = false;
            }
        }
        // Power needs end of at least 2, so there is a position between the ends. Example: end is
        // 3, positions 1 and 2 match with bit 2 equal to noSupport, and position 2 has bit 1 set
        // and bit 8 clear. That gives powered and triggered, so stateBits is 12.
        powered = powered & end > 1;
        triggered = triggered & powered;
        int stateBits = (powered ? 4 : 0) | (triggered ? 8 : 0);
        int metadata = dir | stateBits;
        if (end > 0) {
            int flip = x + skipping * end;
            int ds = z + incrementZ * end;
            int flippedDir = Directions.flipped[dir];
            // The far end gets the flipped facing with the same state bits.
            world.setBlockMetadataWithFlags(flip, y, ds, flippedDir | stateBits, 3);
            updateWireNeighbors(world, flip, y, ds, flippedDir);
            spawnWireParticles(world, flip, y, ds, powered, triggered, wasPowered, wasActive);
        }
        spawnWireParticles(world, x, y, z, powered, triggered, wasPowered, wasActive);
        if (!noUpdate) {
            world.setBlockMetadataWithFlags(x, y, z, metadata, 3);
            if (updateNeighbors) {
                updateWireNeighbors(world, x, y, z, dir);
            }
        }

        // Only a change of powered rewrites the between positions, setting or clearing just bit 4;
        // -1 entries are skipped.
        if (wasPowered != powered) {
            for (int i = 1; i < end; ++i) {
                int upS = x + skipping * i;
                int upZ = z + incrementZ * i;
                int share = dat[i];
                if (share >= 0) {
                    if (powered) {
                        share |= 4;
                    } else {
                        share &= ~4;
                    }

                    world.setBlockMetadataWithFlags(upS, y, upZ, share, 3);
                }
            }
        }
    }

    @Override
    public final boolean canProvidePower() {
        return true;
    }

    @Override
    public final int tickRate(AbstractWorld world) {
        return 10;
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
        // Each box is 0.375 deep against the face the facing names, the same face whose neighbor
        // onNeighborBlockChange requires.
        int dir = access.getBlockMetadata(x, y, z) & 3;

        if (dir == 3) {
            setBlockBounds(0.0F, 0.2F, 0.3125F, 0.375F, 0.8F, 0.6875F);
        } else if (dir == 1) {
            setBlockBounds(0.625F, 0.2F, 0.3125F, 1.0F, 0.8F, 0.6875F);
        } else if (dir == 0) {
            setBlockBounds(0.3125F, 0.2F, 0.0F, 0.6875F, 0.8F, 0.375F);
        } else if (dir == 2) {
            setBlockBounds(0.3125F, 0.2F, 0.625F, 0.6875F, 0.8F, 1.0F);
        }
    }

    private static void spawnWireParticles(AbstractWorld world, int x, int y, int z, boolean powered, boolean active, boolean wasPowered, boolean wasActive) {
        // Only the first matching change is drawn; active changes take priority over powered ones.
        if (active && !wasActive) {
            world.drawLabel(x + 0.5, y + 0.1, z + 0.5, ClientStrings.stringTable[967], 0.4F, 0.6F);

        } else if (!active && wasActive) {
            world.drawLabel(x + 0.5, y + 0.1, z + 0.5, ClientStrings.stringTable[967], 0.4F, 0.5F);

        } else if (powered && !wasPowered) {
            world.drawLabel(x + 0.5, y + 0.1, z + 0.5, ClientStrings.stringTable[967], 0.4F, 0.7F);

        } else if (!powered && wasPowered) {
            // The last float is 1.2 divided by a value in [0.9, 1.1), giving about 1.09 up to
            // 1.33.
            world.drawLabel(x + 0.5, y + 0.1, z + 0.5, LocaleStrings.stringTable[87], 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
        }
    }

    @Override
    public final int getWeakPower(BlockAccess access, int x, int y, int z, int side) {
        int meta = access.getBlockMetadata(x, y, z);
        // Weak power ignores the side: 15 everywhere while bit value 8 is set.
        return (meta & 8) == 8 ? 15 : 0;
    }

    @Override
    public final boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int side) {
        // The neighbor opposite the clicked side must be valid: side 2 checks z+1, 3 checks z-1, 4
        // checks x+1, 5 checks x-1.
        return side == 2 && world.getBlockStateAt(x, y, z + 1).isValidBlock() || side == 3 && world.getBlockStateAt(x, y, z - 1).isValidBlock() || side == 4 && world.getBlockStateAt(x + 1, y, z).isValidBlock() || side == 5 && world.getBlockStateAt(x - 1, y, z).isValidBlock();
    }

    @Override
    public final int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float hit, int meta) {
        // Maps the side to a facing (2→2, 3→0, 4→1, 5→3) when that neighbor passes isBlockClear;
        // otherwise 0.
        int dir = 0;

        if (side == 2 && world.isBlockClear(x, y, z + 1, true)) {
            dir = 2;
        }

        if (side == 3 && world.isBlockClear(x, y, z - 1, true)) {
            dir = 0;
        }

        if (side == 4 && world.isBlockClear(x + 1, y, z, true)) {
            dir = 1;
        }

        if (side == 5 && world.isBlockClear(x - 1, y, z, true)) {
            dir = 3;
        }

        return dir;
    }


    private void updateWireNeighbors(AbstractWorld worldObj, int x, int y, int z, int dir) {
        // Uses the same facing-to-offset mapping as onNeighborBlockChange.
        worldObj.notifyNeighborBlocks(x, y, z, this);
        if (dir == 3) {
            worldObj.notifyNeighborBlocks(x - 1, y, z, this);
        } else if (dir == 1) {
            worldObj.notifyNeighborBlocks(x + 1, y, z, this);
        } else if (dir == 0) {
            worldObj.notifyNeighborBlocks(x, y, z - 1, this);
        } else if (dir == 2) {
            worldObj.notifyNeighborBlocks(x, y, z + 1, this);
        }
    }

    @Override
    public final void onPostBlockPlaced(AbstractWorld worldObj, int x, int y, int z, int meta) {
        // updateNeighbors is false, so only a found far end is notified here.
        updateWireShape(worldObj, x, y, z, false, meta, false, -1, 0);
    }
}
