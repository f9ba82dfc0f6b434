/*
 * Models a block that hangs on a neighbouring log and grows in stages, with its facing and growth
 * stage packed into the metadata. Placement stores the facing at stage 0. Each update tick removes
 * the block if its log is gone, or else raises the stage, one time in five, up to 2. The bounds
 * and the drop count both follow the stage. generate advances the stage directly, and register
 * must run before getSubItem reads the icon array.
 */
package unnamed;

import java.util.Random;

public final class CocoaBlock extends AbstractSlot implements WorldGenerator {

    /**
     * Null until register fills it with one icon per stage index, 0 to 2.
     */
    public BlockStateValue[] cocoaStageIcons;

    public CocoaBlock() {
        super(Block.signComponent);
        this.ticksRandomly = true;
    }

    @Override
    public final Item getItem(final AbstractWorld world, final int x, final int y, final int z) {
        return DropTypes.dye;
    }

    @Override
    public final int getRenderType() {
        return 28;
    }

    @Override
    public final BlockStateValue getSubItem(final int side, final int meta) {
        return this.cocoaStageIcons[2];
    }

    @Override
    public final BoundingBox2 getCollisionBoundingBox(final AbstractWorld world, final int x, final int y, final int z) {
        // Bounds are stored on this one instance, so they are recomputed for this position before
        // the superclass uses them.
        this.setBlockBoundsBasedOnState((BlockAccess) world, x, y, z);
        return super.getCollisionBoundingBox(world, x, y, z);
    }

    @Override
    public final boolean canPlaceAt(final AbstractWorld world, final int x, final int y, final int z) {
        final int meta = world.getBlockMetadata(x, y, z);
        // True only while the stored stage at that position is 0 or 1.
        final int stage = getGrowthStage(meta);
        return stage < 2;
    }

    @Override
    public final void setBlockBoundsBasedOnState(final BlockAccess blockAccess, final int x, final int y, final int z) {
        final int meta = blockAccess.getBlockMetadata(x, y, z);
        final int stage = getGrowthStage(meta);
        // Example, stage 0 facing 0: width 4, height 5, halfWidth 2 and farEdge 11 give x 6/16 to
        // 10/16, y 7/16 to 12/16 and z 11/16 to 15/16. Stage 2 gives x 4/16 to 12/16, y 3/16 to
        // 12/16 and z 7/16 to 15/16, so the top stays at 12/16 and the box stays 1/16 in from one
        // face.
        final int width = 4 + (stage << 1);
        final int height = 5 + (stage << 1);
        final float halfWidth = width / 2.0f;
        final float farEdge = 15.0f - width;
        // Facings 0 and 2 put the box against opposite z faces, and 1 and 3 against opposite x
        // faces, centred on the other horizontal axis.
        switch (meta & 3) {
            case 0: {
                this.setBlockBounds((8.0f - halfWidth) / 16.0f, (12.0f - height) / 16.0f, farEdge / 16.0f, (8.0f + halfWidth) / 16.0f, 0.75f, 0.9375f);
                break;
            }
            case 2: {
                this.setBlockBounds((8.0f - halfWidth) / 16.0f, (12.0f - height) / 16.0f, 0.0625f, (8.0f + halfWidth) / 16.0f, 0.75f, (1.0f + width) / 16.0f);
                break;
            }
            case 1: {
                this.setBlockBounds(0.0625f, (12.0f - height) / 16.0f, (8.0f - halfWidth) / 16.0f, (1.0f + width) / 16.0f, 0.75f, (8.0f + halfWidth) / 16.0f);
                break;
            }
            case 3: {
                this.setBlockBounds(farEdge / 16.0f, (12.0f - height) / 16.0f, (8.0f - halfWidth) / 16.0f, 0.9375f, 0.75f, (8.0f + halfWidth) / 16.0f);
                break;
            }
        }
    }

    @Override
    public final void onBlockPlacedBy(final AbstractWorld world, final int x, final int y, final int z, final LivingEntity placer, final ItemStack stack) {
        // Yaw 90 gives floor(1.5) = 1, and yaw -90 gives floor(-0.5) = -1, which & 3 turns into 3.
        // The whole metadata is replaced, so the stage starts at 0.
        int facing = MathHelper.floorDouble(placer.rotationYaw * 4.0f / 360.0f + 0.5) & 0x3;
        world.setBlockMetadataWithFlags(x, y, z, facing % 4, 2);
    }

