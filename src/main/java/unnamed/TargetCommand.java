/*
 * Grants a stat entry, or the whole list at once, to a player. execute needs at least two
 * arguments and a first argument equal to the single subcommand literal; any other input ends in
 * the usage exception. tabComplete suggests by argument position: the subcommand, then registry
 * entry names, then online player names.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TargetCommand extends AbstractArgumentParser {

	private ParticleRenderer nameHelper;
	private Object usageHelper;
	private DisplayListCache tabHelper;

	@Override
	public final boolean isPlayerNameArg(String[] args, int index)
	{
		// Index 2 is the third argument, the optional target player.
		return index == 2;
	}

	@Override
	public final List tabComplete(String[] args)
	{
		if (args.length == 1)
		{
			return filterByPrefix(args, new String[] {StringTable5.strings[878]});
		}
		else if (args.length != 2)
		{
			if (args.length == 3)
			{
				MinecraftServer server = MinecraftServer.getServer();
				return filterByPrefix(args, server.anchor.getOnlinePlayerNames());
			}
			else
			{
				// Four or more arguments give no suggestions.
				return null;
			}
		}
		else
		{
			ArrayList keys = Lists.newArrayList();
			Iterator iterator = ResourceRegistry.allEntries.iterator();

			while (iterator.hasNext())
			{
				CacheEntry material = (CacheEntry)iterator.next();
				keys.add(material.name);
			}

			return filterIterableByPrefix(args, keys);
		}
	}

	@Override
	public final String getCommandName()
	{
		return StringTable.strings[567];
	}

	@Override
	public final int getRequiredPermissionLevel()
	{
		return 2;
	}

	@Override
	public final String getCommandUsage()
	{
		return StringTable.strings[1009];
	}

	@Override
	public final void execute(ICommandSender sender, String[] args)
	{
		if (args.length >= 2)
		{
			CacheEntry material;
			// An unknown name is rejected unless it equals the special literal, which leaves
			// material null and selects the grant-all branch.
			if ((material = ResourceRegistry.getEntry(args[1])) == null && !args[1].equals(StringTable3.literals[677]))
			{
				throw new MessageArgsException(StringTable.strings[1010], args[1]);
			}

			// Without a third argument the sender is used as the player.
			ServerPlayer player = args.length >= 3 ? parsePlayer(sender, args[2]) : asPlayer(sender);
			if (args[0].equalsIgnoreCase(StringTable5.strings[878]))
			{
				Iterator iterator;
				AtlasSprite sprite;
				if (material == null)
				{
					// A null material grants every entry in ItemRegistry.seedHint.
					iterator = ((List)ItemRegistry.seedHint).iterator();

					while (iterator.hasNext())
					{
						sprite = (AtlasSprite)iterator.next();
						player.addStat(sprite, 1);
					}

					logCommand(sender, this, StringTable.strings[1011], new Object[] {player.getDisplayName()});
				}
				else
				{
					if (material instanceof AtlasSprite)
					{
						// collect the parents not yet done, then grant them from the root down
						List parents = Lists.newArrayList();
						// Walks up parents until it reaches the root or one the player already
						// holds; for C with parent B and grandparent A, neither held, parents
						// becomes [B, A], which is granted as A, then B, and finally C below.
						for (sprite = (AtlasSprite)material; sprite.parentSprite != null && !player.advancements.hasDepth(sprite.parentSprite); sprite = sprite.parentSprite)
						{
							parents.add(sprite.parentSprite);
						}

						iterator = Lists.reverse(parents).iterator();

						while (iterator.hasNext())
						{
							AtlasSprite parent = (AtlasSprite)iterator.next();
							player.addStat(parent, 1);
						}
					}

					player.addStat(material, 1);
					logCommand(sender, this, StringTable.strings[1012], new Object[] {player.getDisplayName(), material.buildPath()});
				}

				// Only a successful grant returns here; every other path reaches the usage
				// exception.
				return;
			}
		}

		throw new FormattedMessageException3(StringTable.strings[1009]);
	}
}
