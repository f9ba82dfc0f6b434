/*
 * A command taking a player name plus message words. It needs permission level 0, resolves args[0]
 * to a player, rejects a missing target or the sender themselves, and sends matching styled texts
 * to both sides.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class MountPlayerCommand extends AbstractArgumentParser
{
    private AppController playerManager;
    private ArmorItem commandSender;

    @Override
    public final List tabComplete(String[] args)
    {
        MinecraftServer server = MinecraftServer.getServer();
        // Completes from the online player names that match what was typed so far.
        return filterByPrefix(args, server.anchor.getOnlinePlayerNames());
    }

    @Override
    public final boolean isPlayerNameArg(String[] args, int index)
    {
        // Only the first argument is treated as a player name.
        return index == 0;
    }

    @Override
    public final String getCommandUsage()
    {
        return StringTable3.literals[782];
    }

    @Override
    public final int getRequiredPermissionLevel()
    {
        return 0;
    }

    @Override
    public final List getAliases()
    {
        return Arrays.asList(new String[] {StringTable3.literals[779], StringTable3.literals[780]});
    }

    @Override
    public final String getCommandName()
    {
        return StringTable3.literals[781];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args)
    {
        // A name alone is not enough; fewer than two arguments throws with the usage text.
        if (args.length < 2)
        {
            throw new FormattedMessageException3(StringTable3.literals[782]);
        }
        else
        {
            ServerPlayer target = parsePlayer(sender, args[0]);

            if (target == null)
            {
                throw new FormattedMessageException2();
            }
            else if (target == sender)
            {
                throw new FormattedMessageException2(StringTable3.literals[783]);
            }
            else
            {
                // Message nodes are built from args[1] onward; the last flag is true when the
                // sender is not an AbstractCombatEntity.
                FluentNodeList message = parseNodes(sender, args, 1, !(sender instanceof AbstractCombatEntity));
                // Each text gets its own deep copy of the parsed message, so the two outgoing
                // texts do not share nodes.
                FormattedText toTarget = new FormattedText(StringTable3.literals[784], sender.getListener(), message.deepCopy());
                FormattedText toSender = new FormattedText(StringTable3.literals[785], target.getListener(), message.deepCopy());
                // Both texts are given the same colour and set bold before sending.
                toTarget.getStyle().setColor(Action2.BlockStateHelper).setBold(Boolean.valueOf(true));
                toSender.getStyle().setColor(Action2.BlockStateHelper).setBold(Boolean.valueOf(true));
                target.sendMessage(toTarget);
                // The sender's copy goes through registerListener rather than sendMessage.
                sender.registerListener(toSender);
            }
        }
    }

}
