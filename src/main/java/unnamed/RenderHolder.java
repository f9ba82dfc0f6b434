/*
 * Holds two private references, texture and geometry, with no methods.
 */
package unnamed;

public final class RenderHolder
{
    private NamedNode texture;
    private PendingRequestQueue geometry;
}
