/*
 * Server command that sends its arguments, parsed into chat text, to all online players in a
 * message carrying the sender's name; it needs permission level 1 and tab-completes online player
 * names.
 */
package unnamed;

import java.util.List;

public final class BroadcastMessageCommand extends AbstractArgumentParser {
    private FloatTuple stringTable;
    private BiomeEdgeLayer2 argumentList;
    
    public BroadcastMessageCommand() {
        super();
    }
    
    @Override
    public final List tabComplete(final String[] array) {
        // Every argument position completes against online player names; with no arguments null is
        // returned.
        if (array.length > 0) {
            return filterByPrefix(array, MinecraftServer.getServer().anchor.getOnlinePlayerNames());
        }
        return null;
    }
    
    @Override
    public final void execute(final ICommandSender commandSender, final String[] array) {
        // No arguments, or an empty first one, throws the usage message instead of sending.
        if (array.length > 0 && array[0].length() > 0) {
            final FluentNodeList component = parseNodes(commandSender, array, 0, true);
            final PlayerList playerList = MinecraftServer.getServer().anchor;
            final FormattedText message = new FormattedText(Strings.strings[16], commandSender.getChannelName(), component);
            playerList.sendChatMessage(message, true);
            return;
        }
        throw new FormattedMessageException3(Strings.strings[15]);
    }
    
    @Override
    public final int getRequiredPermissionLevel() {
        return 1;
    }
    
    @Override
    public final String getCommandUsage() {
        return Strings.strings[15];
    }
    
    @Override
    public final String getCommandName() {
        return Strings.strings[14];
    }
}
