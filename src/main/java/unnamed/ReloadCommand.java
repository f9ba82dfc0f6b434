package unnamed;

public final class ReloadCommand extends AbstractArgumentParser {
    private Object server;
    private OwnedEntityBase clock;
    private TreeCluster messages;

    @Override
    public final String getCommandUsage() {
        return StringTable5.strings[481];
    }

    @Override
    public final String getCommandName() {
        return StringTable3.literals[531];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        // Operators are notified only when a server thread exists. The stop request below runs either
        // way.
        if (MinecraftServer.getServer().serverThread != null) {
            logCommand(sender, this, StringTable5.strings[482], new Object[0]);
        }
        MinecraftServer.getServer().stopLanThread();
    }
}
