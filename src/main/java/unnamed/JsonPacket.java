/*
 * Carries one ResourceEntry2 as JSON text, marks itself priority and dispatches to a
 * ChangeListener visitor. A shared Gson with custom adapters encodes data on write and decodes it
 * on read, so both ends need the same adapter set.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class JsonPacket extends Packet2 {

    private Config pendingData;
    public ResourceEntry2 data;
    private AbstractPairHolder holder;
    /**
     * Built once and shared by all instances; Gson is thread-safe after creation.
     */
    private static Gson gson = (new GsonBuilder()).registerTypeAdapter(TextCount.class, new ResultJsonAdapter()).registerTypeAdapter(ProfilePage.class, new GameProfileSerializer()).registerTypeAdapter(ResourceEntry2.class, new ConfigAdapter()).registerTypeAdapter(ResourceEntry2.class, new ContainerStateAdapter()).registerTypeHierarchyAdapter(FluentNodeList.class, new TreeNodeJsonAdapter()).registerTypeHierarchyAdapter(TextStyle.class, new SettingsJsonAdapter()).registerTypeAdapterFactory(new EnumTypeAdapterFactory()).create();

    public final boolean isPriority() {
        return true;
    }

    /**
     * The visitor must be a ChangeListener, or the cast fails.
     */
    public final void handle(PacketVisitor vistor) {
        ((ChangeListener) vistor).onTileHit(this);
    }

    public JsonPacket(ResourceEntry2 data) {
        this.data = data;
    }

    public final void read(PacketByteBuf buf) {
        // Replaces data with a new object decoded by the shared Gson.
        this.data = gson.fromJson(buf.readString(32767), ResourceEntry2.class);
    }

    /**
     * Leaves data null until read fills it.
     */
    public JsonPacket() {
    }

    public final void write(PacketByteBuf buf) {
        buf.writeString(gson.toJson(this.data));
    }
}
