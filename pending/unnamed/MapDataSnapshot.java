package unnamed;

public class MapDataSnapshot extends Packet2 {

    public double originX;
    public int dimension;
    public String worldName;
    public double rangeX;
    public double rangeZ;
    private LightningRenderer chunkBounds;
    public double originZ;

    @Override
    public final void readFrom(PacketByteBuf buffer) {
        this.worldName = buffer.readString();
        this.originX = buffer.buffer.readDouble();
        this.originZ = buffer.buffer.readDouble();
        this.rangeX = buffer.buffer.readDouble();
        this.rangeZ = buffer.buffer.readDouble();
        this.dimension = buffer.buffer.readInt();
    }

    @Override
    public final void handle(EventHandler handler) {
        ((ElementVisitor) handler).visit(this);
    }

    @Override
    public final void writeTo(PacketByteBuf buffer) {
        buffer.writeString(this.worldName);
        buffer.buffer.writeDouble(this.originX);
        buffer.buffer.writeDouble(this.originZ);
        buffer.buffer.writeDouble(this.rangeX);
        buffer.buffer.writeDouble(this.rangeZ);
        buffer.buffer.writeInt(this.dimension);
    }
}
