// Stand-in for the client of the local connection to a desktop chat program: no such program runs here, so connecting fails.
package com.jagrosh.discordipc;

import com.jagrosh.discordipc.exceptions.NoDiscordClientException;

public final class IPCClient {
    private final long clientId;
    private IPCListener listener;

    public IPCClient(long clientId) {
        this.clientId = clientId;
    }

    public void setListener(IPCListener listener) {
        this.listener = listener;
    }

    public void connect() throws NoDiscordClientException {
        throw new NoDiscordClientException();
    }

    public enum Event {
    }
}
