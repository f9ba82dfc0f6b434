package unnamed;

/**
 * The tile of an enchanting table, which keeps only the name given to the table.
 */
public final class EnchantTableTileEntity extends WorldTileEntity {
    private static final String NAME_KEY = "EnchantTableTileEntity.text.0";
    public String customName;

    @Override
    public final void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        // Type 8 is a string tag.
        if (tag.hasKeyOfType(NAME_KEY, 8)) {
            this.customName = tag.getString(NAME_KEY);
        }
    }

    @Override
    public final void updateLighting(NBTTagCompound tag) {
        super.updateLighting(tag);
        if (this.customName != null) {
            tag.setString(NAME_KEY, this.customName);
        }
    }
}
