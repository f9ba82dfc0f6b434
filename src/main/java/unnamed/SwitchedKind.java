package unnamed;

/**
 * The fourteen kinds that EnumOrdinalMap8 maps to the case numbers 1 to 14 of its switch, in that
 * order.
 */
public enum SwitchedKind {
    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    FIFTH,
    SIXTH,
    SEVENTH,
    EIGHTH,
    NINTH,
    TENTH,
    ELEVENTH,
    TWELFTH,
    THIRTEENTH,
    FOURTEENTH
}
