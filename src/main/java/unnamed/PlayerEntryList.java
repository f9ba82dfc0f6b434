/*
 * Packet holding a version and a list of entries. Each entry has a name, a weight and a list of
 * UUID-tagged records with their own weight and a byte level. The constructor builds entries from
 * attributes, taking each one's name, base value and modifiers. write and read use the same field
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public class PlayerEntryList
extends Packet2 {
    public List entries = new ArrayList<>();
    public int version;
    private CrashReportCategory extraData;
    private ByteValueType owner;
    private Object timestamp;
    private ForestBiome serverName;
    private PlayerInventory auxData;

    @Override
    public final void write(PacketByteBuf buf) {
        // The layout is the version, an int entry count, then for each entry its name, its weight,
        // a short tag count, and for each tag two longs, a double and a byte.
        buf.writeInt(this.version);
        buf.writeInt(this.entries.size());
        for (ItemDefinition entry : (List<ItemDefinition>) this.entries) {
            buf.writeString(entry.name);
            buf.writeDouble(entry.weight);
            buf.writeShort(entry.tags.size());
            for (UuidEntry tag : (Collection<UuidEntry>) entry.tags) {
                buf.writeLong(tag.uuid.getMostSignificantBits());
                buf.writeLong(tag.uuid.getLeastSignificantBits());
                buf.writeDouble(tag.weight);
                buf.writeByte(tag.level);
            }
        }
    }

    @Override
    public final void read(PacketByteBuf buf) {
        this.version = buf.readInt();
        // The count read from the stream sets how many entries follow; zero reads nothing more.
        // Entries are added to the existing list, which is empty after the no-argument
        // constructor.
        int i = buf.readInt();
        for (int j = 0; j < i; ++j) {
            // Names longer than 64 characters are not accepted here.
            String string = buf.readString(64);
            double d2 = buf.readDouble();
            ArrayList arrayList = new ArrayList<>();
            short s = buf.readShort();
            for (int k = 0; k < s; ++k) {
                // Java evaluates the arguments left to right, so the first long read becomes the
                // most significant bits, matching write.
                UUID uUID = new UUID(buf.readLong(), buf.readLong());
                // The weight is read before the level, matching write. The string argument comes
                // from a constant table and is not sent.
                arrayList.add(new UuidEntry(uUID, StringTable4.constants[946], buf.readDouble(), buf.readByte()));
            }
            this.entries.add(new ItemDefinition(this, string, d2, arrayList));
        }
    }

    public PlayerEntryList(int n, Collection collection) {
        this.version = n;
        for (ModifiableAttribute store : (Collection<ModifiableAttribute>) collection) {
            this.entries.add(new ItemDefinition(this, store.getAttribute().getName(), store.getBaseValue(), store.getModifiers()));
        }
    }

    public PlayerEntryList() {
    }

    /**
     * The cast throws ClassCastException if the visitor is not a ClientPlayListener.
     */
    @Override
    public final void handle(PacketVisitor visitor) {
        ((ClientPlayListener)visitor).visit(this);
    }
}
