/*
 * Packet carrying two strings. read and write handle them in the same order, so both ends stay
 * aligned. handle dispatches by casting the visitor.
 */
package unnamed;

public class NamedStringPair extends Packet2 {

    public String first;

    public String second;
    private Renderer areaSelectionRenderer;
    private Object query;
    private Object checkMap;
    private OverlayRenderer overlayRenderer;

    @Override
    public final void read(PacketByteBuf packetbuffer) {
        // The order must mirror write; swapping it would exchange first and second on the
        // receiving side.
        first = packetbuffer.readString();
        second = packetbuffer.readString();
    }

    @Override
    public final void write(PacketByteBuf packetbuffer) {
        packetbuffer.writeString(first);
        packetbuffer.writeString(second);
    }

    /**
     * The cast throws ClassCastException if the visitor is not a PacketHandler2.
     */
    @Override
    public final void handle(PacketVisitor nethandler) {
        ((PacketHandler2) nethandler).handle(this);
    }

}
