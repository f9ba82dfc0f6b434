/*
 * Packet carrying an int count and a double weight, read and written in the same order.
 */
package unnamed;

public class NumberHolder extends Packet3 {
	
	private int count;
	private double weight;

	@Override
	public final void processOther(EventSink sink) { }

	@Override
	public final void processServer(PacketByteBuf buffer) {
		this.count = buffer.readInt();
		this.weight = buffer.readDouble();
	}

	@Override
	public final void processClient(PacketByteBuf buffer) {
		buffer.writeInt(this.count);
		buffer.writeDouble(this.weight);
	}
}
