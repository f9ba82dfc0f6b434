/*
 * Defines a command that needs permission level 3. It takes exactly one integer argument, stores
 * it as the server's idle timeout in minutes and logs the change.
 */
package unnamed;

public final class SetIdleTimeoutCommand extends AbstractArgumentParser {
    private ResultCallable2   owner;
    private FlappingBird      flappingBird;
    private MruFileManager    mruFiles;
    
    @Override
    public final String getCommandUsage() {
        return AttributeNames.entries[762];
    }
    
    @Override
    public final String getCommandName() {
        return AttributeNames.entries[761];
    }
    
    @Override
    public final int getRequiredPermissionLevel() {
        return 3;
    }
    
    @Override
    public final void execute(final ICommandSender sender, final String[] args) {
        if (args.length == 1) {
            // The value goes straight into the server field with no further range check here.
            final int value = parseInt(sender, args[0], 0);
            MinecraftServer.getServer().idleTimeoutMinutes = value;
            logCommand(sender, this, AttributeNames.entries[763], Integer.valueOf(value));
            return;
        }
        // Any argument count other than one throws, using entry 762, the same entry returned as
        // the usage text.
        throw new FormattedMessageException3(AttributeNames.entries[762]);
    }
}
