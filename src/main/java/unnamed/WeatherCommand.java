package unnamed;

import java.util.List;
import java.util.Random;

public final class WeatherCommand extends AbstractArgumentParser {
	@Override
	public final String getCommandUsage() {
		return StringTable4.constants[538];
	}

	@Override
	public final String getCommandName() {
		return StringTable3.literals[16];
	}

	@Override
	public final int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public final void execute(ICommandSender sender, String[] args) {
		// Accepts one or two arguments; zero or more than two is rejected with the usage message.
		if (args.length <= 0 || args.length > 2) {
			throw new FormattedMessageException3(StringTable4.constants[538]);
		}
		// Random default duration unless a second argument gives one
		int duration = (300 + new Random().nextInt(600)) * 20;
		// The default is 300 to 899 times 20, so 6000 to 17980. A second argument of 1 to 1000000
		// gives 20 to 20000000, which fits in an int.
		if (args.length >= 2) {
			duration = parseIntBounded(sender, args[1], 1, 1000000) * 20;
		}
		// Only the first world server's record is changed.
		final AbstractWorld world = MinecraftServer.getServer().dimensionWorlds[0];
		final SavedRecord record = world.worldInfo;
		if (ClientStrings.stringTable[481].equalsIgnoreCase(args[0])) {
			// This option clears both values and both flags.
			record.setCapacity(0);
			record.setSizeLimit(0);
			record.setSolid(false);
			record.setDirty(false);
			logCommand(sender, this, StringTable4.constants[539], new Object[0]);
		} else if (LiteralStrings.strings[456].equalsIgnoreCase(args[0])) {
			// Unlike the third option, this leaves the size limit unchanged.
			record.setCapacity(duration);
			record.setSolid(true);
			record.setDirty(false);
			logCommand(sender, this, StringTable4.constants[540], new Object[0]);
		} else if (ClientStrings.stringTable[824].equalsIgnoreCase(args[0])) {
			record.setCapacity(duration);
			record.setSizeLimit(duration);
			record.setSolid(true);
			record.setDirty(true);
			logCommand(sender, this, StringTable4.constants[541], new Object[0]);
		} else {
			throw new FormattedMessageException3(StringTable4.constants[538]);
		}
	}

	@Override
	public final List tabComplete(String[] args) {
		return args.length == 1 ? filterByPrefix(args, ClientStrings.stringTable[481], LiteralStrings.strings[456], ClientStrings.stringTable[824]) : null;
	}
}
