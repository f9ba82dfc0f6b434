/*
 * A server command that removes a player from the bannedPlayers store by name. It is usable only
 * when that store is enabled and the sender passes the base permission check at level 3. execute
 * finds the stored profile whose name matches the argument, ignoring case, then removes it and
 * logs the action. tabComplete offers the store's keys for the first argument.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public final class UnbanPlayerCommand extends AbstractArgumentParser
{
    private Object commandName;
    private ClassLoaderHelper profileList;
    private AnchorUtil usageText;
    private SpawnDataMessage playerSource;

    @Override
    public final boolean canUse(ICommandSender player)
    {
        MinecraftServer server = MinecraftServer.getServer();

        // The command is usable only while the bannedPlayers store is enabled. Otherwise it
        // is refused whatever the sender's permissions.
        if (server.anchor.bannedPlayers.enabled)
        {
            return super.canUse(player);
        }
        else
        {
            return false;
        }
    }

    @Override
    public final String getCommandUsage()
    {
        return ClientStrings.stringTable[207];
    }

    @Override
    public final String getCommandName()
    {
        return ClientStrings.stringTable[206];
    }

    @Override
    public final int getRequiredPermissionLevel()
    {
        return 3;
    }

    /**
     * Command implementation.
     */
    @Override
    public final void execute(ICommandSender sender, String[] args)
    {
        if (args.length == 1 && args[0].length() > 0)
        {
            MinecraftServer server = MinecraftServer.getServer();
            JsonListStorage profileStore = server.anchor.bannedPlayers;

            String s = args[0];

            GameProfile gameProfile = null;
            // This is a linear scan of every entry, and the first case-insensitive match wins.
            // Each entry is cast to SerializableProfile and DataEntry holding a GameProfile, so an
            // entry of another type would raise ClassCastException.
            for (Object object: ((ProfileNameStore)profileStore).entryMap.values())
            {
                SerializableProfile player = (SerializableProfile)object;
                if (s.equalsIgnoreCase(((GameProfile)((DataEntry)player).value).getName()))
                {
                    gameProfile = (GameProfile)((DataEntry)player).value;
                    break;
                }
            }

            if (gameProfile == null)
            {
                // An unmatched name throws with the name as the user typed it, and the store is
                // left unchanged.
                throw new MessageArgsException(ClientStrings.stringTable[208], args[0]);
            }
            else
            {
                // The stored profile is removed, not the typed string, so a name typed in a
                // different case still unbans the player.
                server.anchor.bannedPlayers.remove(gameProfile);
                logCommand(sender, this, ClientStrings.stringTable[209], new Object[]{args[0]});
            }
        }
        else {
            throw new FormattedMessageException3(ClientStrings.stringTable[207]);
        }
    }

    @Override
    public final List tabComplete(String[] args)
    {
        if (args.length == 1)
        {
            MinecraftServer server = MinecraftServer.getServer();
            return filterByPrefix(args, server.anchor.bannedPlayers.getKeys());
        }
        else
        {
            // Argument positions other than the first get no suggestions.
            return null;
        }
    }
}
