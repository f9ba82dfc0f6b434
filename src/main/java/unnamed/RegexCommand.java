/*
 * Implements a command that adds an entry to the server's bannedIps list. The entry is either a
 * first argument that fully matches the pattern or the IP of the player with that name, with an
 * optional reason taken from the remaining arguments. The command is usable only while that list
 * is enabled. After adding the entry it disconnects the players getPlayersByName returns for the
 * value and logs one of two messages.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexCommand extends AbstractArgumentParser {

    /**
     * The regex to match with.
     */
    public static Pattern pattern = Pattern.compile(StringConstants2.constantStrings[222]);

    @Override
    public final boolean canUse(final ICommandSender sender) {
        final MinecraftServer giveanamefornowlol = MinecraftServer.getServer();
        final PlayerList config = giveanamefornowlol.anchor;
        final FileDataStore configBans = config.bannedIps;
        return configBans.enabled && super.canUse(sender);
    }

    @Override
    public final List tabComplete(final String[] args) {
        // Only the first argument completes, against online player names; other positions get
        // null.
        if (args.length == 1) {
            final MinecraftServer lol = MinecraftServer.getServer();
            return filterByPrefix(args, lol.anchor.getOnlinePlayerNames());
        }

        return null;
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 3;
    }

    @Override
    public final String getCommandName() {
        return StringConstants2.constantStrings[216];
    }

    @Override
    public final void execute(final ICommandSender sender, final String[] args) {
        // A missing or single-character first argument fails with the usage message.
        if (args.length <= 0 || args[0].length() <= 1) {
            throw new FormattedMessageException3(StringConstants2.constantStrings[217]);
        }

        // matches() requires the whole argument to fit the pattern, not just a part of it.
        final Matcher matcher = RegexCommand.pattern.matcher(args[0]);
        PlainTextNode ban = null;
        if (args.length >= 2) {
            // The reason is parsed from argument 1 onward, so it stays null with only one
            // argument.
            ban = parseNodes(sender, args, 1, false);
        }

        if (matcher.matches()) {
            this.sendMessage(sender, args[0], ban == null ? null : ban.getLabel());
        } else {
            final MinecraftServer lol = MinecraftServer.getServer();
            // A non-matching argument is treated as a username; if no such player is found,
            // nothing is added.
            final ServerPlayer player = lol.anchor.getPlayerByUsername(args[0]);
            if (player == null) {
                throw new FormattedMessageException2(StringConstants2.constantStrings[218]);
            }

            this.sendMessage(sender, player.getPlayerIp(), ban == null ? null : ban.getLabel());
        }
    }

    private void sendMessage(final ICommandSender sender, final String thing, final String reason) {
        // The record holds the sender's channel name and the optional reason; for a named player
        // the value is their IP.
        final VersionRecord entry = new VersionRecord(thing, null, sender.getChannelName(), null, reason);

        final MinecraftServer lol = MinecraftServer.getServer();
        final PlayerList config = lol.anchor;
        config.bannedIps.add(entry);

        final MinecraftServer sa = MinecraftServer.getServer();
        final List players = sa.anchor.getPlayersByName(thing);
        // The array is sized to the list, so each returned player fills exactly one slot.
        final String[] pl = new String[players.size()];
        int iter = 0;
        for (final ServerPlayer p : (List<ServerPlayer>) players) {
            p.connection.disconnect(StringConstants2.constantStrings[219]);
            pl[iter++] = p.getName();
        }

        // With nobody disconnected only the value is logged; otherwise the comma-joined names are
        // added.
        if (players.isEmpty()) {
            this.logCommand(sender, this, StringConstants2.constantStrings[220], new Object[] {
                thing
            });
        } else {
            this.logCommand(sender, this, StringConstants2.constantStrings[221], new Object[] {
                thing, joinWithCommas((Object[]) pl)
            });
        }
    }

    @Override
    public final String getCommandUsage() {
        return StringConstants2.constantStrings[217];
    }
}
