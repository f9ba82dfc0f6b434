package unnamed;

/**
 * The three cases SwitchMappings.threeWayCases numbers 1 to 3.
 */
public enum ThreeWayKind {
    FIRST,
    SECOND,
    THIRD;
}
