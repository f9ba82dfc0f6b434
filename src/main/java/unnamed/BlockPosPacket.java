/*
 * Adapts a DelegatingComponent to the AbstractRollingLog contract through the component's stored
 * x, y, z position: it builds a BlockPosition3 from it, writes it as three ints and passes it to
 * the component world's setColorAll when rolled.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public final class BlockPosPacket extends AbstractRollingLog {
    private DelegatingComponent data;

    @Override
    public final BlockPosition3 getBlockPosition() {
        return new BlockPosition3(this.data.posX, this.data.posY, this.data.posZ);
    }

    public BlockPosPacket(final DelegatingComponent component) {
        super();
        this.data = component;
    }

    @Override
    public final void setFileName(final String name) {
        super.setFileName(name);
        this.data.markDirty();
    }

    @Override
    public final int countErrors() {
        return 0;
    }

    @Override
    public final void write(final ByteBuf buf) {
        buf.writeInt(this.data.posX);
        buf.writeInt(this.data.posY);
        buf.writeInt(this.data.posZ);
    }

    @Override
    public final void roll() {
        this.data.world.setColorAll(this.data.posX, this.data.posY, this.data.posZ);
    }

    @Override
    public final AbstractWorld getCommandWorld() {
        return this.data.world;
    }
}
