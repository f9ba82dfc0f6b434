package unnamed;

/**
 * The screen edge that an off-screen marker points past. EspRenderer pins a marker for an entity
 * outside the view to that edge and draws an arrow facing it.
 */
public enum Direction {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
