/*
 * Groups bounds entries, named layer entries and an enabled flag, without methods.
 */
package unnamed;

public final class RenderStateBundle extends AbstractNode
{
    private Bounds2[] entries;
    private AbstractNamedEntry[] layers;
    private boolean enabled;
}
