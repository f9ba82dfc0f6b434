/*
 * Tile entity that forwards its load, save and NBT read calls to a spawner-logic handler built
 * with this tile as its owner. The handler's state is written into and read from the same tag as
 * the tile's own fields.
 */
package unnamed;

public final class ChunkDataTag extends WorldTileEntity {

    private Accessor delegate;
    private Object tagCache;
    public MobSpawnerLogic handler = new WrappedRenderer(this);

    @Override
    public final void onLoad() {
        handler.updateSpawner();
        super.onLoad();
    }

    @Override
    public final void updateLighting(NBTTagCompound tag) {
        super.updateLighting(tag);
        handler.writeToNBT(tag);
    }

    @Override
    public final Packet2 getUpdatePacket() {
        NBTTagCompound tag = new NBTTagCompound();
        // Reuses the full save path, then removes one key before the tag goes into the update
        // packet.
        updateLighting(tag);
        tag.remove(StringConstants.stringTable[274]);
        return new PlacedBlock(posX, posY, posZ, 1, tag);
    }

    @Override
    public final boolean canPlaceAt(int x, int y) {
        // The handler is asked first; the superclass is only consulted when broadcastEvent returns
        // false, and only x is passed to the handler.
        if (handler.broadcastEvent(x) || super.canPlaceAt(x, y)) {
            return true;
        }

        return false;
    }

    @Override
    public final void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        handler.readFromNBT(tag);
    }
}
