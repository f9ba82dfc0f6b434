/*
 * A block that only exists in front of a piston or sticky piston base, found one step back from it
 * along the facing stored in metadata. Both placement checks refuse it and it drops nothing, so it
 * only comes into being when other code sets it in the world. Every method that reads metadata
 * goes through clampFacing. Collision uses two boxes per facing, a plate plus an arm, while the
 * selection bounds cover only the plate. Neighbor updates and harvesting tie the block's life to
 * its base: a missing base removes this block, and harvesting it can remove the base.
 */
package unnamed;

import java.util.List;
import java.util.Random;

/**
 * A plate that only exists attached to a base block (Blocks.piston or Blocks.stickyPiston) behind it.
 * DirectionOffsets is held in metadata bits 0-2 and a flag in the 8 bit.
 */
public final class BlockWallMountedPlate extends Block3 {
    private ItemSlotPacket gameModeButton;
    
    /**
     * When non-null, getSubItem returns this value for the front face in place of the per-variant
     * lookup.
     */
    public BlockStateValue SoundRegistry;
    
    @Override
    public final void register(KeyedLookup keyedLookup) {
    }
    
    @Override
    public final void addCollisionBoxesToList(AbstractWorld blockAccess, int i, int j, int i1, BoundingBox2 axisAlignedBB, List list, Entity entity) {
        int l;
        // Each facing adds two boxes through super: a quarter-thick plate on one face and an arm
        // filling the rest. For facing 0 the plate spans y 0 to 0.25 and the arm spans y 0.25 to
        // 1, between 0.375 and 0.625 on x and z. Each setBlockBounds must come before its super
        // call, because super reads the shared bounds.
        switch (clampFacing(l = blockAccess.getBlockMetadata(i, j, i1))) {
            case 0: {
                setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
                setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1.0F, 0.625F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);

                break;
            }
            case 1: {
                setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
                setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.75F, 0.625F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);

                break;
            }
            case 2: {
                setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
                setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);

