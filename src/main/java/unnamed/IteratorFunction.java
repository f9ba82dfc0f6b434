package unnamed;

import com.google.common.base.Function;

/**
 * Function that returns the iterator of a {@link FluentNodeList}.
 *
 * @see FluentNodeList#iterator()
 */
public final class IteratorFunction implements Function {

    /**
     * Converts a node list into an iterator.
     *
     * @param input the node list
     * @return an iterator over the supplied collection
     */
    public final Object apply(Object input) {
        FluentNodeList nodeList;
        // A non-FluentNodeList input throws ClassCastException; a null input throws
        // NullPointerException.
        return (nodeList = (FluentNodeList)input).iterator();
    }
}
