package unnamed;

/**
 * The recipe that zooms a map out: a filled map in the middle of eight paper gives the same map,
 * marked to be redrawn one scale step larger when it is taken (MapItemHandler.updateMapState).
 * A map already at the largest scale, 4, does not match.
 */
public final class PlantGenerator implements DataSource {
    @Override
    public final boolean isVisible(CraftingGrid grid, AbstractWorld world) {
        ItemStack map = null;
        for (int i = 0; i < grid.slots.length; ++i) {
            ItemStack stack = grid.peekEntry(i);
            if (i == 4) {
                if (stack == null || stack.item != DropTypes.filledMap) {
                    return false;
                }
                map = stack;
            } else if (stack == null || stack.item != DropTypes.paper) {
                return false;
            }
        }
        MapData data = MapItemHandler.getMapState(map, world);
        return data != null && data.scale < 4;
    }

    @Override
    public final ItemStack getModel(CraftingGrid grid) {
        ItemStack result = grid.peekEntry(4).copy();
        result.count = 1;
        if (result.tagCompound == null) {
            result.tagCompound = new NBTTagCompound();
        }
        result.tagCompound.setBoolean(StringTable.strings[676], true);
        return result;
    }

    @Override
    public final int getRenderPasses() {
        return 9;
    }

    @Override
    public final ItemStack getRenderer() {
        return new ItemStack(DropTypes.emptyMap, 0, 0);
    }
}
