package unnamed;

/**
 * Whatever can run a command: it has a name, receives the command's messages, may be refused by
 * permission level, and stands at a position in a world.
 */
public interface ICommandSender {
  String getChannelName();

  FluentNodeList getListener();

  void registerListener(FluentNodeList message);

  boolean checkAccess(int level, String commandName);

  BlockPosition3 getBlockPosition();

  AbstractWorld getCommandWorld();
}
