/*
 * Holds a primary node and a secondary model privately, with no methods.
 */
package unnamed;

public final class RecipePair {
    private CaseInsensitiveTreeNode primary;
    private ObjectTreeModel secondary;
}
