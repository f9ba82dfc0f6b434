/*
 * Carries a single on/off flag as a network packet: write encodes it as one byte, read decodes it
 * back, and handle passes the packet to a ServerPlayListener's visit method.
 */
package unnamed;

public class BooleanSetting extends Packet2 {

    private Adler32ChecksumHandler checksum;
    public double maxValue;
    public double minValue;
    public boolean visible;
    public boolean hovered;
    private SignRenderer bounds;
    public boolean enabled;
    public double positionX;
    public float scale;
    private Object tooltipText;
    public double value;
    private Object label;
    public float opacity;

    public BooleanSetting(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void read(PacketByteBuf buf) {
        // Any nonzero byte, such as 2 or 255, decodes as true; only 0 gives false.
        this.enabled = buf.readUnsignedByte() != 0;
    }

    public BooleanSetting() {
    }

    @Override
    public void write(PacketByteBuf buf) {
        buf.writeByte(this.enabled ? 1 : 0);
    }

    @Override
    public void handle(PacketVisitor handler) {
        ((ServerPlayListener) handler).visit(this);
    }
}
