package unnamed;

/**
 * Holds the distance of the player's last hit on an entity and when it happened. DisplayWindow
 * sets both whenever an attack lands.
 */
public final class ReachDisplay {
    public static double lastReach;
    public static long lastHitTime;
}
