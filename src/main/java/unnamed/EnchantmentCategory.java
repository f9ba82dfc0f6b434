package unnamed;

/**
 * The group an item reports for its use. ALL is the plain use; EAT is reported by food, whose use
 * the server shows to the other players as eating.
 */
public enum EnchantmentCategory {
    ALL,
    EAT
}
