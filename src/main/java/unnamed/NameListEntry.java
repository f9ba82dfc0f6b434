/*
 * A packet that reads a name and a flag from the buffer. When processed, it adds the name to the
 * sink's removedNames set if the flag is true and removes it otherwise.
 */
package unnamed;

import java.util.List;

public class NameListEntry extends Packet3 {
    public String name;
    public boolean adding;

    @Override
    public final void processClient(PacketByteBuf buf) {
    }

    @Override
    public final void processServer(PacketByteBuf buf) {
        this.name = buf.readString(52);
        // A second string of up to 16 characters is read and discarded so that the boolean is read
        // from the right position.
        buf.readString(16);
        this.adding = buf.readBoolean();
    }

    @Override
    public final void processOther(EventSink sink) {
        NameListEntry entry;
        NameListEntry entryCopy;
        EventSink webSocket;
        if ((entry = this).adding) {
            NameListEntry entryCopy2;
            EventSink sinkCopy = webSocket = sink;
            webSocket.removedNames.add(entry.name);
        } else {
            NameListEntry entryCopy2;
            EventSink sinkCopy2 = webSocket = sink;
            webSocket.removedNames.remove(entry.name);
        }
    }
}
