/*
 * Acts as a command sender that appends the label of each listener passed to registerListener to a
 * buffer, reports a fixed name, passes every access check, and sits at the origin of the server's
 * first dimension world.
 */
package unnamed;

public final class StringSink implements ICommandSender {
  private StringBuffer buffer = new StringBuffer();
  private ButtonPlacement owner;
  private static StringSink instance;

  // An instance is created when the class loads, but the field is never assigned.
  static {
    new StringSink();
  }
  
  @Override
  public final void registerListener(FluentNodeList listener) {
    buffer.append(listener.getLabel());
  }
  
  @Override
  public final FluentNodeList getListener() {
    // Each call builds a new PlainTextNode holding the same text that getChannelName returns.
    return new PlainTextNode(StringConstants.stringTable[841]);
  }
  
  @Override
  public final AbstractWorld getCommandWorld() {
    MinecraftServer context = MinecraftServer.getServer();
    // If getServer returned null, this line would throw a NullPointerException.
    return context.dimensionWorlds[0];
  }
  
  @Override
  public final String getChannelName() {
    return StringConstants.stringTable[841];
  }
  
  @Override
  public final boolean checkAccess(int level, String username) {
    return true;
  }
  
  @Override
  public final BlockPosition3 getBlockPosition() {
    return new BlockPosition3(0, 0, 0);
  }
}
