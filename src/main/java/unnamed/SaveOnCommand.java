/*
 * Implements a server command that re-enables saving: execute walks the server's dimension worlds,
 * clears savingDisabled where set, and logs success. Its usage and name text come from a fixed
 * string table.
 */
package unnamed;

public final class SaveOnCommand extends AbstractArgumentParser {
    private PumpkinBlock nameHolder;
    private ClassNameTask registryKey;

    @Override
    public final void execute(ICommandSender sender, String[] args) {
         // Clears the save-off flag on every world; null slots are skipped.
         MinecraftServer server = MinecraftServer.getServer();
         // found is set only by a world whose flag actually changed, so repeating the command once
         // all worlds save again fails.
         boolean found = false;

         for(int index = 0; index < server.dimensionWorlds.length; ++index) {
              if(server.dimensionWorlds[index] != null) {
                   IntegratedServerWorld world = server.dimensionWorlds[index];

                   if(world.savingDisabled) {
                        world.savingDisabled = false;
                        found = true;
                   }
              }
         }

         if(found) {
              // The success message is logged with an empty argument array.
              logCommand(sender, this, StringTable5.strings[568], new Object[0]);
         } else {
              // Fails with MessageArgsException when no world had the flag set.
              throw new MessageArgsException(StringTable5.strings[569]);
         }
    }

    @Override
    public final String getCommandUsage() {
         return StringTable5.strings[567];
    }

    @Override
    public final String getCommandName() {
         return StringTable5.strings[566];
    }
}
