/*
 * Command that places a block at a position given relative to the sender. Execute parses the
 * coordinates, block, optional metadata, an optional mode word and optional NBT, and checks the
 * target. It then places the block and loads the NBT into the tile entity found there. Fewer than
 * four arguments throws the usage message. TabComplete suggests block registry keys for the fourth
 * argument and mode words for the sixth. Permission level 2 is required.
 */
package unnamed;

import java.util.List;

public final class SetBlockCommand extends AbstractArgumentParser
{
    private ClassWrapper sourceParser;
    private TallGrassBlock blockParser;
    private PropertyIndexLoader posParser;
    private TickTimestamp stateParser;
    private AppController dataParser;
    private Object suggestionProvider;

    @Override
    public final String getCommandName() {
        return ModStrings.entries[208];
    }

    @Override
    public final void execute(ICommandSender sender, String[] args)
    {
        if(args.length >= 4)
        {
            int baseX = sender.getBlockPosition().x;
            int baseY = sender.getBlockPosition().y;
            int baseZ = sender.getBlockPosition().z;
            // Each coordinate is resolved against the sender's block position, then floored, so a
            // parsed 10.7 becomes 10 and -0.5 becomes -1.
            int x = MathHelper.floorDouble(parseRelativeDouble(sender, baseX, args[0]));
            int y = MathHelper.floorDouble(parseRelativeDouble(sender, baseY, args[1]));
            int z = MathHelper.floorDouble(parseRelativeDouble(sender, baseZ, args[2]));
            Block3 block = AbstractArgumentParser.parseBlock(sender, args[3]);
            int meta = 0;
            if(args.length >= 5)
            {
                // The optional fifth argument must lie from 0 to 15 inclusive; without it metadata
                // stays 0.
                meta = parseIntBounded(sender, args[4], 0, 15);
            }
            AbstractWorld world;
            // If blockExists is false, the command fails before the world is changed.
            if(!(world = sender.getCommandWorld()).blockExists(x, y, z))
            {
                throw new MessageArgsException(ModStrings.entries[210]);
            }
            NBTTagCompound nbt = new NBTTagCompound();
            int flag = 0;
            // NBT text starts at index 6 and is built from the remaining arguments. It is parsed
            // only when the block is opaque; otherwise flag stays 0 and no tile data is applied.
            if(args.length >= 7)
            {
                Block3 blockCopy = block;
                if(block.opaque)
                {
                    int offset = 6;
                    String[] argsCopy = args;
                    ICommandSender senderCopy = sender;
                    String s = AbstractArgumentParser.parseNodes(sender, argsCopy, offset, false).getLabel();
                    try
                    {
                        Packet6 parsed;
                        // A parsed value that is not a compound and a LoadException both end in a
                        // MessageArgsException with the same first argument.
                        if(!((parsed = ValueParser2.parse(s)) instanceof NBTTagCompound))
                        {
                            throw new MessageArgsException(StringConstants2.constantStrings[75], StringTable5.strings[881]);
                        }
                        nbt = (NBTTagCompound)parsed;
                        flag = 1;
                    }
                    catch(LoadException e)
                    {
                        throw new MessageArgsException(StringConstants2.constantStrings[75], e.getMessage());
                    }
                }
            }
            // The sixth argument picks a mode. One word destroys the existing block first, and
            // another refuses when the position is not air. Any other word falls through to a
            // plain set.
            if(args.length >= 6)
            {
                if(args[5].equals(ModStrings.entries[211]))
                {
                    world.destroyBlock(x, y, z, true);
                } else
                if(args[5].equals(ModStrings.entries[212]) && !world.isAirAt(x, y, z))
                {
                    throw new MessageArgsException(ModStrings.entries[213]);
                }
            }
            // A failed set throws the same message as the not-air refusal.
            if(!world.setBlockAndMeta(x, y, z, block, meta, 3))
            {
                throw new MessageArgsException(ModStrings.entries[213]);
            }
            WorldTileEntity tile;
            // The tile entity is looked up after placement, so the NBT reaches the new block's
            // tile. Its three position keys are overwritten with the target coordinates, whatever
            // the user supplied.
            if(flag != 0 && (tile = world.getTileEntity(x, y, z)) != null)
            {
                nbt.setInteger(Strings.strings[197], x);
                nbt.setInteger(Strings.strings[198], y);
                nbt.setInteger(Strings.strings[199], z);
                tile.readFromNBT(nbt);
            }
            logCommand(sender, this, ModStrings.entries[214], new Object[0]);
            return;
        } else
        {
            throw new FormattedMessageException3(ModStrings.entries[209]);
        }
    }

    @Override
    public final String getCommandUsage() {
        return ModStrings.entries[209];
    }

    @Override
    public final int getRequiredPermissionLevel() {
        return 2;
    }

    @Override
    public final List tabComplete(String[] args)
    {
        // Any argument count other than 4 or 6 returns null.
        if(args.length == 4)
        {
            return filterIterableByPrefix(args, Block3.blockRegistry.keys());
        }
        if(args.length == 6)
        {
            return filterByPrefix(args, LiteralStrings.strings[541], ModStrings.entries[211], ModStrings.entries[212]);
        } else
        {
            return null;
        }
    }
}
