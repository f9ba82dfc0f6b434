package unnamed;

/**
 * The group an item reports for its use. Every item and effect so far reports ALL.
 */
public enum EnchantmentCategory {
    ALL
}
