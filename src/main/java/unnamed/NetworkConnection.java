/*
 * Only declares fields, among them a socket and another NetworkConnection; no methods.
 */
package unnamed;

import java.net.Socket;

public final class NetworkConnection
{
    private Object handler;
    private Socket socket;
    private StateSnapshot reader;
    private EntryTable writer;
    private NetworkConnection listener;
}
