package unnamed;

/**
 * The four directions a swing animation can take.
 */
public enum ButtonList {
    UP,
    DOWN,
    LEFT,
    RIGHT
}
