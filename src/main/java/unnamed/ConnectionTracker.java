/*
 * Keeps a list of servers heard in LAN broadcast messages, plus a flag raised whenever a new one
 * is added. register pulls an address and a title from a message and adds a NamedValue only when
 * no entry has the same key. reset lowers the flag, and getEntries returns a read-only view of the
 * live list; all methods share the instance lock.
 */
package unnamed;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConnectionTracker {
    private boolean announced;
    private ArrayList entries = new ArrayList();
    private ZeroInputStream zeroStream;
    private SessionState5 sessionState;
    private BodyPartModel headPart;

    public final synchronized boolean isAnnounced() {
        return this.announced;
    }

    public final synchronized List getEntries() {
        return Collections.unmodifiableList(this.entries);
    }

    public final synchronized void register(String message, InetAddress address) {
        String extracted = LanBroadcaster.extractAddress(message);
        String title = LanBroadcaster.extractTitle(message);
        // A message with no title is ignored and never reaches the list.
        if (title == null) {
            return;
        }
        // The key pairs the sender's host with the title, so one title from two hosts gives two
        // entries.
        String key = address.getHostAddress() + StringTable.values[653] + title;
        boolean known = false;
        for (NamedValue entry : (ArrayList<NamedValue>) this.entries) {
            if (!entry.label.equals(key)) continue;
            MinecraftServer.getServer();
            known = true;
            break;
        }
        if (!known) {
            this.entries.add(new NamedValue(extracted, key));
            this.announced = true;
        }
    }

    public final synchronized void reset() {
        this.announced = false;
    }
}
