/*
 * Server command, requiring permission level 2, that disconnects a named online player. Tab
 * completion filters the server's online player names by prefix. execute looks the player up,
 * builds a disconnect text, and logs the action with one of two messages depending on whether a
 * custom text was given.
 */
package unnamed;

import java.util.List;

public final class ArgumentCommand extends AbstractArgumentParser
{
    private StateHolder6 helper;

    @Override
    public final String getCommandUsage()
    {
        return LiteralStrings.strings[186];
    }

    @Override
    public final int getRequiredPermissionLevel()
    {
        return 2;
    }

    @Override
    public final String getCommandName()
    {
        return LiteralStrings.strings[185];
    }

    @Override
    public final List tabComplete(String[] args)
    {
        // With no arguments there is nothing to complete, so null is returned.
        if (args.length <= 0)
        {
            return null;
        }
        else
        {
            MinecraftServer context = MinecraftServer.getServer();
            return filterByPrefix(args, context.anchor.getOnlinePlayerNames());
        }
    }

    @Override
    public final void execute(ICommandSender src, String[] args)
    {
        // A first argument of one character or less is rejected with the usage text.
        if (args.length <= 0 || args[0].length() <= 1)
        {
            throw new FormattedMessageException3(LiteralStrings.strings[186]);
        }
        MinecraftServer context = MinecraftServer.getServer();
        ServerPlayer player = context.anchor.getPlayerByUsername(args[0]);
        String text = LiteralStrings.strings[187];
        boolean shouldEcho = false;

        if (player == null)
        {
            throw new FormattedMessageException2();
        }

        // Arguments from index 1 on are joined into the disconnect text through parseNodes, so
        // ["Bob","see","you"] disconnects Bob with the label built from "see you" and logs both
        // name and text.
        if(args.length >= 2)
        {
            text = parseNodes(src, args, 1, false).getLabel();
            shouldEcho = true;
        }

        player.connection.disconnect(text);
        // The choice of log message follows shouldEcho, so the default text never appears in the
        // log.
        if (shouldEcho)
        {
            logCommand(src, this, LiteralStrings.strings[188], new Object[] {player.getName(), text});
        }
        else
        {
            logCommand(src, this, LiteralStrings.strings[189], new Object[] {player.getName()});
        }
    }
}
