/*
 * Server command that runs the profiler over a timed window and writes its section tree to a
 * report file. The first subcommand sets the server's profilingEnabled flag and stores the start
 * time and tick counter in this instance. The second reads those fields back, so both must run on
 * the same command object, and it refuses unless profiler.enabled is set. The report holds elapsed
 * milliseconds, tick count, ticks per second and the recursive listing built by appendTree.
 * Profiling is then switched off and the totals are logged to the sender.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class ProfileCommand extends AbstractArgumentParser
{
	private static Logger logger = LogManager.getLogger();
	
	/**
	 * Start time and tick counter captured by the first subcommand; the second subtracts them from
	 * the current values.
	 */
	private long startTime;
	private FontRenderer fontRenderer;
	private TreeGenerator3 treeGenerator;
	private int startChunkCount;
	
	
	@Override
	public final int getRequiredPermissionLevel()
	{
		// Permission level 3 is needed to run this command.
		return 3;
	}

	@Override
	public final String getCommandUsage()
	{
		return StringTable3.literals[528];
	}



	// Picks one of the entries based on the current nano time
	private static String pickRandomString()
	{
		String[] choices = new String[] {
			StringTable3.literals[557],
			StringTable3.literals[558],
			StringTable3.literals[559],
			StringTable3.literals[560],
			StringTable3.literals[561],
			StringTable3.literals[562],
			StringTable3.literals[563],
			StringTable3.literals[564],
			StringTable3.literals[565],
			StringTable3.literals[566],
			StringTable3.literals[567],
			StringTable3.literals[568],
			StringTable3.literals[569],
			StringTable3.literals[570]
		};
		try
		{
			// System.nanoTime may be negative, giving a negative remainder; the array access then
			// throws and the fallback entry is returned.
			return choices[(int)(System.nanoTime() % 14L)];
		}
		catch (Throwable e)
		{
			return StringTable3.literals[571];
		}
	}

	private void appendTree(int depth, String path, StringBuilder builder)
	{
		List list;
		PositionedName entry;
		int index;
		
		list = MinecraftServer.getServer().profiler.getSectionStats(path);
		
		// Only sections with at least three entries are expanded, and entry 0 is skipped.
		if (list != null && list.size() >= 3)
		{
			for (index = 1; index < list.size(); ++index)
			{
				entry = (PositionedName)list.get(index);
				
				// Each line starts with the depth, then one indent string per level, the name, and
				// the entry's x and y values.
				builder.append(String.format(StringTable3.literals[551], 
						new Object[] { Integer.valueOf(depth) }));
				
				for (int count = 0; count < depth; ++count)
				{
					builder.append(StringTable2.literals[113]);
				}
				
				builder.append(entry.name);
				builder.append(ClientStrings.stringTable[306]);
				builder.append(String.format(StringTable3.literals[545], 
						new Object[] { Double.valueOf(entry.x)}));
				builder.append(StringTable3.literals[552]);
				builder.append(String.format(StringTable3.literals[545], 
						new Object[] { Double.valueOf(entry.y)}));
				builder.append(StringTable3.literals[553]);
				
				// Recurses into each child except one whose name matches the excluded literal,
				// joining the path with a separator. A failure there is written into the report
				// instead of ending the walk.
				if (!entry.name.equals(StringTable3.literals[554]))
				{
					try
					{
						appendTree(depth + 1, path + StringTable2.literals[203] + entry.name, builder);
					} catch (Exception e)
					{
						builder.append(StringTable3.literals[555] + e + StringTable3.literals[556]);
					}
				}
			}
		}
	}




	
	@Override
	public final void execute(ICommandSender sender, String[] arguments)
	{
		// Exactly one argument is accepted; anything else falls through to the usage error.
		if (arguments.length == 1)
		{
			if (arguments[0].equals(StringTable3.literals[529]))
			{
				logCommand(sender, this, StringTable3.literals[530], new Object[0]);
				MinecraftServer.getServer().profilingEnabled = true;
				startTime = MinecraftServer.getCurrentTimeMillis();
				startChunkCount = MinecraftServer.getServer().tickCounter;
				return;
			} else if (arguments[0].equals(StringTable3.literals[531]))
			{
				if (!MinecraftServer.getServer().profiler.enabled)
				{
					throw new MessageArgsException(StringTable3.literals[532]);
				}
				
				final long end = MinecraftServer.getCurrentTimeMillis();
				final int endChunkCount = MinecraftServer.getServer().tickCounter;
				// Elapsed milliseconds and ticks since the start subcommand. If no start ran on
				// this instance, the fields keep their default 0 and the deltas count from zero.
				final long timeDelta = end - startTime;
				final int chunkDelta = endChunkCount - startChunkCount;
				final int chunkDeltaCopy = chunkDelta;
				final long timeDeltaCopy = timeDelta;

				String stamp;
				try
				{
					stamp = new SimpleDateFormat(StringTable2.literals[1017]).format(new Date());
				} catch (IllegalArgumentException e)
				{
					// The pattern stands in a table that did not come with the code; the file is
					// then named by the stop time in milliseconds.
					stamp = String.valueOf(end);
				}
				final File file = new File(MinecraftServer.getServer().getFile(StringTable3.literals[527]), 
						StringTable3.literals[534] + stamp + StringTable3.literals[535]);
				// Creates the report directory before the writer opens the file.
				file.getParentFile().mkdirs();
				
				try 
				{
					final FileWriter writer = new FileWriter(file);
					try
					{
					final long timeDeltaCopy2 = timeDeltaCopy;
					final int chunkDeltaCopy2 = chunkDeltaCopy;
					
					StringBuilder builder;
					
					builder = new StringBuilder();
					
					builder.append(StringTable3.literals[537]);
					builder.append(StringTable3.literals[538]);
					builder.append(pickRandomString());
					builder.append(StringTable3.literals[539]);
					
					builder.append(StringTable3.literals[540]).append(timeDeltaCopy2).append(StringTable3.literals[541]);
					builder.append(StringTable3.literals[542]).append(chunkDeltaCopy2).append(StringTable3.literals[543]);
					builder.append(StringTable3.literals[544]);
					// Ticks per second by float division: 2000 ticks over 100000 ms gives 20.0. A
					// zero elapsed time yields infinity or NaN rather than an exception.
					builder.append(String.format(StringTable3.literals[545], 
							new Object[] { Float.valueOf(((float)chunkDeltaCopy2 / ((float)timeDeltaCopy2 / 1000.0f))) }));
					builder.append(StringTable3.literals[546]);
					builder.append(20).append(StringTable3.literals[547]);
					builder.append(StringTable3.literals[548]);
					
					appendTree(0, StringTable3.literals[549], builder);
					builder.append(StringTable3.literals[550]);
					
					writer.write(builder.toString());
					}
					finally
					{
						// The writer is closed even when building or writing the report fails.
						writer.close();
					}
				}
				catch (Throwable e)
				{
					// Any failure while writing is logged with the file path, and the command
					// still goes on to stop profiling.
					logger.error(StringTable3.literals[536] + file, e);
				}

				// Profiling is switched off whether or not the report was written.
				MinecraftServer.getServer().profiler.enabled = false;
				
				// Reports elapsed seconds (100000 ms becomes 100.0) and the tick count.
				logCommand(sender, this, StringTable3.literals[533], new Object[] { 
					Float.valueOf((float)timeDelta / 1000.0f), 
					Integer.valueOf(chunkDelta) });
				return;
			}
		}
		
		throw new FormattedMessageException3(StringTable3.literals[528]);
	}



	@Override
	public final String getCommandName()
	{
		return StringTable3.literals[527];
	}

	@Override
	public final List tabComplete(String[] arguments)
	{
		if (arguments.length == 1)
		{
			// Offers the two subcommand names for the first argument only and returns null
			// otherwise.
			return filterByPrefix(arguments, StringTable3.literals[529], StringTable3.literals[531]);
		}
		else
		{
			return null;
		}
	}

}
