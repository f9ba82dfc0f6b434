/*
 * Bans a player by name: the name is resolved to a profile through the server's profile cache, a
 * ban entry is added to the server's banned-player list, the player is disconnected if online, and
 * the action is logged. The command is offered only while that list is enabled.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public final class BanPlayerCommand extends AbstractArgumentParser {
    private StructurePiece userCache;
    private EnumOrdinalMap7 whitelistStore;

    @Override
    public final int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public final String getCommandUsage() {
        return AttributeNames.strings[243];
    }

    @Override
    public final boolean canUse(ICommandSender sender) {
        MinecraftServer minecraftServer;
        MinecraftServer minecraftServerCopy;
        // The command is hidden while the banned-player list is disabled, even for senders who
        // pass the inherited permission check.
        return (minecraftServer = MinecraftServer.getServer()).anchor.bannedPlayers.enabled && super.canUse(sender);
    }

    @Override
    public final void execute(final ICommandSender sender, final String[] args) {
        if (args.length > 0 && args[0].length() > 0) {
            MinecraftServer minecraftServer;
            MinecraftServer minecraftServerCopy;
            MinecraftServer minecraftServerCopy2;
            final GameProfile gameProfile;
            // A name unknown to the profile cache makes the command fail, with the name in the
            // message.
            if ((gameProfile = (minecraftServer = minecraftServerCopy2 = MinecraftServer.getServer()).profileCache.findProfileByName(args[0])) == null) {
                throw new MessageArgsException(AttributeNames.strings[244], args[0]);
            }
            String s2 = null;
            if (args.length >= 2) {
                // Arguments from index 1 onward go through parseNodes, and its label becomes the
                // reason; with only a name the reason stays null.
                s2 = AbstractArgumentParser.parseNodes(sender, args, 1, false).getLabel();
            }
            final SerializableProfile serializableProfile;
            serializableProfile = new SerializableProfile(gameProfile, null, sender.getChannelName(), null, s2);
            minecraftServerCopy = minecraftServer;
            (minecraftServer.anchor.bannedPlayers).add(serializableProfile);
            final ServerPlayer player;
            // The ban is stored before this lookup, so an offline player is still banned and an
            // online one is also kicked.
            if ((player = minecraftServer.anchor.getPlayerByUsername(args[0])) != null) {
                player.connection.disconnect(AttributeNames.strings[245]);
            }
            logCommand(sender, this, AttributeNames.strings[246], new Object[]{args[0]});
            return;
        }
        // A missing or empty first argument reports the usage text.
        throw new FormattedMessageException3(AttributeNames.strings[243]);
    }

    @Override
    public final String getCommandName() {
        return ClientStrings.stringTable[479];
    }

    @Override
    public final List tabComplete(final String[] array) {
        if (array.length > 0) {
            MinecraftServer minecraftServer;
            return filterByPrefix(array, (minecraftServer = MinecraftServer.getServer()).anchor.getOnlinePlayerNames());
        }
        return null;
    }
}
