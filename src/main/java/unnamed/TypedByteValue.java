/*
 * Packet carrying one ByteValueType constant as a single byte. write sends the index from indexOf,
 * and read maps the byte back through values(), taking it modulo the constant count. handle casts
 * the visitor to ServerPlayListener and dispatches to it.
 */
package unnamed;

public final class TypedByteValue extends Packet2 {
    public ByteValueType enumValue;
    private JsonPacket dataHolder;
    private ChunkSourceBase cachedData;
    private NamedValueType cachedEntry;
    private EncryptedLoginPacket extraData;
    private Scoreboard storage;

    public TypedByteValue(ByteValueType value) {
        this.enumValue = value;
    }

    public TypedByteValue() {
    }

    @Override
    public final void write(PacketByteBuf buf) {
        buf.writeByte(
                        ByteValueType.indexOf(this.enumValue));
    }

    @Override
    public final void read(PacketByteBuf buf) {
        // For example, with 4 constants a byte of 6 becomes index 2.
        this.enumValue = ByteValueType
                        .values()[buf.readByte() % ByteValueType.values().length];
    }

    @Override
    public final void handle(PacketVisitor visitor) {
        ((ServerPlayListener) visitor).visit(this);
    }
}
