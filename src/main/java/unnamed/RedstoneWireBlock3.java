/*
 * Two-block-tall plant block whose lower half stores a variant level in metadata bits 0–2, while
 * its upper half sets bit 8 and keeps a facing in its low bits. Icons are registered for each
 * variant name and chosen by level, and several queries on either half read the level from the
 * lower half. Levels 2 and 3 are grass-tinted, are refused by canPlaceAt, drop no item of their
 * own, and yield two Blocks.redstone items when cut with shears. Breaking and neighbour updates
 * keep both halves together by clearing the partner block.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.List;
import java.util.Random;

public class RedstoneWireBlock3 extends BushBlock
        implements WorldGenerator {
    /**
     * The six names fix the size of both icon arrays and of the sub-block list, so variant damage
     * values run from 0 to 5.
     */
    public static String[] stateNames = new String[]{
        LiteralStrings.strings[900], LiteralStrings.strings[901],
        Strings.table[311], StringTable3.literals[412],
        StringTable3.literals[414], LiteralStrings.strings[902]
    };

    public BlockStateValue[] dotStates;
    private BlockStateValue[] sideStates;

    private BlockStateValue[] powerStates;
    private Object wireRenderer;
    private Entity wireSourceLookup;

    private InterpolatingPlayer wireStateTable;

    @Override
    public final int getColorMultiplier(BlockAccess access, int x, int y, int z) {
        // The level comes from the lower half even when the upper half is queried, so both halves
        // tint alike; for example, level 3 takes the biome grass colour and level 1 stays white.
        int meta = getPowerSide(access, x, y, z);
        return (meta == 2 || meta == 3)
                ? access.getBiome(x, z).getGrassColorAt(x, y, z)
                : 0xFFFFFF;
    }

    @Override
    public final void register(KeyedLookup iconRegister) {
        this.sideStates = new BlockStateValue[stateNames.length];
        this.powerStates = new BlockStateValue[stateNames.length];

        // Index i of both arrays belongs to stateNames[i], so getState and getSubItem can
        // index them by level.
        for (int i = 0; i < this.sideStates.length; i++) {
            this.sideStates[i] = iconRegister.resolve(LiteralStrings.strings[897] + stateNames[i] + LiteralStrings.strings[437]);
            this.powerStates[i] = iconRegister.resolve(
                    LiteralStrings.strings[897] + stateNames[i] + Strings.table[800]);
        }

        this.dotStates = new BlockStateValue[2];
        this.dotStates[0] = iconRegister.resolve(LiteralStrings.strings[898]);
        this.dotStates[1] = iconRegister.resolve(LiteralStrings.strings[899]);
    }

    /**
     * side must lie in 0 to 5, the length of stateNames; powered selects the second icon resolved
     * for each name.
     */
    public final BlockStateValue getState(boolean powered, int side) {
        return powered ? this.powerStates[side] : this.sideStates[side];
    }

    @Override
    public final BlockStateValue getSubItem(int side,
            int meta) {
        // Upper-half metadata always maps to the first variant icon, while lower-half metadata
        // uses its level as the index.
        return hasBlockedFlag(meta) ? this.sideStates[0]
                : this.sideStates[RedstoneWireBlock3.getMetaLevel(meta)];
    }

    @Override
    public final boolean canBlockStay(AbstractWorld world, int x, int y,
            int z) {
        // An upper half needs the same block below it; a lower half needs the same block above it
        // and must also pass the parent's own check.
        if (hasBlockedFlag(world.getBlockMetadata(x, y, z))) {
            return world.getBlockStateAt(x, y - 1, z) == this;
        } else return world.getBlockStateAt(x, y + 1, z) == this
                && super.canBlockStay(world, x, y, z);
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess access, int x,
            int y, int z) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final int getRenderType() {
        return 40;
    }

    public final void notifyNeighbors(AbstractWorld world, int x, int y, int z, int meta,
            int unused) {
        world.setBlock(x, y, z, this, meta, 2);
        world.setBlock(x, y + 1, z, this, 8, 2);
    }

    public static int getMetaLevel(int metadata) {
        return metadata & 7;
    }

    /**
     * Worked example: yaw 90 gives floor(1.5)=1, then (1+2)%4=3, so the upper half gets 8|3=11;
     * yaw -90 gives floor(-0.5)=-1, &3=3, (3+2)%4=1, so it gets 9.
     */
    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int x, int y,
            int z, LivingEntity placer, ItemStack stack) {
        // the upper half stores the facing derived from the placer's yaw
        world.setBlock(x, y + 1, z, this,
                8 | ((MathHelper.floorDouble(placer.rotationYaw * 4.0F / 360.0F + 0.5) & 3) + 2) % 4, 2);
    }

    @Override
    public final boolean canPlaceAt(AbstractWorld world, int x, int y, int z) {
        int meta = getPowerSide((BlockAccess) world, x, y, z);
        return meta != 2 && meta != 3;
    }

    @Override
    public final int getDamageValue(AbstractWorld world, int x, int y, int z) {
        int meta;
        // Same result as getPowerSide: the upper half reports the level stored one block below it.
        if (hasBlockedFlag(meta = world.getBlockMetadata(x, y, z)))
            return world.getBlockMetadata(x, y - 1, z) & 7;
        else return meta & 7;
    }

    private static int getPowerSide(BlockAccess access, int x, int y, int z) {
        int meta;
        if (!hasBlockedFlag(meta = access.getBlockMetadata(x, y, z)))
            return meta & 7;
        else return (access.getBlockMetadata(x, y - 1, z) & 7);
    }

    private boolean harvestPlant(AbstractWorld world, int x, int y,
            int z, int connect, AbstractCombatEntity entity) {
        // Only levels 2 and 3 yield anything: after the entity's stat for this block is raised,
        // level 2 drops two items with damage 1 and level 3 drops two with damage 2. Returning
        // false lets callers fall back to normal handling.
        if ((connect & 7) == 3 || (connect & 7) == 2) {
            entity.addStat(ResourceRegistry.cachedEntries[Block3.getIdFromBlock(
                    this)], 1);
            int damage = 1;

            if ((connect & 7) == 3) {
                damage = 2;
            }

            this.dropItemStack(world, x, y, z, new ItemStack(Blocks.redstone, 2, damage));
            return true;
        }
        return false;
    }

    @Override
    public final int damageDropped(int metadata) {
        return hasBlockedFlag(metadata) ? 0 : metadata & 7;
    }

    @Override
    public final Item getItemDropped(int metadata, Random rand, int fortune) {
        // No item drops from the upper half or from levels 2 and 3, whose yield comes only from
        // harvestPlant.
        return hasBlockedFlag(metadata) ? null
                : ((getMetaLevel(metadata) == 3) || (getMetaLevel(metadata) == 2)
                        ? null : Item.fromSource(this));
    }

    @Override
    public final void getSubBlocks(Item item, List list) {
        // Creates one stack per variant, with damage 0 through 5; register must have run first so
        // that sideStates is set.
        for (int i = 0; i < this.sideStates.length; i++) {
            list.add(new ItemStack(item, 1, i));
        }
    }

    public RedstoneWireBlock3() {
        super(Block.signComponent);
        setResistance(0.0F);
        this.stepSound = soundTypeCloth;
        this.name = StringTable3.literals[416];
    }

    @Override
    public final void harvestBlock(AbstractWorld world, AbstractCombatEntity userEntity,
            int x, int y, int z, int meta) {
        // Server side only, holding DropTypes.shears, on the lower half: a successful harvest returns
        // early and skips the parent's handling.
        if (!world.isRemote && userEntity.getHeldItem() != null) {
            if (userEntity.getHeldItem().item == DropTypes.shears
                    && !hasBlockedFlag(meta) && harvestPlant(world, x, y, z, meta, userEntity)) {
                return;
            }
        }
        // Reached on the client, with no held item, with other tools, on the upper half, or when
        // harvestPlant returns false for levels other than 2 and 3.
        super.harvestBlock(world, userEntity, x, y, z, meta);
    }

    @Override
    public final void onHarvestedByPlayer(AbstractWorld world, int x, int y, int z, int meta,
            AbstractCombatEntity userEntity) {
        // Breaking the upper half also removes the lower one: in creative mode it is set to air
        // with no drops; otherwise the handling depends on the lower half's level.
        if (hasBlockedFlag(meta)) {
            if (world.getBlockStateAt(x, y - 1, z) == this) {
                if (userEntity.abilities.creative) {
                    world.setBlockToAir(x, y - 1, z);
                } else {
                    int selected = world.getBlockMetadata(x, y - 1, z);

                    // Levels 2 and 3 are removed after an optional harvest; other levels go
                    // through destroyBlock instead.
                    if ((selected & 7) == 3 || (selected & 7) == 2) {
                        if (!world.isRemote && userEntity.getHeldItem() != null
                                && userEntity.getHeldItem().item == DropTypes.shears) {
                            harvestPlant(world, x, y, z, selected, userEntity);
                        }

                        world.setBlockToAir(x, y - 1, z);
                    } else {
                        world.destroyBlock(x, y - 1, z, true);
                    }
                }
            }
        } else if (userEntity.abilities.creative && world.getBlockStateAt(x, y + 1, z) == this) {
            // Breaking the lower half in creative mode removes the upper half as well, so no upper
            // half is left on its own.
            world.setBlock(x, y + 1, z, Blocks.air, 0, 2);
        }
        super.onHarvestedByPlayer(world, x, y, z, meta, userEntity);
    }

    @Override
    public final boolean canGenerateAt(AbstractWorld world, Random orientation) {
        return true;
    }

    @Override
    public final void generate(AbstractWorld world, Random rand, int x, int y, int z) {
        int meta = getPowerSide((BlockAccess) world, x, y, z);
        this.dropItemStack(world, x, y, z, new ItemStack(this, 1, meta));
    }

    @Override
    public final boolean canPlaceBlockAt(AbstractWorld world, int x, int y, int z) {
        // The extra air check reserves the space that onBlockPlacedBy later fills with the upper
        // half.
        return super.canPlaceBlockAt(world, x, y, z) && world.isAirAt(x, y + 1, z);
    }

    @Override
    public final void updateConnections(AbstractWorld world, int x, int y, int z) {
        if (!canBlockStay(world, x, y, z)) {
            int meta;
            // Only a failing lower half drops its item and clears the upper half; a failing upper
            // half is simply removed.
            if (!hasBlockedFlag(meta = world.getBlockMetadata(x, y, z))) {
                dropBlockAsItem(world, x, y, z, meta, 0);

                if (world.getBlockStateAt(x, y + 1, z) == this) {
                    world.setBlock(x, y + 1, z, Blocks.air, 0, 2);
                }
            }
            world.setBlock(x, y, z, Blocks.air, 0, 2);
        }
    }

    // metadata bit 8 is set on the upper block
    public static boolean hasBlockedFlag(int status) {
        // Metadata 8 to 15 returns true, for example 11 for an upper half facing 3; values 0 to 7
        // return false.
        return (status & 8) != 0;
    }

}
