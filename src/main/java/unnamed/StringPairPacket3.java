/*
 * Sends two strings and a flag: processClient writes firstName, secondName and flag, and
 * processServer reads them back in that order with limits of 52 and 32. processOther dispatches
 * the packet to a sink.
 */
package unnamed;

public class StringPairPacket3 extends Packet3 {
    public boolean flag;
    public String firstName;
    public String secondName;

    @Override
    public final void processClient(PacketByteBuf buf) {
        buf.writeString(this.firstName);
        buf.writeString(this.secondName);
        buf.writeBoolean(this.flag);
    }

    @Override
    public final void processOther(EventSink sink) {
        sink.dispatchPacket(this, true);
    }

    @Override
    public final void processServer(PacketByteBuf buf) {
        this.firstName = buf.readString(52);
        this.secondName = buf.readString(32);
        this.flag = buf.readBoolean();
    }
}
