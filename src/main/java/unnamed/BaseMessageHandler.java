/*
 * Implements a packet handler that forwards each incoming wrapper to the listener. Its output side
 * is a fresh NameHolder per call, and its input side is one lazily created SessionDefaults that is
 * reused.
 */
package unnamed;

public abstract class BaseMessageHandler implements PacketHandler {

    private SessionDefaults dirty;
    private TextListScreen2 screen;
    private CustomBlock block;

    @Override
    public final Named getOutputStream() {
        return new NameHolder();
    }

    @Override
    public final void handlePacket(WireListener listener, ImageResource wrapper) {
        // The wrapper must be a SessionDefaults, or the cast fails.
        listener.onWireChanged(new DefaultTextComponent((SessionDefaults) wrapper));
    }

    @Override
    public final SessionDefaults getInputStream() {
        if (this.dirty == null) {
            this.dirty = new SessionDefaults();
        }

        return this.dirty;
    }
}
