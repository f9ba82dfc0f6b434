package unnamed;

/**
 * The four cases SwitchMappings.fourWayCases numbers 1 to 4.
 */
public enum FourWayKind {
    FIRST,
    SECOND,
    THIRD,
    FOURTH;
}
