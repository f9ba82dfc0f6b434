/*
 * Command that tests the block at a position against an expected block and, optionally, its
 * metadata and tile-entity data. It reports success or throws a message exception at the first
 * mismatch. execute resolves coordinates against the sender's block position and looks up the
 * block name. It then checks the block, the metadata and the NBT in that order. blocksMatch
 * compares NBT recursively. The command needs permission level 2, and tab completion offers block
 * names for the fourth argument.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SetBlockCommand2 extends AbstractArgumentParser {
	@Override
	public final String getCommandUsage() {
		return StringConstants2.constantStrings[72];
	}

	@Override
	public final int getRequiredPermissionLevel() {
		return 2;
	}

	@Override
	public final String getCommandName() {
		return StringConstants2.constantStrings[71];
	}

	@Override
	public final void execute(ICommandSender sender, String[] args) {
		Block3 block;
		if (args.length < 4) {
			throw new FormattedMessageException3(StringConstants2.constantStrings[72]);
		} else {
			int baseX = sender.getBlockPosition().x;
			int baseY = sender.getBlockPosition().y;
			int baseZ = sender.getBlockPosition().z;
			// Each coordinate is parsed against the sender's matching block coordinate and then
			// floored, so 3.7 becomes 3 and -0.5 becomes -1.
			int x = MathHelper.floorDouble(parseRelativeDouble(sender, baseX, args[0]));
			int y = MathHelper.floorDouble(parseRelativeDouble(sender, baseY, args[1]));
			int z = MathHelper.floorDouble(parseRelativeDouble(sender, baseZ, args[2]));
			if ((block = Block3.lookupByName(args[3])) == null)
				throw new TranslatedException(StringConstants2.constantStrings[73], args[3]);
			// -1 means the metadata is not checked; a fifth argument is bounded by -1 and 15, and
			// a value of -1 there also skips the check at the comparison below.
			int meta = -1;
			if (args.length >= 5)
				meta = this.parseIntBounded(sender, args[4], -1, 15);
			AbstractWorld world;
			// Fails before any comparison when the world reports no block at the position.
			if (!(world = sender.getCommandWorld()).blockExists(x, y, z))
				throw new MessageArgsException(StringConstants2.constantStrings[74]);
			else {
				NBTTagCompound nbt = new NBTTagCompound();
				int hasNbt = 0;
				// NBT is only considered when a sixth argument exists and the expected block's
				// opaque flag is set. parseNodes combines the arguments from index 5 on into one
				// string.
				if (args.length >= 6 && block.opaque) {
					int argStart = 5;
					String[] args1 = args;
					ICommandSender sender1 = sender;
					
					String nbtJson;
					nbtJson = AbstractArgumentParser.parseNodes(sender, args1, argStart, false).getLabel();
					try {
						Packet6 parsed;
						// Text that parses but is not a compound is rejected with the same error
						// used for parse failures.
						if (!((parsed = ValueParser2.parse(nbtJson)) instanceof NBTTagCompound))
							throw new MessageArgsException(StringConstants2.constantStrings[75],
									StringTable5.strings[881]);
						nbt = (NBTTagCompound) parsed;
						hasNbt = 1;
					} catch (LoadException e) {
						throw new MessageArgsException(StringConstants2.constantStrings[75], e.getMessage());
					}
				}

				Block3 actualBlock;
				// This is an identity comparison: the block at the position must be the same
				// object that was looked up by name.
				if ((actualBlock = world.getBlockStateAt(x, y, z)) != block) {
					throw new MessageArgsException(StringConstants2.constantStrings[76], x, y, z,
							actualBlock.getUnlocalizedName(), block.getUnlocalizedName());
				} else {
					int actualMeta;
					if (meta >= 0 && (actualMeta = world.getBlockMetadata(x, y, z)) != meta) {
						throw new MessageArgsException(StringConstants2.constantStrings[77], x, y, z, actualMeta, meta);
					} else {
						if (hasNbt != 0) {
							WorldTileEntity tileEntity;
							if ((tileEntity = world.getTileEntity(x, y, z)) == null) {
								throw new MessageArgsException(StringConstants2.constantStrings[78], x, y, z);
							}

							NBTTagCompound nbt2 = new NBTTagCompound();
							// Fills nbt2 with the tile entity's current data so it can be compared
							// with the expected compound.
							tileEntity.updateLighting(nbt2);
							if (!this.blocksMatch(nbt, nbt2)) {
								throw new MessageArgsException(StringConstants2.constantStrings[79], x, y, z);
							}
						}

						sender.registerListener(new FormattedText(StringConstants2.constantStrings[80],
									Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z)));
					}
				}
			}
		}
	}

	/**
	 * Returns true when the expected value is null, or when every key of an expected compound
	 * matches the same key in the actual one, checked recursively. Extra actual keys are allowed,
	 * so an empty expected compound matches any compound. Other values need the same class and
	 * equals. Example: expected {a:1} matches {a:1,b:2} but not {a:2}.
	 */
	private boolean blocksMatch(Packet6 nbt, Packet6 nbt2) {
		if (nbt == nbt2) {
			return true;
		} else if (nbt == null) {
			return true;
		} else if (nbt2 == null) {
			return false;
		} else if (!nbt.getClass().equals(nbt2.getClass())) {
			return false;
		} else if (nbt instanceof NBTTagCompound) {
			NBTTagCompound nbt1 = (NBTTagCompound) nbt;
			NBTTagCompound nbt2Compound = (NBTTagCompound) nbt2;
			Iterator iterator = nbt1.keySet().iterator();

			String s;
			do {
				if (!iterator.hasNext()) {
					return true;
				}

				s = (String) iterator.next();
			} while (this.blocksMatch(nbt1.get(s), nbt2Compound.get(s)));

			return false;
		} else {
			return nbt.equals(nbt2);
		}
	}

	@Override
	public final List tabComplete(String[] args) {
		// Only the fourth argument, the block name, gets completions; other positions return null.
		return args.length == 4 ? AbstractArgumentParser.filterIterableByPrefix(args, Block3.blockRegistry.keys())
				: null;
	}
}