    @Override
    public final int getExpDrop(final AbstractWorld world, final int x, final int y, final int z, int side, final float hit, final int metadata) {
        // Side values 0 and 1 are looked up as 2 in both tables.
        if (side == 1 || side == 0) {
            side = 2;
        }
        return Directions.flipped[Directions.opposite[side]];
    }

    @Override
    public final void onNeighborBlockChange(final AbstractWorld world, final int x, final int y, final int z, final Block3 neighbor) {
        if (!this.canBlockStay(world, x, y, z)) {
            // Metadata is read before the block is cleared, so the drop count still reflects the
            // stage.
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockAndMeta(x, y, z, Block3.getBlockById(0), 0, 2);
        }
    }

    @Override
    public final boolean canBlockStay(final AbstractWorld world, final int x, final int y, final int z) {
        final int meta = world.getBlockMetadata(x, y, z);
        final int facing = meta & 3;
        // The support sits one table step away in x and z, chosen by the facing, at the same y.
        final int attachedX = x + Directions.dy[facing];
        final int attachedZ = z + Directions.dx[facing];
        final Block3 attached = world.getBlockStateAt(attachedX, y, attachedZ);
        return attached == Blocks.log && (world.getBlockMetadata(attachedX, y, attachedZ) & 3) == 3;
    }

    @Override
    public final void updateTick(final AbstractWorld world, final int x, final int y, final int z, final Random random) {
        if (!this.canBlockStay(world, x, y, z)) {
            dropBlockAsItem(world, x, y, z, world.getBlockMetadata(x, y, z), 0);
            world.setBlockAndMeta(x, y, z, Block3.getBlockById(0), 0, 2);
        } else if (world.rand.nextInt(5) == 0) {
            final int meta = world.getBlockMetadata(x, y, z);
            int stage = getGrowthStage(meta);
            // Example: meta 5 (facing 1, stage 1) is rewritten as 1 | 2 << 2 = 9; at stage 2
            // nothing changes.
            if (stage < 2) {
                ++stage;
                // DirectionOffsets bits are kept and the new stage is stored in bits 2-3.
                world.setBlockMetadataWithFlags(x, y, z, (meta & 3) | stage << 2, 2);
            }
        }
    }

    // Bits 0-1 of the metadata hold the facing, bits 2-3 the growth stage.
    public static int getGrowthStage(final int meta) {
        return (meta & 0xC) >> 2;
    }

    @Override
    public final void dropBlockAsItemWithChance(final AbstractWorld world, final int x, final int y, final int z, final int meta, final float chance, final int fortune) {
        // Chance and fortune are ignored; stage 2 or more drops three separate single dye stacks
        // with damage 3, otherwise one.
        int count = 1;
        if (getGrowthStage(meta) >= 2) {
            count = 3;
        }
        for (int i = 0; i < count; ++i) {
            dropItemStack(world, x, y, z, new ItemStack(DropTypes.dye, 1, 3));
        }
    }

    @Override
    public final int getDamageValue(final AbstractWorld world, final int x, final int y, final int z) {
        return 3;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    @Override
    public final BoundingBox2 getSelectedBoundingBox(final AbstractWorld world, final int x, final int y, final int z) {
        this.setBlockBoundsBasedOnState((BlockAccess) world, x, y, z);
        return super.getSelectedBoundingBox(world, x, y, z);
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final boolean canGenerateAt(final AbstractWorld world, final Random random) {
        return true;
    }

    @Override
    public final void generate(final AbstractWorld world, final Random random, final int x, final int y, final int z) {
        final int meta = world.getBlockMetadata(x, y, z);
        // There is no stage check here, unlike updateTick; meta 2 (facing 2, stage 0) becomes 2 |
        // 1 << 2 = 6.
        final int stage = getGrowthStage(meta) + 1;
        world.setBlockMetadataWithFlags(x, y, z, (meta & 3) | stage << 2, 2);
    }

    @Override
    public final void register(final KeyedLookup register) {
        // Each name is the unlocalized name, a shared literal and the index.
        this.cocoaStageIcons = new BlockStateValue[3];
        for (int i = 0; i < this.cocoaStageIcons.length; ++i) {
            this.cocoaStageIcons[i] = register.resolve(this.getUnlocalizedName() + LiteralStrings.strings[847] + i);
        }
    }
}
