package unnamed;

/**
 * How a HUD element fills its colour: one solid colour, a gradient, an image or the colour of its
 * text.
 */
public enum ColorMode {
    SOLID,
    GRADIENT,
    IMAGE,
    TEXT
}
