package unnamed;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The bytes of one message. sink takes and gives the plain values; strings go as a VarInt length
 * and their UTF-8 bytes, and a UUID as its two halves, most significant first.
 */
public final class MessageBuffer {
    public final ByteBuf sink;

    public MessageBuffer(ByteBuf sink) {
        this.sink = sink;
    }

    public final void writeString(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        this.writeVarInt(bytes.length);
        this.sink.writeBytes(bytes);
    }

    public final String readString() {
        byte[] bytes = new byte[this.readVarInt()];
        this.sink.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final void writeUUID(UUID value) {
        this.sink.writeLong(value.getMostSignificantBits());
        this.sink.writeLong(value.getLeastSignificantBits());
    }

    public final UUID readUUID() {
        return new UUID(this.sink.readLong(), this.sink.readLong());
    }

    public final void writeVarInt(int value) {
        while ((value & -128) != 0) {
            this.sink.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        this.sink.writeByte(value);
    }

    public final int readVarInt() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = this.sink.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0 && shift < 35);
        return value;
    }
}
