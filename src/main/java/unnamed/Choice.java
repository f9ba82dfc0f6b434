package unnamed;

/**
 * One of three choices; EnumOrdinalMap5 maps them to its switch cases (THIRD 1, SECOND 2, FIRST 3).
 */
public enum Choice {
    FIRST,
    SECOND,
    THIRD;
}
