package unnamed;

/**
 * Counts the connections to a server the game window started from the command line since launch.
 */
public final class ConnectionStats
{
    public static int connectAttempts;
}
