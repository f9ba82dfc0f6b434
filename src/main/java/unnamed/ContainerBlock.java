/*
 * Implements a block whose tile entity holds one item stack, with metadata 1 marking it filled and
 * 0 empty. transferItem stores a copy and sets the flag. ejectContents runs when a filled block is
 * activated or harvested; it clears the tile, resets the flag and throws the stack out as an item
 * entity. getWeakPower derives a level from the held item's id.
 */
package unnamed;

public final class ContainerBlock extends BlockPlacer {
	
    private BlockStateValue topIcon;
    private EntityCreator sideIcon;
    

    public ContainerBlock() {
        super(Block.torchComponent);
        EventType type = EventType.ALERT;
        interpolator = type;
    }

    @Override
    public final void dropBlockAsItemWithChance(AbstractWorld world, int x, int y, int z, int fortune, float chance, int seed) {
        // Drops happen only on the server, and the seed argument is replaced with 0.
        if (!world.isRemote)
            super.dropBlockAsItemWithChance(world, x, y, z, fortune, chance, 0);
    }

    @Override
    public final int getWeakPower(AbstractWorld world, int x, int y, int z) {
        ItemNbtSerializer tile = (ItemNbtSerializer)world.getTileEntity(x, y, z);
        ItemStack stack;
        // An empty tile gives 0. Otherwise the result is the held item's id minus altDrop's id
        // plus 1, so holding altDrop itself gives 1.
        if ((stack = tile.itemStack) == null)
            return 0;
        else {
            ItemStack stack1 = stack;
            return Item.idOf(stack.item) +
                    1 -
                    Item
                    .idOf(DropTypes.altDrop);
        }
    }

    @Override
    public final BlockStateValue getSubItem(int side, int meta) {
        // Side 1 uses the top icon; every other side shares icon.
        if (side == 1)
            return topIcon;
        return icon;
    }

    @Override
    public final WorldTileEntity resolve(int metadata) {
        return new ItemNbtSerializer();
    }

    @Override
    public final boolean onBlockActivated(AbstractWorld world, int x, int y, int z, AbstractCombatEntity player, int side, float hitX, float hitY, float hitZ) {
        // Metadata 0 means nothing is held, so the click is not consumed.
        if (world.getBlockMetadata(x, y, z) == 0)
            return false;
        ejectContents(world, x, y, z);
        return true;
    }

    public static void transferItem(AbstractWorld world, int x, int y, int z, ItemStack stack) {
        if (world.isRemote)
            return;
        ItemNbtSerializer tile;
        if ((tile = (ItemNbtSerializer)world.getTileEntity(x, y, z)) != null) {
            // Stores stack.copy() rather than the caller's stack, then marks the block filled with
            // metadata 1.
            tile.setItemStack(stack.copy());
            world.setBlockMetadataWithFlags(x, y, z, 1, 2);
        }
    }

    @Override
    public final void onBlockHarvested(AbstractWorld world, int x, int y, int z, Block3 block, int metadata) {
        // Contents are ejected before the base harvest logic runs.
        ejectContents(world, x, y, z);
        super.onBlockHarvested(world, x, y, z, block, metadata);
    }

    private static void ejectContents(AbstractWorld world, int x, int y, int z) {
        ItemNbtSerializer tile;
        if (world.isRemote)
            return;
        if ((tile = (ItemNbtSerializer)world.getTileEntity(x, y, z)) == null)
            return;
        ItemNbtSerializer sameTile = tile;
        ItemStack stack;
        if ((stack = tile.itemStack) != null) {
            ItemStack stack1 = stack;
            world.playWorldEvent(1005, x, y, z, 0);
            world.playSoundEffect((String)null, x, y, z);
            // The tile is emptied and metadata reset before the item entity is spawned.
            tile.setItemStack((ItemStack)null);
            world.setBlockMetadataWithFlags(x, y, z, 0, 2);
            // random offset inside the block, raised above it
            double d = (double)(world.rand.nextFloat() * 0.7F) + 0.15000000596046448D;
            double d1 = (double)(world.rand.nextFloat() * 0.7F) + 0.06000000238418579D + 0.6D;
            double d2 = (double)(world.rand.nextFloat() * 0.7F) + 0.15000000596046448D;
            stack = stack.copy();
            ItemEntity entity;
            (entity = new ItemEntity(world, (double)x + d, (double)y + d1, (double)z + d2, stack)).pickupDelay = 10;
            world.addEntity(entity);
        }
    }

    @Override
    public final void register(KeyedLookup lookup) {
        // Each icon is looked up by the description id plus its own suffix from Strings.values.
        icon = lookup.resolve((new StringBuilder()).append(getDescriptionId()).append(Strings.values[799]).toString());
        topIcon = lookup.resolve((new StringBuilder()).append(getDescriptionId()).append(Strings.values[800]).toString());
    }

    @Override
    public final boolean isOpaqueCube() {
        return true;
    }
}
