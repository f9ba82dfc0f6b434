/*
 * Carries a player UUID and a list of names, encoded as the UUID, a varint count, then that many
 * strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayerListPacket extends BaseMessage {
    private OwnedEntityBase sessionInfo;
    private BlockDisplay decoder;
    public UUID playerUuid;
    public List<String> names;

    @Override
    public final void handle(EventHandler handler) {
        ((ElementVisitor) handler).visit(this);
    }

    @Override
    public final void readFrom(MessageBuffer buf) {
        this.playerUuid = buf.readUUID();
        int count = buf.readVarInt();
        this.names = new ArrayList<>();

        for(int i = 0; i < count; ++i) {
            this.names.add(buf.readString());
        }

    }

    @Override
    public final void writeTo(MessageBuffer buf) {
        // Must stay in the same order as readFrom, or peers decode the wrong fields.
        buf.writeUUID(this.playerUuid);
        buf.writeVarInt(this.names.size());

        for (String name : this.names) {
            buf.writeString(name);
        }

    }
}
