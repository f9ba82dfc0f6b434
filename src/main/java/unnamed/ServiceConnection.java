package unnamed;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.google.gson.GsonBuilder;

/**
 * The client's side of its online service (ConnectionManager.connection): the packets the menus
 * send (Packet3) go out through ConnectionManager while it is connected; those sent before wait in
 * pending and go out, in order, once it connects. Each packet the service sends hands itself to
 * one of the methods below, which fill the friend list, its requests and messages, the toasts and
 * the other players' cosmetics.
 */
public final class ServiceConnection extends EventSink {
    private final ConnectionManager manager;
    public List<Packet3> pending = new ArrayList<Packet3>();

    public ServiceConnection(ConnectionManager manager) {
        this.manager = manager;
    }

    @Override
    public final synchronized void sendPacket(Packet3 packet) {
        if (this.manager.available) {
            this.manager.send(packet);
        } else {
            this.pending.add(packet);
        }
    }

    /**
     * Sends what waited for the connection just opened.
     */
    public final synchronized void attach() {
        for (Packet3 packet : this.pending) {
            this.manager.send(packet);
        }
        this.pending.clear();
    }

    public final boolean isConnected() {
        return this.manager.available;
    }

    /**
     * Leaves the service (on an account switch or when the game shuts down): the connection is
     * closed and the packets still waiting are dropped, since they were meant for the old session.
     */
    public final synchronized void close() {
        this.manager.close();
        this.pending.clear();
    }

    /**
     * A player's cosmetics, all titled with the player's id: records of the kind the cosmetics
     * screen switches one at a time (ToggleButton3) take the player's skin place, the others are
     * worn; the player's earlier records are replaced. The user's own are also the list the
     * cosmetics screen shows.
     */
    @Override
    public final void visit(EntryListPacket packet) {
        ClientContext context = ClientContext.getInstance();
        context.playerEntities.removeIf(record -> record.title.equals(packet.name));
        context.activeChunkKeys.removeIf(record -> record.title.equals(packet.name));
        for (ItemRecord record : packet.entries) {
            if (record.kind.equals(LocaleStrings.table[63])) {
                context.playerEntities.add(record);
            } else {
                context.activeChunkKeys.add(record);
            }
        }
        if (packet.name.equals(DisplayWindow.getInstance().profile.uuid)) {
            context.getItems().clear();
            context.getItems().addAll(packet.entries);
        }
    }

    /**
     * A notice from the service, shown as a toast: its title, then its text.
     */
    @Override
    public final void handle(StringPacket packet) {
        Toast.addPanel(packet.value, packet.key);
    }

    /**
     * A friend's presence: the friend's id and the name of the state picked.
     */
    @Override
    public final void handleMap(TextPairPacket packet, boolean flag) {
        CooldownLabel friend = ClientContext.getInstance().messageLog.findEntry(packet.key);
        if (friend != null) {
            friend.state = WidgetCache.valueOf(packet.value);
        }
    }

    /**
     * The friend list, a JSON array of entries; the service names their public fields as the
     * entry's own text spells them (ConfigEntry.toString, in the order of the list below). Each is
     * listed under its id and gets its row.
     */
    @Override
    public final void processOther(StringHolder packet) {
        ClientContext context = ClientContext.getInstance();
        List<String> fields = Arrays.asList("bottom", "key", "value", "type", "enabled", "timestamp", "category");
        for (ConfigEntry entry : new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE, Modifier.STATIC).setFieldNamingStrategy(field -> {
            String label = ClientStrings.stringTable[888 + fields.indexOf(field.getName())];
            return label.substring(Math.max(label.indexOf('('), label.indexOf(' ')) + 1, label.length() - 1);
        }).create().fromJson(packet.value, ConfigEntry[].class)) {
            CooldownLabel friend = entry.copy();
            context.messageLog.entries.put(friend.label, friend);
            ClickGuiScreen.getInstance().setModuleEntry(friend, true);
        }
    }

    /**
     * A friend comes online (enabled) or goes offline.
     */
    @Override
    public final void routeFlag(NamedFlagPacket packet) {
        CooldownLabel friend = ClientContext.getInstance().messageLog.findEntry(packet.name);
        if (friend != null) {
            friend.active = packet.enabled;
        }
    }

    /**
     * What a friend is doing now: the friend's id and the line shown.
     */
    @Override
    public final void applyPageUpdate(StringPairPacket2 packet) {
        CooldownLabel friend = ClientContext.getInstance().messageLog.findEntry(packet.first);
        if (friend != null) {
            friend.detail = packet.second;
        }
    }

    /**
     * A friend request: the id the answer carries, the player's name, and whether the user sent
     * it.
     */
    @Override
    public final void dispatchPacket(StringPairPacket3 packet, boolean flag) {
        ClickGuiScreen.getInstance().setFilterEntry(new EntryLabel(packet.secondName, packet.firstName, packet.flag), flag);
    }

    /**
     * A message from a friend: the friend's id and the text.
     */
    @Override
    public final void logPageEntry(StringPairPacket packet) {
        ClientContext.getInstance().messageLog.appendToLog(packet.key, packet.value);
    }

    /**
     * Logs the friend list as it stands.
     */
    @Override
    public final void writeDebugFile() {
        Iterator<CooldownLabel> iterator = ClientContext.getInstance().messageLog.entries.values().iterator();
        while (iterator.hasNext()) {
            CooldownLabel friend = iterator.next();
            ClientContext.getInstance().logger.info(friend.label + " " + friend.title + " " + friend.state);
        }
    }

    /**
     * Another player's emote: the player's id and the emote's place in Emote.emotes.
     */
    @Override
    public final void playEmote(UuidIndexPacket packet) {
        Emote.play(packet.id, packet.index);
    }

    /**
     * Logs that the service has taken the connection.
     */
    @Override
    public final void logStartup() {
        ClientContext.getInstance().logger.info(ConnectionManager.serviceAddress);
    }
}
