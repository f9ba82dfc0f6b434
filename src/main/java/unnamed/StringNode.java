/*
 * Carries one string, which is read from and written to a MessageBuffer; handle dispatches to the
 * handler as an ElementVisitor.
 */
package unnamed;

public class StringNode extends BaseMessage
{
    public String text;

    public StringNode() {}

    public final void readFrom(MessageBuffer buffer)
    {
        this.text = buffer.readString();
    }

    public final void writeTo(MessageBuffer buffer)
    {
        buffer.writeString(this.text);
    }

    /**
     * A handler that is not an ElementVisitor throws ClassCastException.
     */
    public final void handle(EventHandler handler)
    {
        ((ElementVisitor)handler).visit(this);
    }
}
