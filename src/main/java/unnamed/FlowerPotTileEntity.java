package unnamed;

/**
 * The tile of a flower pot: which item is planted in it, by id, and that item's damage value.
 */
public final class FlowerPotTileEntity extends WorldTileEntity {
    private static final String ITEM_KEY = "FlowerPotTileEntity.text.0";
    private static final String DATA_KEY = "FlowerPotTileEntity.text.1";
    public Item item;
    public int meta;

    @Override
    public final void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        this.item = Item.fromId(tag.getInt(ITEM_KEY));
        this.meta = tag.getInt(DATA_KEY);
    }

    @Override
    public final void updateLighting(NBTTagCompound tag) {
        super.updateLighting(tag);
        tag.setInteger(ITEM_KEY, this.item == null ? 0 : Item.idOf(this.item));
        tag.setInteger(DATA_KEY, this.meta);
    }
}
