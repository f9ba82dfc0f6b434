package unnamed;
import java.awt.Dialog;

/**
 * Final class that holds a single Dialog reference in connection.
 */
public final class ConnectionHolder {
    private Dialog connection;
}