                break;
            }
            case 3: {
                setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
                setBlockBounds(0.25F, 0.375F, 0.0F, 0.75F, 0.625F, 0.75F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);

                break;
            }
            case 4: {
                setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
                setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);

                break;
            }
            case 5: {
                setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
                setBlockBounds(0.0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
                super.addCollisionBoxesToList(blockAccess, i, j, i1, axisAlignedBB, list, entity);
            }
        }

        // setBlockBounds changes state shared by every position of this block, so it is reset to a
        // full cube; otherwise later readers would see the last arm box.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }
    
    @Override
    public final boolean canPlaceBlockAt(AbstractWorld iBlockAccess1, int i, int j, int i1) {
        // Together with canPlaceBlockOnSide, this means no placement attempt can put this block in
        // the world.
        return false;
    }
    
    @Override
    public final boolean canPlaceBlockOnSide(AbstractWorld world, int x, int y, int z, int side) {
        return false;
    }
    
    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int i, int j, int i1, Block3 block) {
        int facing = clampFacing(world.getBlockMetadata(i, j, i1));
        Block3 block1;
        // The base must sit one step back against the facing. Any other block there removes this
        // block.
        if ((block1 = world.getBlockStateAt(i - DirectionOffsets.xOffsets[facing], j - DirectionOffsets.yOffsets[facing], i1 - DirectionOffsets.zOffsets[facing])) != Blocks.piston && block1 != Blocks.stickyPiston) {
            world.setBlockToAir(i, j, i1);
        } else {
            // The update is forwarded at the base's coordinates, so the base reacts as if its own
            // neighbor had changed.
            block1.onNeighborBlockChange(world, i - DirectionOffsets.xOffsets[facing], j - DirectionOffsets.yOffsets[facing], i1 - DirectionOffsets.zOffsets[facing], block);
        }
    }
    
    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess iBlockAccess1, int i, int j, int i1) {
        int meta;
        // Only the plate is used here, unlike the collision boxes, and the bounds are left set for
        // the caller to read.
        switch (clampFacing(meta = iBlockAccess1.getBlockMetadata(i, j, i1))) {
            case 0: {
                setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                break;
            }
            case 1: {
                setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                break;
            }
            case 2: {
                setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                break;
            }
            case 3: {
                setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                break;
            }
            case 4: {
                setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                break;
            }
            case 5: {
                setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }
    
    @Override
    public final boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public final boolean isFullCube() {
        return false;
    }
    
    @Override
    public final int getRenderType() {
        return 17;
    }
    
    @Override
    public final int quantityDropped(Random random) {
        // Nothing drops from this block; getItem supplies the base's item instead.
        return 0;
    }
    
    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int l) {
        super.onBlockHarvested(world, x, y, z, block, l);
        // The neighbor is reached by adding the offsets of the opposite face to this position. l
        // holds this block's metadata until the condition below reuses it for the base's metadata.
        int facing = DirectionOffsets.oppositeFaceIndices[clampFacing(l)];
        int xCoord;
        int yCoord;
        int zCoord;
        Block3 block1;
        // The base is dropped as an item with its own metadata and then cleared, but only when it
        // is a piston or sticky piston and RedstoneWire4.isPowered accepts its metadata.
        if (((block1 = world.getBlockStateAt(xCoord = x + DirectionOffsets.xOffsets[facing], yCoord = y + DirectionOffsets.yOffsets[facing], zCoord = z + DirectionOffsets.zOffsets[facing])) == Blocks.piston || block1 == Blocks.stickyPiston) && RedstoneWire4.isPowered(l = world.getBlockMetadata(xCoord, yCoord, zCoord))) {
            block1.dropBlockAsItem(world, xCoord, yCoord, zCoord, l, 0);
            world.setBlockToAir(xCoord, yCoord, zCoord);
        }
    }
    
    /**
     * With allowEdit, walking on it breaks the base behind directly, with no dropBlockAsItem call.
     * super always runs afterwards.
     */
    @Override
    public final void onHarvestedByPlayer(AbstractWorld world, int x, int y, int z, int l, AbstractCombatEntity entity) {
        // For an entity with allowEdit, a piston or sticky piston behind the block is set to air
        // without any drop.
        if (entity.abilities.allowEdit) {
            int facing = clampFacing(l);
            Block3 block1;
            if ((block1 = world.getBlockStateAt(x - DirectionOffsets.xOffsets[facing], y - DirectionOffsets.yOffsets[facing], z - DirectionOffsets.zOffsets[facing])) == Blocks.piston || block1 == Blocks.stickyPiston) {
                world.setBlockToAir(x - DirectionOffsets.xOffsets[facing], y - DirectionOffsets.yOffsets[facing], z - DirectionOffsets.zOffsets[facing]);
            }
        }
        super.onHarvestedByPlayer(world, x, y, z, l, entity);
    }
    
    public BlockWallMountedPlate() {
        // A hardness of 0.5 makes the block quick to break; its step sound matches the base.
        super(Block.furnaceComponent);
        stepSound = soundTypePiston;
        setHardness(0.5F);
    }
    
    @Override
    public final Item getItem(AbstractWorld world, int x, int y, int z) {
        int meta;
        // Metadata bit 8 selects the flagged base variant
        if (((meta = world.getBlockMetadata(x, y, z)) & 8) != 0) {
            // The flagged variant returns the sticky base's item, and every other metadata returns
            // the plain base's item.
            return Item.fromSource(Blocks.stickyPiston);
        }
        return Item.fromSource(Blocks.piston);
    }
    
    // DirectionOffsets from the low three metadata bits, clamped to a valid direction index
    public static int clampFacing(int i) {
        // The 8 flag is masked off before clamping. For example, metadata 13 gives 13 & 7 = 5, and
        // a raw 7 is clamped down to the last valid direction index.
        return MathHelper.clampInt(i & 7, 0, DirectionOffsets.xOffsets.length - 1);
    }
    
    @Override
    public final BlockStateValue getSubItem(int i, int i1) {
        // i is the side being asked about and i1 is the metadata. The front face checks the
        // override field first and then the 8 flag. The back face and all other sides each get a
        // fixed lookup.
        int facing = clampFacing(i1);
        if (i == facing) {
            if (this.SoundRegistry != null) {
                return this.SoundRegistry;
            }
            if ((i1 & 8) != 0) {
                return RedstoneWire4.fromName(StringTable5.strings[763]);
            }
            return RedstoneWire4.fromName(StringTable5.strings[764]);
        } else {
            // The facing < 6 guard keeps the oppositeFaceIndices lookup to facings 0 to 5. Any
            // larger clamped facing falls through to the side value.
            if (facing < 6 && i == DirectionOffsets.oppositeFaceIndices[facing]) {
                return RedstoneWire4.fromName(StringTable5.strings[764]);
            }
            return RedstoneWire4.fromName(StringTable5.strings[208]);
        }
    }
}
