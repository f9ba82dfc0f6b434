/*
 * Background daemon thread that joins a multicast group on port 4445 and hands each received
 * datagram, decoded as text, to a ConnectionTracker together with the sender's address. It runs
 * until interrupted or until a receive fails, then leaves the group and closes the socket.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class MulticastListenerThread extends Thread
{
    private MulticastSocket socket;
    private ConnectionTracker listener;
    private InetAddress group;

    @Override
    public final void run() {
        final byte[] buffer = new byte[1024];
        while (!this.isInterrupted()) {
            // A new packet each pass resets the receivable length to the full 1024-byte buffer,
            // which is reused.
            final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                this.socket.receive(packet);
            }
            catch (SocketTimeoutException ex2) {
                // Timeouts just loop back so the interrupt flag is rechecked.
                continue;
            }
            catch (IOException ex) {
                GlobalState.getLogger().error(LocaleStrings.strings[771], (Throwable)ex);
                break;
            }
            // Decodes only the received bytes, using the platform default charset.
            final String s = new String(packet.getData(), packet.getOffset(), packet.getLength());
            GlobalState.getLogger().debug("" + packet.getAddress() + Strings.strings[270] + s);
            this.listener.register(s, packet.getAddress());
        }
        try {
            this.socket.leaveGroup(this.group);
        }
        catch (IOException ex4) {}
        this.socket.close();
    }

    public MulticastListenerThread(final ConnectionTracker listener) throws IOException {
        super(LocaleStrings.strings[770] + GlobalState.getCounter().incrementAndGet());
        this.listener = listener;
        this.setDaemon(true);
        this.socket = new MulticastSocket(4445);
        this.group = InetAddress.getByName(StringConstants.stringTable[17]);
        // Short timeout so the loop can notice interruption
        this.socket.setSoTimeout(5000);
        this.socket.joinGroup(this.group);
    }
}
