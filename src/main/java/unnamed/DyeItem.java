/*
 * Implements a sixteen-variant item whose damage value, clamped to 0..15, picks an entry in the
 * static tables and in valueProviders. applyUpdate resolves one provider per cloudNames entry, and
 * getParentAt reads them, so applyUpdate must run first. checkSweep gets a position and a side.
 * With damage 15 it fertilizes a WorldGenerator block through tryFertilize. With damage 3 it
 * places a detectorRail beside a qualifying rail. checkHit recolours a SheepEntity, and addDrops
 * lists all sixteen variants.
 */
package unnamed;

import java.util.List;

public final class DyeItem extends Item {
    private Object leftWingTip;
    public static int[] colors;
    public static String[] cloudNames;
    public static String[] cloudTexture;
    private BlockStateValue[] valueProviders;
    private Object nodes;
    private Placeholder packetSender;
    private CastingFunction colorContext;

    /**
     * Clamps before indexing, so n = 20 reads entry 15 and n = -3 reads entry 0; valueProviders
     * stays null until applyUpdate has run.
     */
    @Override
    public final BlockStateValue getParentAt(final int n) {
        final int clampInt = MathHelper.clampInt(n, 0, 15);
        return this.valueProviders[clampInt];
    }

    /**
     * Returns true for any WorldGenerator block that accepts the position, on either side. Only
     * the non-remote side generates and takes one item, and it takes the item even when
     * canGenerateAt refuses, so a failed growth roll still costs it.
     */
    public static boolean tryFertilize(final ItemStack count, final AbstractWorld world3, final int x, final int y, final int z) {
        final Block3 blockStateAt = world3.getBlockStateAt(x, y, z);
        if (!(blockStateAt instanceof WorldGenerator)) {
            return false;
        }
        final WorldGenerator worldGenerator = (WorldGenerator)blockStateAt;
        if (!worldGenerator.canPlaceAt(world3, x, y, z)) {
            return false;
        }
        if (!world3.isRemote) {
            if (worldGenerator.canGenerateAt(world3, world3.rand)) {
                worldGenerator.generate(world3, world3.rand, x, y, z);
            }
            --count.count;
        }
        return true;
    }

    /**
     * A particleCount of 0 means the default of 15, and air spawns nothing. Bounds are refreshed
     * first so that maxY matches the block's current state before it scales particle height.
     */
    public static void spawnBonemealParticles(final AbstractWorld world3, final int x, final int y, final int z, int particleCount) {
        if (particleCount == 0) {
            particleCount = 15;
        }
        final Block3 blockStateAt = world3.getBlockStateAt(x, y, z);
        if (blockStateAt.material != Block.air) {
            blockStateAt.setBlockBoundsBasedOnState((BlockAccess)world3, x, y, z);
            for (int i = 0; i < particleCount; ++i) {
                final double velocityX = random.nextGaussian() * 0.02;
                final double velocityY = random.nextGaussian() * 0.02;
                final double velocityZ = random.nextGaussian() * 0.02;
                // Particles spread over the block's horizontal extent, nextFloat in [0,1), with
                // height scaled by maxY and small gaussian velocities.
                final double particleX = x + random.nextFloat();
                final double particleY = y + random.nextFloat() * blockStateAt.maxY;
                world3.spawnParticle(ClientStrings.stringTable[962], particleX, particleY, z + random.nextFloat(), velocityX, velocityY, velocityZ);
            }
        }
    }

