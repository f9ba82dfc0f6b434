/*
 * Command requiring permission level 2 that flips the boolean returned by isSolid on the world
 * info of dimension world 0 and then logs through logCommand. Its name and usage strings come from
 * StringTable3, and the arguments are ignored.
 */
package unnamed;

public final class ServerCommand extends AbstractArgumentParser {

	private Object settings;
	private LevelGatedCheck permissionCheck;
	private Object target;

	@Override
	public final String getCommandName() {
		return StringTable3.literals[893];
	}

	@Override
	public final String getCommandUsage() {
		return StringTable3.literals[894];
	}

	@Override
	public final int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public final void execute(ICommandSender sender, String[] command) {
		final IntegratedServerWorld v4 = MinecraftServer.getServer().dimensionWorlds[0];
		v4.worldInfo.setSolid(!v4.worldInfo.isSolid());
		logCommand(sender, this, StringTable3.literals[895], new Object[0]);
	}
}
