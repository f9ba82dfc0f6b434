/*
 * Handles a command with permission level 2. Given three coordinates, or none to use the sender's
 * own block position, it passes them to the command world's worldInfo.setOffsets and then logs the
 * command. Any other argument count, or a sender without a world, throws the usage message.
 */
package unnamed;

public final class PositionCommand extends AbstractArgumentParser {

	@Override
	public final String getCommandUsage() {
		return StringConstants.stringTable[14];
	}

	@Override
	public final int getRequiredPermissionLevel(){
		return 2;
	}

	@Override
	public final String getCommandName() {
		return StringConstants.stringTable[13];
	}

	@Override
	public final void execute(ICommandSender sender, String[] args) {
		if (args.length == 3) {
			// Checked before parsing, so a missing world fails even when the coordinates are
			// valid.
			if (sender.getCommandWorld() == null){
				throw new FormattedMessageException3(StringConstants.stringTable[14]);
			}
			// x and z must lie within ±30,000,000 and y within 0 to 256. An out-of-range value
			// fails inside parseIntBounded before any offset is set.
			int x = parseIntBounded(sender, args[0], -30000000, 30000000);
			int y = parseIntBounded(sender, args[1], 0, 256);
			int z = parseIntBounded(sender, args[2], -30000000, 30000000);
			sender.getCommandWorld().worldInfo.setOffsets(x, y, z);
			logCommand(sender, this, StringConstants.stringTable[15], x, y, z);
		}else if(args.length == 0) {
			// no arguments: use the sender's own position
			if (sender.getCommandWorld() == null){
				throw new FormattedMessageException3(StringConstants.stringTable[14]);
			}
			BlockPosition3 pos = sender.getBlockPosition();
			sender.getCommandWorld().worldInfo.setOffsets(pos.x, pos.y, pos.z);
			logCommand(sender, this, StringConstants.stringTable[15], pos.x, pos.y, pos.z);
		}else {
			// Both this and the null-world checks throw the same string that getCommandUsage
			// returns.
			throw new FormattedMessageException3(StringConstants.stringTable[14]);
		}
	}

}
