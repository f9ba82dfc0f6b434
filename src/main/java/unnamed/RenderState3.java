/*
 * Loader subclass that keeps a stack reference, a stack size and a slot state, with update and
 * reset entry points.
 */
package unnamed;

public final class RenderState3 extends AbstractLoader
{
    private AppController itemStack;
    private int stackSize;
    private ConnectionAcceptor slotState;
    
    public final void applyUpdate(final LogRecord logRecord) {
        throw null;
    }
    
    public final void reset() {
        throw null;
    }
}
