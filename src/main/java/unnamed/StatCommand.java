/*
 * A server command that reports a world's uid to the sender. execute chooses the world, wraps the
 * uid in a FormattedText built from a string table entry, and hands it to the sender. canUse
 * admits anyone once the server is ready and otherwise defers to the parent check.
 */
package unnamed;

public final class StatCommand extends AbstractArgumentParser {
    private Object context;
    private Command queue;
    private Object permissions;
    private StatCommand formatter;

    @Override
    public final void execute(final ICommandSender sender, String[] arguments) {
        // Entity senders report their own world's seed; any other sender falls back to world
        // index 0.
        AbstractWorld world;
        if (sender instanceof AbstractCombatEntity)
            world = ((AbstractCombatEntity)sender).world;
        else
            world = MinecraftServer.getServer().getWorld(0);

        // Long.valueOf boxes the uid so it can be passed to FormattedText as an object argument.
        sender.registerListener(new FormattedText(Strings.values[13], Long.valueOf(world.worldInfo.getUid())));
    }

    @Override
    public final boolean canUse(ICommandSender sender) {
        // When isReady returns true, this returns true for every sender, regardless of the level-2
        // requirement declared below.
        if (MinecraftServer.getServer().isReady() || super.canUse(sender))
            return true;

        return false;
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public final String getCommandUsage() {
        return Strings.values[12];
    }

    @Override
    public final String getCommandName() {
        return Strings.values[11];
    }
}