    /**
     * Returns false when canMountEntity rejects the stack and for every damage value other than 15
     * and 3. For 15 the result follows tryFertilize, and the world event is raised only on the
     * non-remote side.
     */
    @Override
    public final boolean checkSweep(final ItemStack itemStack, final AbstractCombatEntity abstractCombatEntity, final AbstractWorld world3, int x, int y, int z, final int side, final float hitX, final float hitY, final float hitZ) {
        if (!abstractCombatEntity.canMountEntity(itemStack)) {
            return false;
        }
        if (itemStack.itemDamage == 15) {
            if (tryFertilize(itemStack, world3, x, y, z)) {
                if (!world3.isRemote) {
                    world3.playWorldEvent(2005, x, y, z, 0);
                }
                return true;
            }
        }
        else if (itemStack.itemDamage == 3) {
            // For damage 3, a qualifying rail yields true on sides 2 to 5 even when the
            // neighbouring spot is occupied and nothing is placed.
            final Block3 blockStateAt = world3.getBlockStateAt(x, y, z);
            final int blockMetadata = world3.getBlockMetadata(x, y, z);
            // Only a rail whose rotationIndex is 3 qualifies. Translations and bottom faces are refused.
            if (blockStateAt == Blocks.rail && BlockGenerator.rotationIndex(blockMetadata) == 3) {
                if (side == 0) {
                    return false;
                }
                if (side == 1) {
                    return false;
                }
                // step to the neighbouring position on the clicked side
                if (side == 2) {
                    --z;
                }
                if (side == 3) {
                    ++z;
                }
                // For example, side 4 clicked at (10, 64, 7) moves the target to (9, 64, 7).
                if (side == 4) {
                    --x;
                }
                if (side == 5) {
                    ++x;
                }
                if (world3.isAirAt(x, y, z)) {
                    // The new detectorRail's metadata comes from its getExpDrop using the click
                    // side and hitY. Creative entities keep their item.
                    final int metadata = Blocks.detectorRail.getExpDrop(world3, x, y, z, side, hitY, 0);
                    world3.setBlock(x, y, z, Blocks.detectorRail, metadata, 2);
                    if (!abstractCombatEntity.abilities.creative) {
                        --itemStack.count;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Sets maxDamage to 0 because in this class damage only selects a variant; parent is set to
     * EventType.VALUES.
     */
    public DyeItem() {
        super();
        this.visible = true;
        this.maxDamage = 0;
        this.parent = EventType.VALUES;
    }

    /**
     * Appends the clamped variant's cloudTexture entry to the base description after a separator.
     * Index 12 is the one place where cloudTexture differs from cloudNames, so damage 12 shows a
     * suffix unlike the key that applyUpdate built.
     */
    @Override
    public final String getDisplayText(final ItemStack itemStack) {
        final int clampInt = MathHelper.clampInt(itemStack.itemDamage, 0, 15);
        return super.getDescription() + Strings.stringTable[203] + DyeItem.cloudTexture[clampInt];
    }

    /**
     * Each key is getKey(), a separator, then the variant name. The array is sized by cloudNames,
     * 16 entries, which matches the 0..15 clamp in getParentAt.
     */
    @Override
    public final void applyUpdate(final KeyedLookup keyedLookup) {
        this.valueProviders = new BlockStateValue[DyeItem.cloudNames.length];
        for (int i = 0; i < DyeItem.cloudNames.length; ++i) {
            this.valueProviders[i] = keyedLookup.resolve(this.getKey() + Strings.stringTable[670] + DyeItem.cloudNames[i]);
        }
    }

    @Override
    public final boolean checkHit(final ItemStack itemStack, final AbstractCombatEntity abstractCombatEntity, final LivingEntity livingEntity) {
        if (livingEntity instanceof SheepEntity) {
            final SheepEntity colorTable = (SheepEntity)livingEntity;
            // Converts the item's damage to the target's colour index. One item is used only if
            // the target is not sheared and the colour actually changes. Any SheepEntity target still
            // returns true.
            final int flipNibbleIndex = PaletteCubeBuilder.flipNibbleIndex(itemStack.itemDamage);
            if (!colorTable.isSheared() && colorTable.getFleeceColor() != flipNibbleIndex) {
                colorTable.setFleeceColor(flipNibbleIndex);
                --itemStack.count;
            }
            return true;
        }
        return false;
    }

    /**
     * Adds one single-count stack per variant, damage 0 through 15, and ignores eventType. The
     * bound of 16 has to match the table lengths.
     */
    @Override
    public final void addDrops(final Item item, final EventType eventType, final List list) {
        for (int i = 0; i < 16; ++i) {
            list.add(new ItemStack(item, 1, i));
        }
    }

    static {
        // Sixteen colour values, one for each variant index from 0 to 15.
        DyeItem.colors = new int[] { 1973019, 11743532, 3887386, 5320730, 2437522, 8073150, 2651799, 11250603, 4408131, 14188952, 4312372, 14602026, 6719955, 12801229, 15435844, 15790320 };
        // Names run from table entry 347 down to 332, so variant 0 maps to the highest entry.
        DyeItem.cloudNames = new String[] { StringConstants.stringTable[347], StringConstants.stringTable[346], StringConstants.stringTable[345], StringConstants.stringTable[344], StringConstants.stringTable[343], StringConstants.stringTable[342], StringConstants.stringTable[341], StringConstants.stringTable[340], StringConstants.stringTable[339], StringConstants.stringTable[338], StringConstants.stringTable[337], StringConstants.stringTable[336], StringConstants.stringTable[335], StringConstants.stringTable[334], StringConstants.stringTable[333], StringConstants.stringTable[332] };
        // Same as cloudNames except at index 12.
        DyeItem.cloudTexture = new String[] { StringConstants.stringTable[347], StringConstants.stringTable[346], StringConstants.stringTable[345], StringConstants.stringTable[344], StringConstants.stringTable[343], StringConstants.stringTable[342], StringConstants.stringTable[341], StringConstants.stringTable[340], StringConstants.stringTable[339], StringConstants.stringTable[338], StringConstants.stringTable[337], StringConstants.stringTable[336], StringConstants.stringTable[917], StringConstants.stringTable[334], StringConstants.stringTable[333], StringConstants.stringTable[332] };
    }
}
