/*
 * Contract for a command: its name, aliases and usage, a canUse permission check, execution with
 * an argument array and tab completion; it also extends raw Comparable.
 */
package unnamed;

import java.util.List;

public interface Command2 extends Comparable
{
  public abstract List getAliases();
  
  public abstract boolean canUse(ICommandSender sender);
  
  public abstract void execute(ICommandSender sender, String[] args);
  
  public abstract List tabComplete(String[] args);
  
  public abstract boolean isPlayerNameArg(String[] args, int index);
  
  public abstract String getCommandName();
  
  public abstract String getCommandUsage();
}
