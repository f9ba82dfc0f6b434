/*
 * Implements a server command that takes one argument at least two characters long. On a full
 * match against the shared RegexCommand pattern, it removes that exact string from the player
 * list's bannedIps store and logs the action. The command is offered only when that store is
 * enabled and the inherited check passes. It needs permission level 3 and tab-completes the first
 * argument from the store's keys.
 */
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class PatternCommand extends AbstractArgumentParser {
	@Override
	public final String getCommandName() {
		return StringTable4.constants[573];
	}

	@Override
	public final void execute(ICommandSender sender, String args[]) {
		// Zero arguments, several arguments or a one-character argument all throw the exception
		// built from constant 574, the same entry that getCommandUsage returns.
		if (args.length == 1 && args[0].length() > 1) {
			MinecraftServer server;
			PlayerList playerList;
			Matcher matcher;
			if ((matcher = RegexCommand.pattern.matcher(args[0])).matches()) {
				(playerList = (server = MinecraftServer.getServer()).anchor).bannedIps.remove(args[0]);
				logCommand(sender, this, StringTable4.constants[575], new Object[] { args[0] });
			} else {
				throw new FormattedMessageException(StringTable4.constants[576]);
			}
		} else {
			throw new FormattedMessageException3(StringTable4.constants[574]);
		}
	}

	@Override
	public final boolean canUse(ICommandSender sender) {
		MinecraftServer server;
		PlayerList playerList;
		FileDataStore bannedIps;
		return (bannedIps = (playerList = (server = MinecraftServer.getServer()).anchor).bannedIps).enabled
				&& super.canUse(sender);
	}

	@Override
	public final List tabComplete(String args[]) {
		if (args.length == 1) {
			MinecraftServer server;
			PlayerList playerList;
			return filterByPrefix(args, (playerList = (server = MinecraftServer
					.getServer()).anchor).bannedIps.getKeys());
		} else {
			return null;
		}
	}

	@Override
	public final int getRequiredPermissionLevel() {
		return 3;
	}

	@Override
	public final String getCommandUsage() {
		return StringTable4.constants[574];
	}

	private HeldItemLayer pattern;
}
