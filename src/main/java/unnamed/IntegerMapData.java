/*
 * Sends a map from CacheEntry keys to Integer values as a varint count followed by one name/varint
 * pair per entry. read rebuilds that map by resolving each name through ResourceRegistry, and
 * handle hands the finished packet to a ClientPlayListener. getName formats a label that includes
 * the entry count.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

/**
 * A map of named keys to integer values.
 */
public final class IntegerMapData extends Packet2 {

    public Map entries;

    private EnvironmentInfo environment;
    private Object wingFlags;

    private MapData leftWing;
    private ClientContext treeView;
    private Object centerShape;
    private IntegerMapData parentBounds;
    
    public IntegerMapData(Map m) {
        this.entries = m;
    }

    public IntegerMapData() {}

    @Override
    public final void write(PacketByteBuf buffer) {
        // The count goes first. Keys must be CacheEntry and values Integer, or the casts below
        // throw.
        buffer.writeVarInt(this.entries.size());

        for (Iterator it = this.entries.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            buffer.writeString(((CacheEntry) entry.getKey()).name);
            buffer.writeVarInt((Integer) entry.getValue());
        }
    }

    @Override
    public final void read(PacketByteBuf buffer) {
        int size = buffer.readVarInt();
        // A new map replaces any earlier entries, so a read never merges with what the object held
        // before.
        this.entries = Maps.newHashMap();

        for (int entry = 0; entry < size; entry++) {
            // Names are read with a 32767-character limit. Because null lookups are dropped, a
            // count of 3 with one unresolved name leaves a map of 2.
            CacheEntry key = ResourceRegistry.getEntry(buffer.readString(32767));
            int value = buffer.readVarInt();

            // Unknown keys are skipped
            if (key != null)
                this.entries.put(key, value);
        }
    }

    @Override
    public final void handle(PacketVisitor handler) {
        ((ClientPlayListener) handler).visit(this);
    }

    @Override
    public final String getName() {
        // The label uses the size of the map after read, not the count that was sent.
        return String.format(ClientStrings.stringTable[388], this.entries.size());
    }

}
