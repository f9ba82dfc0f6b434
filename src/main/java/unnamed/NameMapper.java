package unnamed;

import com.google.common.base.Function;

/**
 * Function that maps a {@link FluentNodeList} to a deep copy of it whose style holds the resolved
 * values, so a piece taken out of its tree keeps the formatting it had there.
 *
 * @see AbstractTreeNode#iterateDescendants(Iterable)
 */
public final class NameMapper implements Function {

    /**
     * Copies a node list and gives the copy a parentless copy of its style.
     *
     * @param input the node list
     * @return the copy
     */
    public final Object apply(Object input) {
        FluentNodeList copy;
        // A non-FluentNodeList input throws ClassCastException.
        (copy = ((FluentNodeList)input).deepCopy()).add(copy.getStyle().copy());
        return copy;
    }
}
