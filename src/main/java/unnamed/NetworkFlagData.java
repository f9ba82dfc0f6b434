/*
 * A message carrying a label and a flag. readFrom and writeTo both use the order string then
 * boolean, so the two must change together. handle casts the handler to ElementVisitor and passes
 * the message to it.
 */
package unnamed;

public class NetworkFlagData extends BaseMessage
{
    public boolean enabled;
    public String label;

    @Override
    public final void readFrom(MessageBuffer is)
    {
        this.label = is.readString();
        this.enabled = is.sink.readBoolean();
    }

    @Override
    public final void writeTo(MessageBuffer os)
    {
        os.writeString(this.label);
        os.sink.writeBoolean(this.enabled);
    }

    @Override
    public final void handle(EventHandler handler)
    {
        ((ElementVisitor)handler).visit(this);
    }
}
