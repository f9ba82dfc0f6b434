/*
 * Carries a mode and a float angle. write sends the mode as one byte and then the angle, read
 * takes them back in the same order, and handle passes the packet to a ClientPlayListener.
 */
package unnamed;

public final class AnglePacket extends Packet2 {

	private JsonPacket jsonPacket;
	public float angle;
	private Object context;
	private PacketState state;
	public int type;

	public static String[] options;
	
	@Override
	public final void handle(PacketVisitor packetvisitor) {
		((ClientPlayListener) packetvisitor).visit(this);
	}

	public AnglePacket() {
	}

	@Override
	public final void write(PacketByteBuf buf) {
		buf.writeByte(type);
		buf.writeFloat(angle);
	}

	@Override
	public final void read(PacketByteBuf buf) {
		// readUnsignedByte yields 0 to 255, so a mode outside that range comes back as its low
		// eight bits.
		type = buf.readUnsignedByte();
		angle = buf.readFloat();
	}

	public AnglePacket(int mode, float a) {
		type = mode;
		angle = a;
	}

	static {
		AnglePacket.options = new String[] { ClientStrings.stringTable[530], null, null, ClientStrings.stringTable[531] };
	}
}
