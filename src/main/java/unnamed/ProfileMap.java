package unnamed;

/**
 * What to do with the resource pack a server offers: DEFAULT asks the player, FORCED accepts it
 * without asking and DISABLED refuses it. ConfigScreen cycles through them in this order.
 */
public enum ProfileMap {
    DEFAULT("ProfileMap.text.0"),
    FORCED("ProfileMap.text.1"),
    DISABLED("ProfileMap.text.2");

    /** The translation key of the mode's name as ConfigScreen's button shows it. */
    public final String labelKey;

    private ProfileMap(String labelKey) {
        this.labelKey = labelKey;
    }
}
