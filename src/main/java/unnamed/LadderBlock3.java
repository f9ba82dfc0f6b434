/*
 * A block that is neither opaque nor a full cube, and whose metadata holds a facing in the two low
 * bits and a variant above them. onBlockPlacedBy writes the facing from the placer's yaw and keeps
 * the variant bits. setBlockBoundsBasedOnState reads the facing, while damageDropped and
 * getSubItem read the variant. register must run before getSubItem is called with variant 3,
 * because that path indexes icons.
 */
package unnamed;

import java.util.List;

public final class LadderBlock3 extends TunnelBlock {

    /**
     * One icon per entry of iconNames, filled by register.
     */
    private BlockStateValue[] icons;
    private Chunk renderer;
    private Object stateHolder;
    private static String[] iconNames;
    public static String[] textureNames = {
                    StringTable3.literals[787],
                    StringTable3.literals[788],
                    StringTable3.literals[789]
            };
    private TreeFeature2 material10;
    /**
     * Only the value 3 changes which icon getSubItem returns.
     */
    public int variant;

    static {
        String[] stringArrayL1 = {
                StringTable3.literals[790],
                StringTable3.literals[791],
                StringTable3.literals[792] };
        iconNames = stringArrayL1;
    }

    @Override
    public final int getRenderType() {
        return 35;
    }


    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final void onEndFalling(AbstractWorld world, int x, int y, int z) {
        // Event 1022 is played at the block's own position, with data 0.
        world.playWorldEvent(1022, x, y, z, 0);
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess access, int x, int y, int z) {
        // bounds depend on the facing stored in the two lowest metadata bits
        int facing;
        // DirectionOffsets 0 or 2 narrows the box along x to 0.125..0.875; facing 1 or 3 narrows it along z
        // instead.
        if (((facing = access.getBlockMetadata(x, y, z) & 0x3) != 3) && (facing != 1)) {
            this.setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
        }
    }

    @Override
    public final BlockStateValue getSubItem(int side, int metadata) {
        // Only variant 3 picks side 1's icon from the upper metadata bits; every other case uses
        // icon. Requires register to have filled icons.
        if (this.variant == 3) {
            if (side == 1) {
                // The shift drops the facing bits and the modulo wraps large variants; metadata 9
                // gives 9>>2 = 2, and 2 % 3 = 2.
                return this.icons[(metadata >> 2) % this.icons.length];
            }
            return this.icon;
        } else {
            return this.icon;
        }
    }

    public LadderBlock3() {
        super(Block.fanComponent);
        this.lightOpacity = 0;
        this.interpolator = EventType.ALERT;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity placer, ItemStack stack) {
        // facing from the placer's yaw, the upper metadata bits are kept
        int quadrant = (MathHelper.floorDouble(placer.rotationYaw * 4.0F / 360.0F + 0.5)) & 3;
        // These are the metadata bits above the facing, shifted back into place by each write
        // below.
        int variantBits = (world.getBlockMetadata(x, y, z)) >> 2;
        // After the increment the quadrant is 1..4, so % 4 wraps it back to 0..3. Yaw 90 gives
        // quadrant 1, turn 2, facing 0.
        quadrant++;
        int turn;
        if ((turn = quadrant % 4) == 0) {
            // Each branch ORs a facing of 0..3 into the low bits with the same flag 2; yaw 0 gives
            // quadrant 0, turn 1 and facing 3.
            world.setBlockMetadataWithFlags(x, y, z, 2 | (variantBits << 2), 2);
        }
        if (turn == 1) {
            world.setBlockMetadataWithFlags(x, y, z, 3 | (variantBits << 2), 2);
        }
        if (turn == 2) {
            world.setBlockMetadataWithFlags(x, y, z, 0 | (variantBits << 2), 2);
        }
        if (turn == 3) {
            world.setBlockMetadataWithFlags(x, y, z, 1 | (variantBits << 2), 2);
        }
    }

    @Override
    public final int damageDropped(int metadata) {
        // The facing is discarded, so metadata 6 drops damage 1.
        return metadata >> 2;
    }

    @Override
    public final void register(KeyedLookup textureLoader) {
        // The default icon comes from its own literal, separate from the iconNames entries.
        this.icon = textureLoader.resolve(StringTable3.literals[786]);
        this.icons = new BlockStateValue[iconNames.length];
        for (int i = 0; i < this.icons.length; i++) {
            this.icons[i] = textureLoader.resolve(iconNames[i]);
        }
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
        // When isRemote is set, the activation is reported as handled without opening anything, so
        // only the other side calls openCraftingTable.
        if (world.isRemote) {
            return true;
        }
        player.openCraftingTable(x, y, z);
        return true;
    }

    @Override
    public final void onEntityCollision(FallingBlock entity) {
        // The colliding falling block is only flagged active here.
        entity.isActive = true;
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess access, int x, int y, int z, int side) {
        // Every side is drawn, whatever the neighbouring blocks are.
        return true;
    }

    @Override
    public final void getSubBlocks(Item item, List list) {
        // The damages 0, 1 and 2 match the variant values that damageDropped returns.
        list.add(new ItemStack(item, 1, 0));
        list.add(new ItemStack(item, 1, 1));
        list.add(new ItemStack(item, 1, 2));
    }

}
