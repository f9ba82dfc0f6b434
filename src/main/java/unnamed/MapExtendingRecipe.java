/*
 * Defines a 3x3 crafting recipe of eight paper around one filled map. It yields a copy of that map
 * marked with a boolean tag. isVisible accepts the grid only if the parent pattern check passes
 * and the first filled map found has map data with a scale below 4. getModel then repeats the same
 * slot scan and copies that map.
 */
package unnamed;

public final class MapExtendingRecipe extends TileGrid {

    public MapExtendingRecipe() {
        super(3, 3,
                new ItemStack[]{new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.filledMap, 0, 32767),
                        new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.paper),
                        new ItemStack(DropTypes.paper)},
                new ItemStack(DropTypes.emptyMap, 0, 0));
    }

    @Override
    public final boolean isVisible(CraftingGrid inventory, AbstractWorld world) {
        if (!super.isVisible(inventory, world)) {
            return false;
        }
        ItemStack map = null;
        // The loop condition stops at the first filled map, so any later ones in the grid are
        // ignored.
        for (int slot = 0; slot < inventory.slots.length && map == null; slot++) {
            ItemStack stack = inventory.peekEntry(slot);
            if (stack != null && stack.item == DropTypes.filledMap) {
                map = stack;
            }
        }
        if (map == null) {
            return false;
        }
        MapData data = MapItemHandler.getMapState(map, world);
        // A map with no stored data, or with scale 4 or more, rejects the recipe; a map at scale 3
        // passes.
        return data != null && data.scale < 4;
    }

    @Override
    public final ItemStack getModel(CraftingGrid inventory) {
        // Relies on isVisible having found a filled map. Without one, map.copy() throws.
        ItemStack map = null;
        for (int slot = 0; slot < inventory.slots.length && map == null; slot++) {
            ItemStack stack = inventory.peekEntry(slot);
            if (stack != null && stack.item == DropTypes.filledMap) {
                map = stack;
            }
        }
        ItemStack result = map.copy();
        // The count is forced to 1, so a stack of several maps still yields a single result.
        result.count = 1;
        // The compound is created when it is absent, so setBoolean always has a tag to write into.
        if (result.tagCompound == null) {
            result.tagCompound = new NBTTagCompound();
        }
        result.tagCompound.setBoolean(StringPool.strings[676], true);
        return result;
    }
}
