/*
 * Serves a connection that only handles status queries. Each event message is sent back as a
 * LongTag packet with the same value, and onAction sends the server's status response as a
 * JsonPacket. Switching to any state other than STATUS throws. Disconnect and flush do nothing.
 */
package unnamed;

public final class ConnectionCallback implements Callback6
{
    private NetConnection connection;
    private MinecraftServer context;
    private SmokeParticle5 boundingBox;
    private ClassNameCallable2 callable;

    @Override
    public final void onDisconnect(FluentNodeList list) {}

    @Override
    public final void onEvent(LongValueMessage message)
    {
        this.connection.sendPacket(new LongTag(message.value));
    }

    @Override
    public final void flushPending() {}

    @Override
    public final void onAction()
    {
        this.connection.sendPacket(new JsonPacket(this.context.statusResponse));
    }

    @Override
    public final void onStateChange(ResourceType from, ResourceType to)
    {
        if (to != ResourceType.STATUS)
        {
            // The exception message ends with the rejected state.
            throw new UnsupportedOperationException(StringTable3.literals[620] + to);
        }
    }

    public ConnectionCallback(MinecraftServer context, NetConnection connection)
    {
        this.context = context;
        this.connection = connection;
    }
}
