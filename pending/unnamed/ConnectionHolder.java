package unnamed;

/**
 * Final class that holds a single NullContainer reference in connection.
 */
public final class ConnectionHolder {
    private NullContainer connection;
}
