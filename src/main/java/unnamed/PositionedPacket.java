/*
 * Ties a rolling log to a ManagedTileEntity, taking its world and position from that entity and
 * copying its own state into the entity's data watcher.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class PositionedPacket extends AbstractRollingLog {
    private ManagedTileEntity context;

    public PositionedPacket(ManagedTileEntity base) {
        this.context = base;
    }

    @Override
    public final int countErrors() {
        return 1;
    }

    @Override
    public final void roll() {
        // Slot 23 gets the file name and slot 24 gets the writer as JSON.
        this.context.dataWatcher.updateObject(23, this.fileName);
        this.context.dataWatcher.updateObject(24, TreeNodeJsonAdapter.toJson(this.writer));
    }
    
    @Override
    public final AbstractWorld getCommandWorld() {
        return this.context.world;
    }

    @Override
    public final BlockPosition3 getBlockPosition() {
        // Lifts y by half a block before flooring, e.g. posY 63.7 becomes 64.2, so the position is
        // y 64.
        return new BlockPosition3(MathHelper.floorDouble(this.context.posX), MathHelper.floorDouble(this.context.posY + 0.5D), MathHelper.floorDouble(this.context.posZ));
    }
    
    @Override
    public final void write(ByteBuf buffer) {
        // Only entityId goes on the wire.
        buffer.writeInt(this.context.entityId);
    }
}
