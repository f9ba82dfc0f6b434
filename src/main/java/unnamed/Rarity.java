package unnamed;

/**
 * How rare an item is; color is the formatting put before the item's name in its tooltip.
 */
public enum Rarity {
    COMMON(Action2.WHITE),
    UNCOMMON(Action2.YELLOW),
    RARE(Action2.AQUA),
    EPIC(Action2.LIGHT_PURPLE);

    public final Action2 color;

    private Rarity(Action2 color) {
        this.color = color;
    }
}
