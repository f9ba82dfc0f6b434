/*
 * Holds the JMS connection, session and publisher for one topic along with its connection
 * settings. close releases them in publisher, session, connection order, each step in its own
 * finally, so an earlier failure does not skip later ones.
 */
package unnamed;

import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public final class TopicNotifier extends AbstractLoader {
    private String topicName;
    private String userName;
    private String password;
    private String clientId;
    private String brokerUrl;
    private String selector;
    private String subject;
    private String contentType;
    private boolean closed;
    private Object messageBody;
    private Object link;
    private TopicPublisher publisher;
    private String messageText;
    private Object messageType;
    private TopicConnection connection;
    private PathTravelTask travelTask;
    private IronGolemEntity hostileMob;
    private TopicSession session;

    public final void send(final LogRecord message) {
        throw null;
    }

    public final void close() {
        // closed makes close idempotent; a second call returns before anything is logged.
        if (closed) {
            return;
        }
        // The closing message is logged before the flag is set or any resource is touched.
        Logger3.log(new StringBuffer().append(ClientStrings.stringTable[231]).append(topicName).append(ClientStrings.stringTable[222]).toString());
        // The flag is set before closing starts, so a later call does not retry a close that
        // threw.
        closed = true;
        try {
            try {
                if (publisher != null) {
                    publisher.close();
                    publisher = null;
                }
            }
            finally {
                try {
                    if (session != null) {
                        session.close();
                        session = null;
                    }
                }
                finally {
                    if (connection != null) {
                        // The connection is stopped before it is closed.
                        connection.stop();
                        connection.close();
                        connection = null;
                    }
                }
            }
        }
        catch (JMSException ex) {
            // A failure still lets the later closes run; the warning names this notifier.
            Logger3.warn(new StringBuffer().append(ClientStrings.stringTable[232]).append(topicName).append(ClientStrings.stringTable[222]).toString(), (Throwable)ex);
        }
        catch (RuntimeException ex2) {
            // Runtime exceptions from the close calls get the same warning instead of propagating.
            Logger3.warn(new StringBuffer().append(ClientStrings.stringTable[232]).append(topicName).append(ClientStrings.stringTable[222]).toString(), (Throwable)ex2);
        }
        // All three references are cleared again here because a thrown exception can skip the
        // nulling inside the try blocks.
        connection = null;
        session = null;
        publisher = null;
    }
}
