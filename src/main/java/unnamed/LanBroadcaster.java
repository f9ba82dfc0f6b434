/*
 * Runs a daemon thread that sends the same UDP datagram every 1.5 seconds to a fixed host on port
 * 4445. The datagram is a text message built from the title and address given to the constructor.
 * Broadcasting stops when the thread is interrupted or a send fails. Two static helpers parse such
 * messages by finding marker strings.
 */
package unnamed;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class LanBroadcaster extends Thread
{
    /**
     * The counter is shared by all instances, so each thread gets a distinct number in its name,
     * starting at 1.
     */
    private static AtomicInteger threadCount = new AtomicInteger(0);
    private String address;
    private DatagramSocket socket;
    /**
     * The field is volatile so the loop sees the false value that interrupt() writes from another
     * thread.
     */
    private volatile boolean running = true;
    private String title;
    private static Logger logger = LogManager.getLogger();

    public LanBroadcaster(String listener, String advertisedName) throws SocketException
    {
        super(StringConstants.stringTable[16] + threadCount.incrementAndGet());
        this.title = listener;
        this.address = advertisedName;
        this.setDaemon(true);
        // The socket is unbound, so it uses an ephemeral local port, and the constructor throws if
        // it cannot be opened.
        this.socket = new DatagramSocket();
    }

    @Override
    public final void run()
    {
        String title = this.title;
        String port = this.address;
        String message = StringConstants.stringTable[19] + title + StringConstants.stringTable[20] + port + StringConstants.stringTable[21];
        // The message is encoded once with the platform default charset, and the same bytes are
        // reused for every packet.
        byte[] data = message.getBytes();

        while (!this.isInterrupted() && this.running)
       {
            try
           {
                InetAddress target = InetAddress.getByName(StringConstants.stringTable[17]);
                DatagramPacket packet = new DatagramPacket(data, data.length, target, 4445);
                this.socket.send(packet);
            }
           catch (IOException e)
           {
                logger.warn(StringConstants.stringTable[18] + e.getMessage());
                // A failed host lookup or send is logged and ends broadcasting instead of being
                // retried.
                break;
            }

            try
           {
                // An InterruptedException clears the interrupt status, so after the sleep is cut
                // short only the running flag can end the loop.
                sleep(1500L);
            }
           catch (InterruptedException ignored)
           {
                ;
            }
        }

        // The socket is closed on both exit paths of the loop.
        this.socket.close();
    }

    @Override
    public final void interrupt()
    {
        super.interrupt();
        this.running = false;
    }

    public static String extractTitle(String broadcastMessage)
    {
        int titleStart = broadcastMessage.indexOf(StringConstants.stringTable[23]);

        if (titleStart < 0)
       {
            return null;
        }
       else
       {
            // the marker must occur only once
            int repeatIndex = broadcastMessage.indexOf(StringConstants.stringTable[23], titleStart + StringConstants.stringTable[23].length());

            if (repeatIndex >= 0)
           {
                return null;
            }

            // The tag is searched for only after the start marker.
            int tagIndex = broadcastMessage.indexOf(StringConstants.stringTable[24], titleStart + StringConstants.stringTable[23].length());

            if (tagIndex < 0)
           {
                return null;
            }

            int titleEnd = broadcastMessage.indexOf(StringConstants.stringTable[21], tagIndex + StringConstants.stringTable[24].length());
            // If no end marker follows the tag, indexOf returns -1, which is less than tagIndex,
            // so the method returns null.
            return titleEnd < tagIndex ? null : broadcastMessage.substring(tagIndex + StringConstants.stringTable[24].length(), titleEnd);
        }
    }

    public static String extractAddress(String broadcastMessage)
    {
        int portStart = broadcastMessage.indexOf(StringConstants.stringTable[19]);

        if (portStart < 0)
       {
            // A fixed string-table value is returned instead of null when the start marker is
            // missing.
            return StringConstants.stringTable[22];
        }
       else
       {
            int portEnd = broadcastMessage.indexOf(StringConstants.stringTable[23], portStart + StringConstants.stringTable[19].length());
            return portEnd < portStart ? StringConstants.stringTable[22] : broadcastMessage.substring(portStart + StringConstants.stringTable[19].length(), portEnd);
        }
    }
}
