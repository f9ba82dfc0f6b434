/*
 * Runs a command that asks the server to open to LAN. It logs one message with the returned
 * string, or a different message when the result is null.
 */
package unnamed;

public final class ItemDescriptor extends AbstractArgumentParser
{
	@Override
	public final String getCommandName()
	{
		return ClientStrings.stringTable[281];
	}

	/**
	 * Gets the name of the command.
	 */
	@Override
	public final String getCommandUsage()
	{
		return ClientStrings.stringTable[282];
	}

    @Override
    public final void execute(final ICommandSender sender, final String[] args)
    {
        final String s = MinecraftServer.getServer().openToLan(ArgumentHolder.DEFAULT, false);

        // A non-null result is passed to the first message as its argument; the null case logs
        // with no arguments.
        if (s != null)
        {
            logCommand(sender, this, ClientStrings.stringTable[283], new Object[] {s});
        }
        else
        {
            logCommand(sender, this, ClientStrings.stringTable[284], new Object[0]);
        }
    }
}
