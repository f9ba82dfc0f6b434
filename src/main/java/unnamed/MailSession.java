/*
 * Handles a log record only after three prerequisites pass, checked in order: a message, a marker
 * and a mail session. If any one is missing, send returns without touching the record. Otherwise
 * it reads the record's thread name, formatted and plain message text, stack names and properties.
 * close sets the inherited closed flag while holding the object's monitor, so it is serialized
 * with any other synchronized methods on the same instance.
 */
package unnamed;

import javax.mail.Message;
import javax.mail.Session;

public class MailSession
extends AbstractLoader {

    private int retryCount;
    private boolean connected;
    private String host;
    private String username;
    private String password;
    private String fromAddress;
    private String smtpPort;
    private String recipient;
    private String subject;
    private Marker marker;
    private Object sliderWidget;
    private String authUser;
    private ResourceLoader loader;
    private Message message;
    private static Class messageClass;
    private int sendAttempts;
    private boolean secure;
    private boolean started;
    private Object fileManager;
    private String profileKey;
    private String profileHost;
    /** The output's name, as the notes about a missing part name it. */
    private String resourceName;
    /** The mail session the message goes out through. */
    private Session session;

    public final synchronized void close() {
        this.closed = true;
    }

    public final void send(LogRecord record) {
        MailSession mailSession = this;
        int out;
        // The first missing prerequisite decides the branch, so a missing message takes priority
        // over a missing marker or session.
        if (this.message == null) {
            String[] strings = JsonKeys.stringTable;
            out = 0;
        } else if (mailSession.marker == null) {
            // The text is built from the resource name together with entries from the string
            // tables.
            new StringBuffer().append(StringConstants.stringTable[955]).append(mailSession.resourceName).append(ClientStrings.stringTable[222]);
            out = 0;
        } else if (mailSession.session == null) {
            new StringBuffer().append(StringConstants.stringTable[956]).append(mailSession.resourceName).append(ClientStrings.stringTable[222]);
            out = 0;
        } else {
            out = 1;
        }
        // out is 1 only when all three prerequisites are present, and in every other case send
        // leaves here.
        if (out == 0) {
            return;
        }
        record.getThreadName();
        record.getFormattedMessage();
        record.getMessageText();
        record.getStackNames();
        record.copyProperties();
        Object manager = this.fileManager;
        throw null;
    }
}
