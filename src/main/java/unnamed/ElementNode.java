/*
 * A message that carries one label string, written and read back in the same single-field order
 * and dispatched to a visitor.
 */
package unnamed;

public class ElementNode extends BaseMessage
	{
	private Object context;
	private CreatureType target;
	public String label;

	@Override
	public final void writeTo(MessageBuffer buffer)
			{
				buffer.writeString(this.label);
			}

	@Override
	public final void handle(EventHandler process)
			{
				((ElementVisitor) process).visit(this);

			}

	@Override
	public final void readFrom(MessageBuffer buffer)
			{
				this.label = buffer.readString();

			}

}
