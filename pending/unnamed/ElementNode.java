package unnamed;

public class ElementNode extends Packet4
	{
	private PacketContext context;
	private CreatureType target;
	public String label;

	@Override
	public final void writeTo(PacketBuffer buffer)
			{
				// Only the label goes on the wire; readFrom must read it back the same way.
				buffer.writeString(this.label);
			}

	@Override
	public final void handle(EventHandler process)
			{
				((PacketEventHandler) process).visit(this);

			}

	@Override
	public final void readFrom(PacketBuffer buffer)
			{
				this.label = buffer.readString();

			}

}
