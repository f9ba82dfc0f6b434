/*
 * When the IPC client reports that it is ready, it stores that client on the owning ClientContext
 * and then calls the owner's onAttach with the current profile's name and an address derived from
 * the owner's current session.
 */
package unnamed;

import com.jagrosh.discordipc.IPCClient;
import com.jagrosh.discordipc.IPCListener;

public final class DiscordReadyListener implements IPCListener {
    private Object ipcOwner;
    private GeneralUtils ipcState;
    private ClientContext owner;
    private Object ipcSession;

    public DiscordReadyListener(final ClientContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onReady(final IPCClient client) {
        // The client is stored before onAttach runs, so the attach step can already reach it
        // through the owner.
        ClientContext.setIpcClient(this.owner, client);
        final PlayerProfileEntry session = DisplayWindow.getInstance().profile;
        this.owner.onAttach(session.name, LabelWidget3.getAddress(ClientContext.getCurrentSession(this.owner)));
    }
}
