/*
 * Block backed by a HopperTileEntity. On the server a click passes the tile to the player, and
 * breaking the block scatters its slots as item entities. getWeakPower reads its value from the
 * inventory. Metadata keeps direction bits in bits 0–2 and a flag in bit 8. updateConnection, run
 * from onBlockAdded and onNeighborBlockChange, keeps that flag matched to world.hasAdjacentLight.
 * Collision is a base plus four walls, after which the bounds return to a full cube. register
 * fills the property fields that getSubItem and getStateByName return.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public final class HopperBlock extends BlockPlacer {
    private Random random = new Random();
    private MenuScreen7 northProperty;
    private BlockStateValue eastProperty;
    private EntityStatusPacket westProperty;
    private BlockStateValue southProperty;
    private BlockStateValue upProperty;

    @Override
    public final int getRenderType() {
        return 38;
    }

    /**
     * The cast throws ClassCastException if a tile entity of another type sits at this position.
     */
    private static HopperTileEntity getConnectedTile(BlockAccess world, int x, int y, int z) {
        return (HopperTileEntity) world.getTileEntity(x, y, z);
    }

    @Override
    public final void register(KeyedLookup registry) {
        // Only three of the five property fields are filled here. Indices 165–167 select the
        // names.
        this.eastProperty = registry.resolve(StringTable5.strings[165]);
        this.southProperty = registry.resolve(StringTable5.strings[166]);
        this.upProperty = registry.resolve(StringTable5.strings[167]);
    }

    @Override
    public final void onBlockAdded(AbstractWorld world, int x, int y, int z) {
        super.onBlockAdded(world, x, y, z);
        updateConnection(world, x, y, z);
    }

    @Override
    public final BlockStateValue getSubItem(int meta, int side) {
        // Metadata 1 picks the south property, and every other value picks the east one.
        if (meta == 1) {
            return this.southProperty;
        }
        return this.eastProperty;
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
        if (!world.isRemote) {
            HopperTileEntity node;
            if ((node = getConnectedTile(world, x, y, z)) != null) {
                player.onInteract(node);
            }
        }
        // True is returned even on the remote side or when no tile is found.
        return true;
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int meta)
    {
        HopperTileEntity inventory2;
        if ((inventory2 = (HopperTileEntity) world.getTileEntity(x, y, z)) != null) {
            for (int i = 0; i < inventory2.slots.length; i++) {
                final ItemStack itemStack2;
                // Each non-null slot is emptied in place: its count is cut until it reaches zero.
                if ((itemStack2 = inventory2.slots[i]) != null) {
                    // One random offset per slot, each in 0.1–0.9, so all of that slot's drops
                    // start at the same point inside the block.
                    final float n4 = this.random.nextFloat() * 0.8f + 0.1f;
                    final float n5 = this.random.nextFloat() * 0.8f + 0.1f;
                    final float n6 = this.random.nextFloat() * 0.8f + 0.1f;
                    while (itemStack2.count > 0) {
                        int n7;
                        // Chunk sizes run from 10 to 30, capped at what remains. For example, with
                        // a count of 45, a roll of 30 drops 30 and leaves 15. A later roll of 20
                        // is then capped to 15.
                        if ((n7 = this.random.nextInt(21) + 10) > itemStack2.count) {
                            n7 = itemStack2.count;
                        }
                        itemStack2.count -= n7;
                        final ItemEntity entityItem2 = new ItemEntity(world, x + n4, y + n5, z + n6, new ItemStack(itemStack2.item, n7, itemStack2.itemDamage));
                        if (itemStack2.hasTagCompound()) {
                            // Each drop gets its own copy() of the tag rather than the slot's tag
                            // object.
                            entityItem2.getItem().tagCompound = (NBTTagCompound) itemStack2.tagCompound.copy();
                        }
                        entityItem2.motionX = (float) this.random.nextGaussian() * 0.05f;
                        // Small Gaussian scatter, plus a 0.2 upward push so the items pop up.
                        entityItem2.motionY = (float) this.random.nextGaussian() * 0.05f + 0.2f;
                        entityItem2.motionZ = (float) this.random.nextGaussian() * 0.05f;
                        world.addEntity(entityItem2);
                    }
                }
            }
            // This runs after all slots are dropped and before super's harvest handling.
            world.notifyBlockChange(x, y, z, block);
        }
        super.onBlockHarvested(world, x, y, z, block, meta);
    }

    @Override
    public final void addCollisionBoxesToList(AbstractWorld world, int x, int y, int z, BoundingBox2 axisalignedbb, List list, Entity entity)
    {
        // The shape is a 0.625-high base plus four 0.125-thick walls, one along each side. Each
        // wall is added by setting the bounds and then calling super.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, axisalignedbb, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.125F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, axisalignedbb, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.125F);
        super.addCollisionBoxesToList(world, x, y, z, axisalignedbb, list, entity);
        this.setBlockBounds(0.875F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, axisalignedbb, list, entity);
        this.setBlockBounds(0.0F, 0.0F, 0.875F, 1.0F, 1.0F, 1.0F);
        super.addCollisionBoxesToList(world, x, y, z, axisalignedbb, list, entity);
        // setBlockBounds changes the block's shared bounds, so they go back to the full cube.
        // Otherwise later callers would see the last wall's box.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final boolean isFullCube() {
        return false;
    }

    @Override
    public final boolean shouldSideBeRendered(BlockAccess world, int x, int y, int z, int side)
    {
        return true;
    }

    @Override
    public final int getExpDrop(AbstractWorld world, int x, int y, int z, int side, float chance, int fortune) {
        int oppositeFacing;
        // The result is the table entry for the opposite face, except that a value of 1 becomes 0.
        if ((oppositeFacing = DirectionOffsets.oppositeFaceIndices[side]) == 1) {
            oppositeFacing = 0;
        }
        return oppositeFacing;
    }

    @Override
    public final int getWeakPower(AbstractWorld world, int x, int y, int z) {
        // The tile is passed straight through, and it is null if no tile entity exists here.
        return AbstractContainer.calcRedstoneFromInventory(getConnectedTile(world, x, y, z));
    }

    @Override
    public final void setBlockBoundsBasedOnState(BlockAccess world, int x, int y, int z) {
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final void onNeighborBlockChange(AbstractWorld world, int x, int y, int z, Block3 block)
    {
        updateConnection(world, x, y, z);
    }

    @Override
    public final void onBlockPlacedBy(AbstractWorld world, int x, int y, int z, LivingEntity entity, ItemStack itemStack) {
        super.onBlockPlacedBy(world, x, y, z, entity, itemStack);
        if (itemStack.hasDisplayName()) {
            // The display name is copied onto the tile only for named items. This runs after super
            // has handled placement.
            getConnectedTile(world, x, y, z).customName = itemStack.getDisplayName();
        }
    }

    public static BlockStateValue getStateByName(String s) {
        // Only names 165 and 167 match; these return null until resolveProperties has run on
        // Blocks.hopper.
        if (s.equals(StringTable5.strings[165])) {
            // These read fields of the shared Blocks.hopper instance. The static method takes no
            // instance of its own.
            return ((HopperBlock) Blocks.hopper).eastProperty;
        }
        if (s.equals(StringTable5.strings[167]))
        {
            return ((HopperBlock) Blocks.hopper).upProperty;
        }
        return null;
    }

    public HopperBlock() {
        super(Block.sealedComponent);
        this.interpolator = EventType.PROGRESS;
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final WorldTileEntity resolve(int damage) {
        // The damage value is ignored, and each call returns a fresh tile entity.
        return new HopperTileEntity();
    }

    public static int getDirectionBits(int damage) {
        // Keeps the low three bits, giving 0–7. For example, 13 (8+5) gives 5.
        return damage & 7;
    }

    @Override
    public final String getUnlocalizedName() {
        return Strings.strings[464];
    }

    @Override
    public final boolean hasComparatorInputOverride()
    {
        return true;
    }

    @Override
    public final boolean isOpaqueCube() {
        return false;
    }

    // Keeps bit 8 of the metadata in step with the neighbour check, leaving the direction bits as they are
    private static void updateConnection(AbstractWorld world, int x, int y, int z) {
        final int blockMetadata = world.getBlockMetadata(x, y, z);
        final int n = getDirectionBits(blockMetadata);
        // The flag should be set, meaning bit 8 clear, only when the world reports no adjacent
        // light.
        final boolean canBeConnected = !world.hasAdjacentLight(x, y, z);
        // Metadata is written only when the stored flag differs, so an unchanged state causes no
        // update. For example, with metadata 5 and adjacent light, the values differ and 5|8 = 13
        // is written.
        if (canBeConnected != isConnectedFlag(blockMetadata)) {
            world.setBlockMetadataWithFlags(x, y, z, n | (canBeConnected ? 0 : 8), 4);
        }
    }

    public static boolean isConnectedFlag(int damage)
    {
        // Bit 8 clear means true. So 5 gives true and 13 gives false.
        if ((damage & 8) != 8) {
            return true;
        }
        return false;
    }
}
