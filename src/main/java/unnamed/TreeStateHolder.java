/*
 * Holds one private state field and has no methods.
 */
package unnamed;

public final class TreeStateHolder
{
    private IndexComparator2 state;
}
