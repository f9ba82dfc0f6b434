/*
 * A packet carrying an opcode and a protocol version. It is serialized as a four-byte int followed
 * by one byte, and it is handed to a ClientPlayListener when handled.
 */
package unnamed;

import com.jagrosh.discordipc.entities.pipe.UnixPipe;

public final class PipePacket extends Packet2 {
    public int opcode;
    public int protocolVersion;

    public PipePacket(int opCode, EffectInstance protocolVersion) {
        this.opcode = opCode;
        // The protocol version is taken from the given effect's potionId.
        this.protocolVersion = protocolVersion.potionId;
    }

    public PipePacket() {
    }

    private Object header;
    private UnixPipe timeout;
    private PathNormalizer header2;
    private ArrayListHud flags;
    private TunnelBlock payload6;
    private Object status;

    @Override
    public final void write(PacketByteBuf buffer) {
        buffer.writeInt(this.opcode);
        // writeByte keeps only the low eight bits, so read returns 0–255; for example, 300 comes
        // back as 44.
        buffer.writeByte(this.protocolVersion);
    }

    @Override
    public final void read(PacketByteBuf buffer) {
        // Fields are read in the same order that write emits them.
        this.opcode = buffer.readInt();
        this.protocolVersion = buffer.readUnsignedByte();
    }

    @Override
    public final void handle(PacketVisitor packetVisitor) {
        ((ClientPlayListener) packetVisitor).visit(this);
    }
}
