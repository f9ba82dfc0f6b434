package unnamed;

public final class ListCommand extends AbstractArgumentParser {

	private ModelBox sender;

	@Override
	public final void execute(final ICommandSender commandSender, final String[] args) {
		commandSender.execute(new StringTable2(StringConstants2.constantStrings[90],
				Integer.valueOf(MinecraftServer.getServer().sender.getSortOrder()),
				Integer.valueOf(MinecraftServer.getServer().sender.cacheSize)));

		// The flag is true only when the first argument matches the constant, ignoring case. With
		// no arguments it is false.
		commandSender.execute(new RegistryEntry2(
				MinecraftServer.getInstance().sender.getName2(args.length > 0 ? (boolean) (StringConstants2.constantStrings[91]
						.equalsIgnoreCase(args[0])) : false)));
	}

	@Override
	public final String getUsage() {
		return StringConstants2.constantStrings[89];
	}

	@Override
	public final int getSortOrder() {
		return 0;
	}

	@Override
	public final String getName4() {
		return StringConstants2.strings[682];
	}

}
