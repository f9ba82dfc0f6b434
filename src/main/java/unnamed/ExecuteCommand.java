/*
 * Command that takes a game mode argument, hands the resolved mode to the running server and logs
 * the change, citing the mode's value.
 */
package unnamed;

public final class ExecuteCommand extends GameModeCommand
{
    private HandlerRef handlerRef;
    private NetworkEventHandler optionSpec;
    
    @Override
    public final String getCommandUsage() {
        return StringTable4.constants[92];
    }
    
    @Override
    public final String getCommandName() {
        return StringTable4.constants[91];
    }
    
    @Override
    public final void execute(final ICommandSender sender, final String[] command) {
        // Only the first argument is read, and any extra ones are ignored.
        if (command.length > 0) {
            final ArgumentHolder gameModeForCommand;
            // getGameModeForCommand resolves the mode from the sender and the first argument
            // before the server is updated.
            MinecraftServer.getServer().setHit(gameModeForCommand = this.getGameModeForCommand(sender, command[0]));
            this.logCommand(sender, this, StringTable4.constants[93], new Object[] { new FormattedText(StringTable4.constants[94] + gameModeForCommand.value) });
            return;
        }
        // With no arguments, the usage string is thrown as the error message.
        throw new FormattedMessageException3(StringTable4.constants[92]);
    }
}
