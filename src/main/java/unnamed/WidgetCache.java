package unnamed;

/**
 * The presence state a CooldownLabel shows for a friend: DEFAULT is online, and the other three
 * are mapped by EnumOrdinalMap11 to its text and colour cases 1 to 3 in this order.
 */
public enum WidgetCache {
    DEFAULT,
    AWAY,
    BUSY,
    OFFLINE;
}
