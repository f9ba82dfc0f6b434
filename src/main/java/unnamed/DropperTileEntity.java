/*
 * Names a dispenser subtype: its custom name when one is set, otherwise a fixed string-table
 * entry.
 */
package unnamed;

public class DropperTileEntity extends DispenserTileEntity {

    private ItemCooldown cooldownOwner;

    @Override
    public final String getName() {
        if (this.hasCustomInventoryName()) {
            return this.customName;
        }
        return StringConstants.stringTable[163];
    }
}
