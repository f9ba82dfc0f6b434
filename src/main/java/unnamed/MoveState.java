package unnamed;

/**
 * Which way a pack entry is being moved in the pack list: NONE while it rests, UP or DOWN while the
 * move key for that direction is held.
 */
public enum MoveState {
    NONE,
    UP,
    DOWN
}
