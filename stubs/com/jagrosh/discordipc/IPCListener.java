// Stand-in for the listener of the local connection to a desktop chat program.
package com.jagrosh.discordipc;

public interface IPCListener {
    void onReady(IPCClient client);
}
