package unnamed;

public class NamedEntry2 extends DispenserTileEntity {

    private ItemCooldown cooldownOwner;

    /**
     * A custom name, when present, overrides the fixed default from the string table.
     */
    @Override
    public final String getName() {
        if (this.hasCustomInventoryName()) {
            return this.customName;
        }
        return StringConstants.stringTable[163];
    }
}
