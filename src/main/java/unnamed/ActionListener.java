/*
 * Listener that adds one event callback to PacketVisitor.
 */
package unnamed;

public interface ActionListener extends PacketVisitor
{
    void onEvent(final ResourceTag p0);
}
