package unnamed;

import java.util.List;

/**
 * Block whose collision bounds and placement use the two lowest metadata bits as facing, while the
 * upper bits are kept as a separate value.
 */
public final class LadderBlock3 extends TunnelBlock {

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
    public final void onEndFalling(AbstractWorld i, int i1, int i2, int i3) {
        i.playWorldEvent(1022, i1, i2, i3, 0);
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess illl, int i, int i1, int i2) {
        // bounds depend on the facing stored in the two lowest metadata bits
        int i3;
        // DirectionOffsets 0 or 2 narrows the box along x to 0.125..0.875; facing 1 or 3 narrows it along z
        // instead.
        if (((i3 = illl.getBlockMetadata(i, i1, i2) & 0x3) != 3) && (i3 != 1)) {
            this.setBlockBounds(0.125F, 0.0F, 0.0F, 0.875F, 1.0F, 1.0F);
        } else {
            this.setBlockBounds(0.0F, 0.0F, 0.125F, 1.0F, 1.0F, 0.875F);
        }
    }

    @Override
    public final BlockStateValue getSubItem(int i, int i1) {
        // Only variant 3 picks side 1's icon from the upper metadata bits; every other case uses
        // frontLeg. Requires register to have filled icons.
        if (this.variant == 3) {
            if (i == 1) {
                // The modulo keeps the index within icons, e.g. metadata 14 gives 3 % 3 = 0.
                int i2 = (i1 >> 2) % this.icons.length;
                return this.icons[i2];
            }
            return this.icon;
        } else {
            return this.icon;
        }
    }

    public LadderBlock3() {
        super(Block.fanComponent);
        LadderBlock3 il1;
        il1 = this;
        int i = 0;
        LadderBlock3 il = this;
        il.lightOpacity = i;
        EventType ill = EventType.ALERT;
        il1 = this;
        il1.interpolator = ill;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final void onBlockPlacedBy(AbstractWorld i, int i1, int i2, int i3, LivingEntity il, ItemStack il1) {
        // facing from the placer's yaw, the upper metadata bits are kept
        int i4 = (MathHelper.floorDouble(il.rotationYaw * 4.0F / 360.0F + 0.5)) & 3;
        int i5 = (i.getBlockMetadata(i1, i2, i3)) >> 2;
        // After the increment the quadrant is 1..4, so % 4 wraps it back to 0..3. Yaw 90 gives
        // quadrant 1, i6 2, facing 0.
        i4++;
        int i6;
        if ((i6 = i4 % 4) == 0) {
            i.setBlockMetadataWithFlags(i1, i2, i3, 2 | (i5 << 2), 2);
        }
        if (i6 == 1) {
            i.setBlockMetadataWithFlags(i1, i2, i3, 3 | (i5 << 2), 2);
        }
        if (i6 == 2) {
            i.setBlockMetadataWithFlags(i1, i2, i3, 0 | (i5 << 2), 2);
        }
        if (i6 == 3) {
            i.setBlockMetadataWithFlags(i1, i2, i3, 1 | (i5 << 2), 2);
        }
    }

    @Override
    public final int damageDropped(int i) {
        // Shifts out the two facing bits, e.g. metadata 9 returns 2.
        return i >> 2;
    }

    @Override
    public final void register(KeyedLookup iii) {
        this.icon = iii.resolve(StringTable3.literals[786]);
        // Sized from iconNames, which bounds the index taken in getSubItem.
        this.icons = new BlockStateValue[iconNames.length];
        for (int i = 0; i < this.icons.length; i++) {
            this.icons[i] = iii.resolve(iconNames[i]);
        }
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld i, int i1, int i2, int i3, AbstractCombatEntity ii, int i4, float f, float f1, float f2) {
        // On the remote side the click is consumed without opening the GUI.
        if (i.isRemote) {
            return true;
        }
        ii.openAt(i1, i2, i3);
        return true;
    }

    @Override
    public final void onEntityCollision(ProjectileEntity2 illllll) {
        int i = 1;
        ProjectileEntity2 illllll1 = illllll;
        illllll.isActive = i > 0;
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess illl, int i, int i1, int i2, int i3) {
        return true;
    }

    @Override
    public final void getSubBlocks(Projectile ii, List list) {
        list.add(new ItemStack(ii, 1, 0));
        list.add(new ItemStack(ii, 1, 1));
        list.add(new ItemStack(ii, 1, 2));
    }

}
