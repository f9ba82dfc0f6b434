/*
 * Command needing permission level 2 that sets a player's spawn point and logs the result. With no
 * arguments it targets the sender, with one a named player at their current block position. With
 * four it uses the given coordinates, bounded to ±30000000 horizontally and 0–256 vertically. Tab
 * completion offers online player names.
 */
package unnamed;

import java.util.List;

/**
 * Sets the spawn point of a player, either to given coordinates or to the player's current position.
 */
public final class SetSpawnPointCommand extends AbstractArgumentParser {
    private Command commandData;
    private Object commandState;

    @Override
    public final int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public final boolean isPlayerNameArg(String[] args, int index) {
        // Only the first argument is treated as a player name.
        if (index == 0) {
            return true;
        }
        return false;
    }

    @Override
    public final void execute(ICommandSender sender, String[] args) {
        AbstractCombatEntity player = args.length == 0 ? asPlayer(sender)
                : parsePlayer(sender, args[0]);
        if (args.length == 4) {
            // With four arguments but a player whose world is null, nothing is set or logged.
            if (player.world != null) {
                int x = parseIntBounded(sender, args[1], -30000000, 30000000);
                int y = parseIntBounded(sender, args[2], 0, 256);
                int z = parseIntBounded(sender, args[3], -30000000, 30000000);
                player.setSpawnPoint(new BlockPosition3(x, y, z), true);
                logCommand(sender, this, StringTable4.constants[121],
                        new Object[]{player.getName(), Integer.valueOf(x), Integer.valueOf(y),
                        Integer.valueOf(z)});
                return;
            }
        } else {
            if (args.length > 1) {
                // Two or three arguments are rejected with the usage message, after the player has
                // already been resolved.
                throw new FormattedMessageException3(StringTable4.constants[120]);
            }
            BlockPosition3 position = player.getBlockPosition();
            player.setSpawnPoint(position, true);
            logCommand(sender, this, StringTable4.constants[121],
                    new Object[]{player.getName(), Integer.valueOf(position.x),
                    Integer.valueOf(position.y), Integer.valueOf(position.z)});
        }
    }

    @Override
    public final String getCommandUsage() {
        return StringTable4.constants[120];
    }

    @Override
    public final List tabComplete(String[] args) {
        // Completion applies only when one or two arguments are present; the online player names
        // are passed with the arguments to filterByPrefix.
        if (args.length != 1 && args.length != 2) {
            return null;
        }
        return filterByPrefix(args, MinecraftServer.getServer().anchor.getOnlinePlayerNames());
    }

    @Override
    public final String getCommandName() {
        return StringTable4.constants[119];
    }
}
