package unnamed;

/**
 * The tile of a block that holds a single item: the item is kept in itemStack and saved with the
 * tile under its own key.
 */
public final class ItemNbtSerializer extends WorldTileEntity {
    private static final String ITEM_KEY = "ItemNbtSerializer.text.0";
    public ItemStack itemStack;

    @Override
    public final void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        // Type 10 is a compound tag; any other type under the key is ignored.
        if (tag.hasKeyOfType(ITEM_KEY, 10)) {
            this.itemStack = ItemStack.loadFromNbt(tag.getCompound(ITEM_KEY));
        }
    }

    @Override
    public final void updateLighting(NBTTagCompound tag) {
        super.updateLighting(tag);
        if (this.itemStack != null) {
            NBTTagCompound itemData = new NBTTagCompound();
            this.itemStack.saveToNbt(itemData);
            tag.put(ITEM_KEY, itemData);
        }
    }

    public final void setItemStack(ItemStack stack) {
        this.itemStack = stack;
    }
}
