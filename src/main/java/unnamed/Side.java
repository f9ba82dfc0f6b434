package unnamed;

/**
 * The two ends of the game, the client and the server; EnumOrdinalMap9 numbers them 1 and 2.
 */
public enum Side {
    CLIENT,
    SERVER;
}
