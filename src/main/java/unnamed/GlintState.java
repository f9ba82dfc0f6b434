package unnamed;

/**
 * How rare an item is, which sets the colour of its name: common items are white, uncommon
 * yellow, rare aqua and epic light purple.
 */
public enum GlintState {
    COMMON(Action2.WHITE),
    UNCOMMON(Action2.YELLOW),
    RARE(Action2.AQUA),
    EPIC(Action2.LIGHT_PURPLE);

    public final Action2 color;

    private GlintState(Action2 color) {
        this.color = color;
    }
}
