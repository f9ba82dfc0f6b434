/*
 * Tile entity that keeps a power byte, saves it to NBT and loads it back under the same table key,
 * clamping it to 0..24 on load. When the block above has the hollow material, updateConnections
 * queues a block event with that power and a parameter chosen from the material below.
 */
package unnamed;

public class RedstoneWireTile extends WorldTileEntity {

    private SessionState5 storage;
    private ConfigGroup renderer;
    public boolean connected;
    public byte power;

    @Override
    public final void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        this.power = tag.getByte(ClientStrings.stringTable[295]);
        // Keep the stored value within 0..24
        if (this.power < 0) {
            this.power = 0;
        }

        if (this.power > 24) {
            this.power = 24;
        }

    }

    public final void updateConnections(AbstractWorld world, int x, int y, int z) {
        Block3 above;
        // Nothing happens unless the block above is hollow; the assigned block is used only for
        // this test.
        if ((above = world.getBlockStateAt(x, y + 1, z)).material == Block.hollowComponent) {
            Block3 below = world.getBlockStateAt(x, y - 1, z);
            // The variant follows the material of the block below
            int variant = 0;
            // These checks have no else, so a later match would override an earlier one; a
            // material that matches none leaves variant at 0.
            if (below.material == Block.plankComponent) {
                variant = 1;
            }

            if (below.material == Block.ladderComponent) {
                variant = 2;
            }

            if (below.material == Block.wireComponent) {
                variant = 3;
            }

            if (below.material == Block.torchComponent) {
                variant = 4;
            }

            // The chosen variant goes out together with the current clamped power.
            world.addBlockEvent(x, y, z, Blocks.solid, variant, this.power);
        }
    }

    @Override
    public final void updateLighting(NBTTagCompound tag) {
        super.updateLighting(tag);
        // Uses the same key that readFromNBT reads, so the power survives a save and reload.
        tag.setByte(ClientStrings.stringTable[295], this.power);
    }

}
