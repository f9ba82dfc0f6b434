/*
 * Encodes a list of strings as an int count followed by each string. processServer reads that
 * layout, allowing up to 512 characters per string, and processClient writes it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class StringListPacket extends Packet3 {
    private List<String> strings;
    // placeholder key bytes
    public static byte[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    public final void processServer(PacketByteBuf data) {
        // A zero or negative count skips the loop and leaves an empty list.
        int count = data.readInt();
        this.strings = new ArrayList<>();
        for (int i = 0; i < count; ++i) {
            this.strings.add(data.readString(512));
        }
    }

    public StringListPacket() {
        super();
    }

    @Override
    public final void processClient(PacketByteBuf data) {
        // The no-argument constructor leaves strings unset, so this needs the list constructor or
        // an earlier read.
        data.writeInt(this.strings.size());
        for (String string : this.strings) {
            data.writeString(string);
        }
    }

    public StringListPacket(List<String> strings) {
        this.strings = strings;
    }

    @Override
    public final void processOther(EventSink visitor) {
    }
}
