/*
 * Saves every loaded dimension world of the running server and, when the first argument matches a
 * given message string, also ticks each world's chunk provider, reporting progress to the sender.
 * The server's cooldown owner is flushed first if it is set. A ConfigException from either pass
 * ends the command and logs a different message carrying the exception's text.
 */
package unnamed;

/** Implementation of the save all command. */
public final class SaveAllCommand extends AbstractArgumentParser
{
    @Override
    public final void execute(ICommandSender sender, String[] args)
    {
        MinecraftServer server = MinecraftServer.getServer();
        sender.registerListener(new FormattedText(Strings.messages[0x20b]));
        if (server.cooldownOwner != null)
        {
            server.cooldownOwner.flush();
        }

        try
        {
            // Null slots in dimensionWorlds are skipped.
            for (int ii = 0; ii < server.dimensionWorlds.length; ++ii)
            {
                if (server.dimensionWorlds[ii] != null)
                {
                    IntegratedServerWorld provider = server.dimensionWorlds[ii];
                    boolean saveEnabled = provider.savingDisabled;
                    // Each world's savingDisabled flag is cleared during the explicit save and then
                    // put back to its earlier value.
                    provider.savingDisabled = false;
                    provider.save();
                    provider.savingDisabled = saveEnabled;
                }
            }

            // The second pass runs only when a first argument is given and equals the string at
            // index 0x20c; with no arguments only the save loop runs.
            if (args.length > 0 && Strings.messages[0x20c].equals(args[0]))
            {
                sender.registerListener(new FormattedText(Strings.messages[0x20d]));
                for (int ii = 0; ii < server.dimensionWorlds.length; ++ii)
                {
                    if (server.dimensionWorlds[ii] != null)
                    {
                        IntegratedServerWorld provider = server.dimensionWorlds[ii];
                        boolean saveEnabled = provider.savingDisabled;
                        // The chunk provider tick also runs with savingDisabled cleared, and the
                        // tick is only called when isValid reports true.
                        provider.savingDisabled = false;
                        if (provider.chunkProviderServer.isValid())
                        {
                            provider.chunkProviderServer.tick();
                        }
                        provider.savingDisabled = saveEnabled;
                    }
                }
                sender.registerListener(new FormattedText(Strings.messages[0x20e]));
            }
        }
        catch (ConfigException e)
        {
            logCommand(sender, this, Strings.messages[0x20f], new Object[] {e.getMessage()});
            // Returning here means the message at 0x210 is logged only when both passes finish
            // without throwing.
            return;
        }
        logCommand(sender, this, Strings.messages[0x210], new Object[0]);
    }

    @Override
    public final String getCommandName() { return Strings.messages[0x209]; }

    @Override
    public final String getCommandUsage() { return Strings.messages[0x20a]; }
}
