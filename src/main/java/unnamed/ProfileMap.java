package unnamed;

/**
 * What to do with the resource pack a server offers: DEFAULT asks the player, FORCED accepts it
 * without asking and DISABLED refuses it. ConfigScreen cycles through them in this order.
 */
public enum ProfileMap {
    DEFAULT,
    FORCED,
    DISABLED
}
