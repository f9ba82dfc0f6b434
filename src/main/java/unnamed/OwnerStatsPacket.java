/*
 * Carries an optional owner id, a timestamp and, per owner UUID, a map of string keys to double
 * values. readFrom and writeTo mirror each other field by field, so their order must stay in step.
 * handle passes the packet to a visitor.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OwnerStatsPacket extends BaseMessage {
    public UUID ownerId;
    private PositionData codec;
    public long timestamp;
    public Map<UUID, Map<String, Double>> valuesByOwner;

    @Override
    public final void readFrom(MessageBuffer buf) {
        // A boolean flag comes before the optional UUID; when it is false, ownerId is not reset
        // and keeps any earlier value.
        if(buf.sink.readBoolean()) {
            this.ownerId = buf.readUUID();
        }

        this.timestamp = buf.sink.readLong();
        int ownerCount = buf.readVarInt();
        // Each read builds a new HashMap, replacing earlier contents; entry order is not kept
        // across the wire.
        this.valuesByOwner = new HashMap<>();

        for(int ownerIndex = 0; ownerIndex < ownerCount; ++ownerIndex) {
            UUID owner = buf.readUUID();
            int valueCount = buf.readVarInt();
            Map<String, Double> values = new HashMap<>();

            for(int valueIndex = 0; valueIndex < valueCount; ++valueIndex) {
                String key = buf.readString();
                values.put(key, buf.sink.readDouble());
            }

            this.valuesByOwner.put(owner, values);
        }

    }

    /**
     * The listener must be an ElementVisitor, or the cast throws ClassCastException.
     */
    @Override
    public final void handle(EventHandler listener) {
        ((ElementVisitor)listener).visit(this);
    }

    @Override
    public final void writeTo(MessageBuffer buf) {
        // valuesByOwner must be non-null here; ownerId may be null and is then written as just the
        // false flag.
        buf.sink.writeBoolean(this.ownerId != null);
        if(this.ownerId != null) {
            buf.writeUUID(this.ownerId);
        }

        buf.sink.writeLong(this.timestamp);
        // Counts come before entries so the reader knows how many to read: two owners holding
        // three and one values give 2, then owner A, 3, three key/double pairs, owner B, 1, one
        // pair.
        buf.writeVarInt(this.valuesByOwner.size());
        this.valuesByOwner.forEach((owner, values) -> {
            buf.writeUUID(owner);
            buf.writeVarInt(values.size());
            values.forEach((key, value) -> {
                buf.writeString(key);
                buf.sink.writeDouble(value);
            });
        });
    }
}
