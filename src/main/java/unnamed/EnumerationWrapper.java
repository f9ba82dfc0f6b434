/*
 * Forwards both Enumeration calls to the wrapped enumeration, so it yields the same elements in
 * the same order.
 */
package unnamed;

import java.util.Enumeration;

public final class EnumerationWrapper implements Enumeration
{

    public final boolean hasMoreElements()
    {
        return delegate.hasMoreElements();
    }

    public final Object nextElement()
    {
        return ((Object) (delegate.nextElement()));
    }

    private Enumeration delegate;

    /**
     * With a null delegate, both methods throw NullPointerException on their first use.
     */
    public EnumerationWrapper(Enumeration delegate)
    {
        this.delegate = delegate;
    }

    
}
