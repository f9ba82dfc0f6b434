/*
 * Permission-level-2 command that takes one player-name argument, requires a sender of type
 * AbstractRollingLog, and then resolves the player through parsePlayer.
 */
package unnamed;

public final class ToggleCommand extends AbstractArgumentParser
{
    @Override
    public final String getCommandName()
    {
        return StringConstants2.constantStrings[672];
    }

    @Override
    public final boolean isPlayerNameArg(String[] args, int pos)
    {
        // Only the first argument position is treated as a player name.
        if (pos == 0)
        {
            return true;
        }
        return false;
    }

    @Override
    public final int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public final String getCommandUsage()
    {
        return StringConstants2.constantStrings[673];
    }

    @Override
    public final void execute(ICommandSender src, String[] args)
    {
        // The argument count is checked before the sender type, so a wrong count gives the usage
        // message from any sender.
        if (args.length != 1)
        {
            throw new FormattedMessageException3(StringConstants2.constantStrings[673]);
        }

        // Senders that are not command blocks are refused before the player is looked for.
        if (!(src instanceof AbstractRollingLog))
        {
            throw new MessageArgsException(StringConstants2.constantStrings[674]);
        }

        parsePlayer(src, args[0]);
    }
}
