/*
 * Carries a world name, an X/Z origin, an X/Z range and a dimension id as one message. readFrom
 * and writeTo use the same field order (name, originX, originZ, rangeX, rangeZ, dimension), so a
 * round trip restores those six fields; chunkBounds is never serialized. handle requires the
 * handler to be an ElementVisitor, or the cast throws.
 */
package unnamed;

public class MapDataSnapshot extends BaseMessage {

    public double originX;
    public int dimension;
    public String worldName;
    public double rangeX;
    public double rangeZ;
    private LightningRenderer chunkBounds;
    public double originZ;

    @Override
    public final void readFrom(MessageBuffer buffer) {
        this.worldName = buffer.readString();
        this.originX = buffer.sink.readDouble();
        this.originZ = buffer.sink.readDouble();
        this.rangeX = buffer.sink.readDouble();
        this.rangeZ = buffer.sink.readDouble();
        this.dimension = buffer.sink.readInt();
    }

    @Override
    public final void handle(EventHandler handler) {
        ((ElementVisitor) handler).visit(this);
    }

    @Override
    public final void writeTo(MessageBuffer buffer) {
        buffer.writeString(this.worldName);
        buffer.sink.writeDouble(this.originX);
        buffer.sink.writeDouble(this.originZ);
        buffer.sink.writeDouble(this.rangeX);
        buffer.sink.writeDouble(this.rangeZ);
        buffer.sink.writeInt(this.dimension);
    }
}
