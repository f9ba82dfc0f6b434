/*
 * Command that sets savingDisabled on every loaded dimension world, logs success if any world
 * changed, and throws if every slot was null or already disabled.
 */
package unnamed;

public final class SaveOffCommand
  extends AbstractArgumentParser
{
  private PlaceholderData placeholderData;
  private ProfileMap profiles;
  private AddressResolver resolver;
  private StatsFormatter formatter;
  
  public String getCommandUsage()
  {
    return StringTable5.strings[681];
  }
  
  public String getCommandName()
  {
    return StringTable5.strings[680];
  }
  
  public void execute(ICommandSender sender, String[] args)
  {
    MinecraftServer server = MinecraftServer.getServer();
    // Records whether at least one world actually changed, so a repeated run is reported as an
    // error.
    boolean flag = false;
    for (int index = 0; index < server.dimensionWorlds.length; index++)
    {
      IntegratedServerWorld config;
      // Null slots and worlds whose saving is already off are skipped.
      if ((server.dimensionWorlds[index] != null) && (!(config = server.dimensionWorlds[index]).savingDisabled))
      {
        config.savingDisabled = true;
        flag = true;
      }
    }
    if (flag) {
      logCommand(sender, this, StringTable5.strings[682], new Object[0]);
    } else {
      throw new MessageArgsException(StringTable5.strings[683]);
    }
  }
}
