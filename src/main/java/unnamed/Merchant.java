package unnamed;

/**
 * Something a player can trade with. ServerPlayer sends its offers to the client when the trading
 * window opens; getRecipes gives null while there is nothing to offer.
 */
public interface Merchant {
    NodeList2 getRecipes();

    /**
     * The player trading at the moment, or null.
     */
    AbstractCombatEntity getCustomer();
}
