/*
 * Decides leaf-style decay and drops for blocks of the glassComponent material. A block whose
 * metadata has bit 8 set and bit 4 clear does a search on its random tick. The search finds how
 * many same-material steps separate it from the nearest excludedA or excludedB block. If that is
 * four steps or fewer it clears bit 8; otherwise it drops and turns to air. Breaking one of these
 * blocks sets bit 8 on same-material blocks in the 3x3x3 cube around it, so they run the same
 * search later.
 */
package unnamed;

import java.util.Random;

public abstract class LeafBlock extends ConnectedSideBlock2 {

    public BlockStateValue[][] leafIcons = new BlockStateValue[2][];
    /**
     * Set by setPersistent to 0 when persistent and 1 when not.
     */
    public int renderMode;
    private ChickenEntity cachedY;
    /**
     * Scratch 32x32x32 grid, allocated on the first decay check and reused by later checks; cell
     * (i, j, k) lives at ((i+16)<<10) + ((j+16)<<5) + (k+16).
     */
    private int[] distanceMap;

    @Override
    public final int quantityDropped(Random random) {
        return (random.nextInt(20) == 0) ? 1 : 0;
    }

    @Override
    public final void updateTick(AbstractWorld world, int x, int y, int z, Random val) {
        if (!world.isRemote) {
            int chunkY = world.getBlockMetadata(x, y, z);

            if ((chunkY & 8) != 0 && (chunkY & 4) == 0) {
                if (this.distanceMap == null) {
                    this.distanceMap = new int[32768];
                }

                // The 9x9x9 cube is rebuilt only when the surrounding 11x11x11 area is loaded.
                if (world.isAreaLoaded(x - 5, y - 5, z - 5, x + 5, y + 5, z + 5)) {
                    int i;
                    int j;
                    int k;

                    // 0 marks the excluded blocks, -2 blocks of this material, -1 anything else
                    for (i = -4; i <= 4; ++i) {
                        for (j = -4; j <= 4; ++j) {
                            for (k = -4; k <= 4; ++k) {
                                Block3 block;

                                if ((block = world.getBlockStateAt(x + i, y + j, z + k)) == Blocks.excludedA || block == Blocks.excludedB) {
                                    this.distanceMap[(i + 16 << 10) + (j + 16 << 5) + k + 16] = 0;
                                    continue;
                                }

                                if (block.material == Block.glassComponent) {
                                    this.distanceMap[(i + 16 << 10) + (j + 16 << 5) + k + 16] = -2;
                                } else {
                                    this.distanceMap[(i + 16 << 10) + (j + 16 << 5) + k + 16] = -1;
                                }
                            }
                        }
                    }

                    // spreads the distance from the excluded blocks through neighbouring leaves, step by step
                    for (i = 1; i <= 4; ++i) {
                        for (j = -4; j <= 4; ++j) {
                            for (k = -4; k <= 4; ++k) {
                                for (int l = -4; l <= 4; ++l) {
                                    // Each pass widens the frontier by one face step: cells
                                    // labelled i-1 give the label i to their six neighbours still
                                    // at -2. Cells at -1 stop the spread, so the distance only
                                    // travels through this material, up to four steps.
                                    if (this.distanceMap[(j + 16 << 10) + (k + 16 << 5) + l + 16] == i - 1) {
                                        if (this.distanceMap[(j + 16 - 1 << 10) + (k + 16 << 5) + l + 16] == -2) {
                                            this.distanceMap[(j + 16 - 1 << 10) + (k + 16 << 5) + l + 16] = i;
                                        }

                                        if (this.distanceMap[(j + 16 + 1 << 10) + (k + 16 << 5) + l + 16] == -2) {
                                            this.distanceMap[(j + 16 + 1 << 10) + (k + 16 << 5) + l + 16] = i;
                                        }

                                        if (this.distanceMap[(j + 16 << 10) + (k + 16 - 1 << 5) + l + 16] == -2) {
                                            this.distanceMap[(j + 16 << 10) + (k + 16 - 1 << 5) + l + 16] = i;
                                        }

                                        if (this.distanceMap[(j + 16 << 10) + (k + 16 + 1 << 5) + l + 16] == -2) {
                                            this.distanceMap[(j + 16 << 10) + (k + 16 + 1 << 5) + l + 16] = i;
                                        }

                                        if (this.distanceMap[(j + 16 << 10) + (k + 16 << 5) + (l + 16 - 1)] == -2) {
                                            this.distanceMap[(j + 16 << 10) + (k + 16 << 5) + (l + 16 - 1)] = i;
                                        }

                                        if (this.distanceMap[(j + 16 << 10) + (k + 16 << 5) + l + 16 + 1] == -2) {
                                            this.distanceMap[(j + 16 << 10) + (k + 16 << 5) + l + 16 + 1] = i;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // 16912 is the index of this block itself
                int distance = this.distanceMap[16912];

                // For example, an excluded block two leaf steps away gives its neighbour 1 on pass
                // 1 and this block 2 on pass 2, so it survives. A block still at -2 had no path
                // within four steps.
                if (distance >= 0) {
                    // Clearing bit 8 (value & -9) means the next random tick skips the search
                    // until a nearby break sets the bit again.
                    world.setBlockMetadataWithFlags(x, y, z, chunkY & -9, 4);
                } else {
                    dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
                    world.setBlockToAir(x, y, z);
                }
            }
        }
    }

    @Override
    public final void randomDisplayTick(AbstractWorld world, int x, int y, int z, Random random) {
        // Only when rain reaches the block from above and the block below is not solid.
        if (world.isRainingAt(x, y + 1, z) && !AbstractWorld.isBlockSolid(world, x, y - 1, z)) {
            // About one call in fifteen spawns a particle just under the block, at a random x and
            // z inside it.
            if (random.nextInt(15) == 1) {
                final double particleX = x + random.nextFloat();
                final double particleY = y - 0.05D;
                final double particleZ = z + random.nextFloat();
                world.spawnParticle(ClientStrings.stringTable[957], particleX, particleY, particleZ, 0.0D, 0.0D, 0.0D);
            }
        }
    }

    @Override
    public final int getMapColor() {
        return LightLookup.lookup(0.5D, 1.0D);
    }

    @Override
    public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int meta, float leafPercent, int extraLevels) {
        if (!world.isRemote) {
            int chance = this.getDecayDelay(meta);

            if (extraLevels > 0) {
                // With the base delay of 20, extraLevels 2 gives 20 - 8 = 12 and extraLevels 3
                // gives 20 - 16 = 4, which is raised to the floor of 10.
                chance -= 2 << extraLevels;
                if (chance < 10) {
                    chance = 10;
                }
            }

            // One roll in chance drops a sourceBlock item carrying the damage value from
            // damageDropped.
            if (world.rand.nextInt(chance) == 0) {
                int dropMeta = this.damageDropped(meta);
                this.dropItemStack(world, x, y, z, new ItemStack(Item.fromSource(Blocks.sourceBlock), 1, dropMeta));
            }

            chance = 200;

            if (extraLevels > 0) {
                // For example, extraLevels 1 gives 180, extraLevels 3 gives 120, and extraLevels 4
                // or more reaches the floor of 40.
                chance -= 10 << extraLevels;
                if (chance < 40) {
                    chance = 40;
                }
            }

            this.onDecayTick(world, x, y, z, meta, chance);
        }
    }

    /**
     * Subclass hook that receives the second roll's chance; it does nothing by default.
     */
    public void onDecayTick(AbstractWorld world, int x, int y, int z, int meta, int chance) {
    }

    @Override
    public abstract BlockStateValue getSubItem(int check, int meta);

    @Override
    public final void harvestBlock(AbstractWorld world, AbstractCombatEntity abstractBlockEntity, int x, int y, int z, int z_) {
        // Only on the server, and only when the held item is DropTypes.PRIMARY, is the block
        // itself dropped with a use stat added. Every other case goes to the parent's harvest.
        if (!world.isRemote && abstractBlockEntity.inventory2.getCurrentItem() != null && abstractBlockEntity.inventory2.getCurrentItem().item == DropTypes.PRIMARY) {
            abstractBlockEntity.addStat(ResourceRegistry.cachedEntries[Block3.blockRegistry.indexOf(this)], 1);
            // Only the low two metadata bits go into the dropped stack, the same as in
            // createStackedBlock.
            this.dropItemStack(world, x, y, z, new ItemStack(Item.fromSource(this), 1, z_ & 3));
        } else {
            super.harvestBlock(world, abstractBlockEntity, x, y, z, z_);
        }
    }

    public final void setPersistent(boolean persistent) {
        // Setting persistent also makes isOpaqueCube return false.
        this.allowSelfConnect = persistent;
        this.renderMode = persistent ? 0 : 1;
    }

    public abstract String[] getTextureNames();

    @Override
    public int getColorMultiplier(BlockAccess blockAccess, int x, int y, int z) {
        int red = 0;
        int green = 0;
        int blue = 0;

        // averages the colour over the 3x3 area around the block
        for (int dz = -1; dz <= 1; ++dz) {
            for (int dx = -1; dx <= 1; ++dx) {
                int color = blockAccess.getBiome(x + dx, z + dz).getFoliageColorAt(x + dx, y, z + dz);
                red += color >> 16 & 255;
                green += color >> 8 & 255;
                blue += color & 255;
            }
        }

        // Dividing by 9 brings each channel back into the range 0 to 255; red sums of 900 and 1800
        // from nine samples would average to 100 and 200.
        return (red / 9 & 255) << 16 | (green / 9 & 255) << 8 | blue / 9 & 255;
    }

    @Override
    public int damageDropped(int world) {
        return world & 3;
    }

    @Override
    public int getMapColor(int sqrtChance) {
        return LightLookup.getSeedA();
    }

    public LeafBlock() {
        super(Block.glassComponent, false);
        // Random ticking is what runs updateTick, so the decay search depends on it.
        this.ticksRandomly = true;
        this.interpolator = EventType.ALERT;
        setHardness(0.2F);
        this.lightOpacity = 1;
        stepSound = soundTypeGrass;
    }

    /**
     * Returns the item that this block should drop when harvested.
     */
    @Override
    public final Item getItemDropped(int world, Random rand, int ForgeDirection) {
        return Item.fromSource(Blocks.sourceBlock);
    }

    /**
     * Returns a stack of this block keeping the low two metadata bits.
     */
    @Override
    public final ItemStack createStackedBlock(int meta) {
        return new ItemStack(Item.fromSource(this), 1, meta & 3);
    }

    /**
     * Base denominator of the first roll in dropBlockAsItemWithChance; subclasses can override it
     * to change how often that drop appears.
     */
    public int getDecayDelay(int meta) {
        return 20;
    }

    @Override
    public final boolean isOpaqueCube() {
        return !this.allowSelfConnect;
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta) {
        // Needs the 5x5x5 area loaded; the 3x3x3 loop below includes this block's own position.
        if (world.isAreaLoaded(x - 2, y - 2, z - 2, x + 2, y + 2, z + 2)) {
            for (int dx = -1; dx <= 1; ++dx) {
                for (int dy = -1; dy <= 1; ++dy) {
                    for (int dz = -1; dz <= 1; ++dz) {
                        Block3 neighbour;

                        if ((neighbour = world.getBlockStateAt(x + dx, y + dy, z + dz)).material == Block.glassComponent) {
                            // Neighbours of this material get bit 8 set, so their next
                            // updateTick runs the distance check.
                            world.setBlockMetadataWithFlags(x + dx, y + dy, z + dz, world.getBlockMetadata(x + dx, y + dy, z + dz) | 8, 4);
                        }
                    }
                }
            }
        }
    }
}
