package unnamed;

/**
 * Outcome of a player's attempt to lie down in a bed. BedBlock attaches the player on SUCCESS
 * and sends a message for BLOCKED (the time does not allow it) and FULL (something nearby prevents
 * it).
 */
public enum GlState {
    SUCCESS,
    BLOCKED,
    FULL
}
