/*
 * Command that turns its arguments into a text node and broadcasts it, paired with the sender's
 * listener, through the server's player list; with no arguments it throws.
 */
package unnamed;
import org.slf4j.event.Level;

import java.util.List;

public final class ArgCommand
  extends AbstractArgumentParser
{
  private Object argTarget;
  
  public List tabComplete(String[] args)
  {
    MinecraftServer server = MinecraftServer.getServer();
    return filterByPrefix(args, server.anchor.getOnlinePlayerNames());
  }
  
  /**
   * Returns 0, the lowest level, so no extra permission is needed to run it.
   */
  public int getRequiredPermissionLevel() {
    return 0;
  }
  
  public void execute(ICommandSender sender, String[] args) {
    if (args.length > 0)
    {
      // The checkAccess result, for level 1 on this command's name, goes to the parser as its last
      // argument.
      PlainTextNode text = parseNodes(sender, args, 0, sender.checkAccess(1, StringConstants2.constantStrings[300]));
      
      MinecraftServer server = MinecraftServer.getServer();
      PlayerList playerList = server.anchor;
      
      FormattedText message = 
        new FormattedText(StringConstants2.constantStrings[302], sender.getListener(), text);
      PlayerList unusedList = playerList;
      
      playerList.sendChatMessage(message, true);
    } else {
      // The usage string also serves as the error text when no arguments are given.
      throw new FormattedMessageException3(StringConstants2.constantStrings[301]);
    }
  }
  
  public String getCommandUsage() {
    return StringConstants2.constantStrings[301];
  }
  
  public String getCommandName() {
    return StringConstants2.constantStrings[300];
  }
}
