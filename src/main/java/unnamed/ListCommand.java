/*
 * Player-list command that sends the sender two messages. The first is a formatted line with the
 * current and maximum player counts; the second is a plain-text list of player names. It needs
 * permission level 0.
 */
package unnamed;

public final class ListCommand extends AbstractArgumentParser {

	private ModelBox sender;

	@Override
	public final void execute(final ICommandSender commandSender, final String[] args) {
		commandSender.registerListener(new FormattedText(StringConstants2.constantStrings[90],
				Integer.valueOf(MinecraftServer.getServer().anchor.getPlayerCount()),
				Integer.valueOf(MinecraftServer.getServer().anchor.maxPlayers)));

		commandSender.registerListener(new PlainTextNode(
				MinecraftServer.getServer().anchor.getPlayerNames(args.length > 0 ? (StringConstants2.constantStrings[91]
						.equalsIgnoreCase(args[0])) : false)));
	}

	@Override
	public final String getCommandName() {
		return StringConstants2.strings[682];
	}

	@Override
	public final int getRequiredPermissionLevel() {
		return 0;
	}

	@Override
	public final String getCommandUsage() {
		return StringConstants2.constantStrings[89];
	}

}
