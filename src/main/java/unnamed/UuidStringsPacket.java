/*
 * Packet body mapping player UUIDs to lists of strings, with read and write using the same layout:
 * a VarInt count, or -1 for a null map, then for each entry a UUID, a VarInt list size and that
 * many strings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UuidStringsPacket extends Packet2
{
    private RecipeRegistry recipes;
    /**
     * Null and empty differ: null is written as -1, an empty map as 0.
     */
    public Map<UUID, List<String>> playerStrings;
    private ConstantKeys keys;
    private WirePowerDecay decay;
    private ExecuteTask task;

    @Override
    public final void read(final PacketByteBuf i) {
        final int varInt = i.readVarInt();
        // A count of -1 gives back a null map; any other negative count skips the loop and gives
        // an empty map.
        if (varInt == -1) {
            this.playerStrings = null;
        }
        else {
            this.playerStrings = new HashMap<UUID, List<String>>();
            for (int j = 0; j < varInt; ++j) {
                final UUID uuid = i.readUUID();
                final int varInt2 = i.readVarInt();
                final ArrayList<String> list = new ArrayList<String>();
                for (int k = 0; k < varInt2; ++k) {
                    list.add(i.readString());
                }
                // If a UUID shows up twice, put keeps the list read last.
                this.playerStrings.put(uuid, list);
            }
        }
    }

    @Override
    public final void handle(final PacketVisitor iii) {
        ((ElementVisitor)iii).visit(this);
    }


    @Override
    public final void write(final PacketByteBuf i) {
        i.writeVarInt(this.playerStrings == null ? -1 : this.playerStrings.size());
        if (this.playerStrings != null) {
            // Entries go out in HashMap iteration order, so the order received is not kept.
            for (final Map.Entry<UUID, List<String>> entry : this.playerStrings.entrySet()) {
                final Map.Entry<UUID, List<String>> entry2 = entry;
                final UUID key = entry2.getKey();
                final List<String> value = entry2.getValue();
                i.writeUUID(key);
                i.writeVarInt(value.size());
                final Iterator<String> iterator2 = value.iterator();
                while (iterator2.hasNext()) {
                    i.writeString(iterator2.next());
                }
            }
        }
    }
}
