/*
 * Holds a list of named points, each with coordinates, colour, icon, group and a set of dimension
 * numbers, loads them from text files and writes them back. open() fills allItems by trying
 * loadWorldFile, then loadFirstExisting, then loadLegacyFile, and collectVisible then lists the
 * points without a height for reset() to fill. refresh(), which addItem, removeItem, clearAll and
 * reset call, rewrites the files through writeFile. setIndex and close maintain a
 * WaypointOverlayEntity built from allItems, and it must exist before addItem, removeItem or
 * clearAll reach it. The lock object guards the replacing and scanning of allItems in open,
 * setIndex and setCurrentWorld.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.io.IOUtils;

public final class WaypointManager implements ItemContainer2
{
	
	private EntityVillager overlayRegistry;
	private BlockStorage settingsHolder;
	private ContainerProvider source;
	/**
	 * Read in the constructor from the provider; clearAll uses its difficulty value to choose
	 * between fading, removing and adding points.
	 */
	private OptionsFile settings = null;
	/**
	 * Points whose height is still unknown (y <= 0), built by collectVisible and drained by reset;
	 * being public, other code may read it directly.
	 */
	public ArrayList<Waypoint2> visibleItems = new ArrayList<Waypoint2>();
	/**
	 * Last file chosen for reading or writing; after refresh it points at the last file written.
	 */
	private File currentFile;
	private String filterWorld;
	/**
	 * Guards allItems in open, setIndex and setCurrentWorld; the other methods touch the list
	 * without it.
	 */
	private Object lock = new Object();
	/**
	 * Points given a ground height during the last reset pass.
	 */
	private ArrayList<Waypoint2> pendingItems;
	/**
	 * Master list that is saved, shown by the overlay and returned by getItems; open replaces it
	 * with a new list each time.
	 */
	private ArrayList<Waypoint2> allItems = new ArrayList<Waypoint2>();
	/**
	 * Null until rebuildOverlay first runs.
	 */
	public WaypointOverlayEntity overlay;
	/**
	 * Group given to the point that clearAll creates.
	 */
	private String groupName = Strings.table[3];
	/**
	 * Returned by getTitle and reapplied to the points at the end of open.
	 */
	private String currentWorld = Strings.table[3];
	
	/**
	 * Marks the old overlay dead before making a new one, so two overlays are not registered
	 * together; the new one gets every point in allItems, hidden or not, with whatever visibility
	 * flags setIndex has already set.
	 */
	private void rebuildOverlay()
	{
		if (this.overlay != null)
		{
			this.overlay.setDead();
		}
		this.overlay = new WaypointOverlayEntity(DisplayWindow.getInstance().resolver);
		for (Waypoint2 w : this.allItems)
		{
			this.overlay.addEntry(w);
		}
		DisplayWindow.getInstance().resolver.addEntity(this.overlay);
	}
	
	/**
	 * Reads a six-field line format in which the last field is a hex colour and offset is the
	 * dimension, so each point gets a set holding only that offset. Lines with another field count
	 * are skipped, and a parse or read error stops the file and only sends a notice, keeping the
	 * points already added.
	 */
	private void loadFile(File file, int offset)
	{
		BufferedReader reader = null;
		try
		{
			if (file.exists())
			{
				TreeSet<Integer> dims = new TreeSet<Integer>();
				dims.add(offset);
				reader = new BufferedReader(new FileReader(file));
				String line;
				String[] tokens;
				while ((line = reader.readLine()) != null)
				{
					tokens = line.split(Strings.table[653]);
					if (tokens.length == 6)
					{
						// Example: FF8000 parses to 16744448, giving r = 255/255 = 1.0, g =
						// 128/255 ≈ 0.502 and b = 0.
						int colorInt = Integer.parseInt(tokens[5], 16);
						float r = ((colorInt >> 16) & 255) / 255.0f;
						float g = ((colorInt >> 8) & 255) / 255.0f;
						float b = (colorInt & 255) / 255.0f;
						int x = Integer.parseInt(tokens[1]);
						int z = Integer.parseInt(tokens[3]);
						// scale the coordinates by 8 for offset -1
						if (offset == -1)
						{
							x <<= 3;
							z <<= 3;
						}
						// The third field is the height and the fourth the z value, matching the
						// x, z, y order that addParsedItem takes.
						this.addParsedItem(tokens[0], x, z, Integer.parseInt(tokens[2]), Boolean.parseBoolean(tokens[4]), r, g, b, Strings.table[3], Strings.table[3], dims);
					}
				}
				reader.close();
			}
		}
		catch (Exception e)
		{
			GeneralUtils.sendNotification(Action2.errorPrefix + StringTable4.constants[391]);
			IOUtils.closeQuietly(reader);
			System.err.println(StringTable4.constants[386] + e.getLocalizedMessage());
		}
	}
	
	@Override
	public final void setIndex(int targetDim)
	{
		// Example: a point with dimensions {-1, 0} is visible for targetDim -1 or 0 but not 1, and
		// a point with an empty set, as loadWorldFile makes for lines without a dimension field,
		// is visible everywhere. The overlay is rebuilt afterwards so it holds the new flags.
		synchronized (this.lock)
		{
			for (Waypoint2 item : this.allItems)
			{
				item.visible = item.dimensions.size() == 0 || item.dimensions.contains(targetDim);
			}
			this.rebuildOverlay();
		}
	}
	
	@Override
	public final void reset()
	{
		// Only acts in dimension 0 and when some items are still waiting for a height.
		if (DisplayWindow.getInstance().context.dimension == 0 && this.visibleItems.size() > 0)
		{
			// A new list each call, so it records only the points resolved in this pass.
			this.pendingItems = new ArrayList<Waypoint2>();
			for (Waypoint2 point : this.visibleItems)
			{
				// Only items within 400 blocks on both axes whose chunk reports isUnloading get
				// their ground height filled in.
				if (Math.abs(point.getX() - Settings2.getTileX()) < 400 && Math.abs(point.getZ() - Settings2.getTileZ()) < 400)
				{
					if (DisplayWindow.getInstance().context.world.getChunkAt(point.getX(), point.getZ()).isUnloading)
					{
						int groundHeight = DisplayWindow.getInstance().context.world.getHeightValue(point.getX(), point.getZ());
						point.y = groundHeight;
						this.pendingItems.add(point);
						// save immediately
						this.refresh();
					}
				}
			}
			// Removal waits until after the loop, since removing from visibleItems while iterating
			// over it would throw ConcurrentModificationException.
			this.visibleItems.removeAll(this.pendingItems);
			System.out.println(StringTable4.constants[392] + this.visibleItems.size());
		}
	}
	
	/**
	 * Applies nine fixed replacements in order so a server label can be part of a file name;
	 * refresh, loadWorldFile and open must all build names through it or saved files will not be
	 * found on the next load.
	 */
	private static String escapeName(String input)
	{
		return input.replace(StringTable3.literals[742], StringTable4.constants[372]).replace(StringTable3.literals[738], StringTable4.constants[373])
			.replace(Strings.table[653], StringTable4.constants[370]).replace(StringTable3.literals[663], StringTable4.constants[374])
			.replace(Strings.table[92], StringTable4.constants[375]).replace(StringTable5.strings[360], StringTable4.constants[376])
			.replace(CrashMessages.table[227], StringTable4.constants[377]).replace(Strings.table[967], StringTable4.constants[378])
			.replace(StringTable3.literals[677], StringTable4.constants[379]);
	}
	
	@Override
	public final void refresh()
	{
		// The label is cut at its last separator only when it ends with constants[351]; open does
		// the same for escaped, so saving and loading reach the same file name.
		String serverName = this.source.getProvider().getLabel();
		if (serverName.endsWith(StringTable4.constants[351]))
		{
			int ix = serverName.lastIndexOf(Strings.table[653]);
			if (ix != -1)
			{
				serverName = serverName.substring(0, ix);
			}
		}
		String escaped = WaypointManager.escapeName(serverName);
		// When the cache root and the game directory are the same folder, a single file named from
		// the label is written; otherwise a world-specific file goes to the cache folder and a
		// second copy below the game directory.
		File cacheRoot = CacheDirectories.getDirectory(StringTable5.strings[981], true).getAbsoluteFile();
		File gameRoot = DisplayWindow.getInstance().gameDir.getAbsoluteFile();
		if (cacheRoot.equals(gameRoot))
		{
			this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[352], true), escaped + StringTable4.constants[353]);
			this.writeFile(this.currentFile);
		}
		else
		{
			String worldName = Strings.table[3];
			// worldName keeps its default unless isFinished is set; then it is the game
			// directory's name, or its parent's name when the directory carries either of the two
			// names checked, prefixed with literals[49]. loadWorldFile builds the same name, so
			// changes must be made in both.
			if (DisplayWindow.getInstance().isFinished)
			{
				worldName = gameRoot.getName();
				if ((worldName.equalsIgnoreCase(StringTable5.strings[981]) || worldName.equalsIgnoreCase(Strings.table[203])) && gameRoot.getParentFile() != null)
				{
					worldName = gameRoot.getParentFile().getName();
				}
				worldName = StringTable3.literals[49] + worldName;
			}
			this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[352], true), escaped + worldName + StringTable4.constants[353]);
			this.writeFile(this.currentFile);
			// also write a copy below the game directory
			File localConfig = new File(DisplayWindow.getInstance().gameDir, StringTable4.constants[354]);
			if (!localConfig.exists())
			{
				localConfig.mkdirs();
			}
			// currentFile is left pointing at this local copy.
			this.currentFile = new File(DisplayWindow.getInstance().gameDir, StringTable4.constants[354] + escaped + StringTable4.constants[353]);
			this.writeFile(this.currentFile);
		}
	}

	@Override
	public final String getTitle()
	{
		return this.currentWorld;
	}
	
	/**
	 * Reads the current key/value format and returns true only when a file was found and read
	 * without error. With separate folders, if only one of the cache file and the local copy
	 * exists it is used; if both exist the cache file wins only when its header timestamp is
	 * strictly newer, so equal or unreadable timestamps (-1 each) choose the local copy.
	 */
	private boolean loadWorldFile(String key)
	{
		File cacheRoot = CacheDirectories.getDirectory(StringTable5.strings[981], false).getAbsoluteFile();
		File gameRoot = DisplayWindow.getInstance().gameDir.getAbsoluteFile();
		if (cacheRoot.equals(gameRoot))
		{
			this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[352], false), key + StringTable4.constants[353]);
		}
		else
		{
			String worldName = Strings.table[3];
			if (DisplayWindow.getInstance().isFinished)
			{
				worldName = gameRoot.getName();
				if ((worldName.equalsIgnoreCase(StringTable5.strings[981]) || worldName.equalsIgnoreCase(Strings.table[203])) && gameRoot.getParentFile() != null)
				{
					worldName = gameRoot.getParentFile().getName();
				}
				worldName = StringTable3.literals[49] + worldName;
			}
			File localSideFile = new File(DisplayWindow.getInstance().gameDir, StringTable4.constants[354] + key + StringTable4.constants[353]);
			long localTime = WaypointManager.readTimestamp(localSideFile);
			File cacheSideFile = new File(CacheDirectories.getDirectory(StringTable4.constants[352], false), key + worldName + StringTable4.constants[353]);
			if (!cacheSideFile.exists() && !localSideFile.exists())
			{
				// fall back to the cache file without the world suffix
				cacheSideFile = new File(CacheDirectories.getDirectory(StringTable4.constants[352], false), key + StringTable4.constants[353]);
			}
			long cacheTime = WaypointManager.readTimestamp(cacheSideFile);
			if (!cacheSideFile.exists() && !localSideFile.exists())
			{
				return false;
			}
			else if (!cacheSideFile.exists())
			{
				this.currentFile = localSideFile;
			}
			else if (!localSideFile.exists())
			{
				this.currentFile = cacheSideFile;
			}
			else
			{
				// which is newer?
				this.currentFile = cacheTime > localTime ? cacheSideFile : localSideFile;
			}
		}
		// In the shared-folder case this check is what yields false for a missing file.
		if (this.currentFile.exists())
		{
			BufferedReader reader = null;
			try
			{
				reader = new BufferedReader(new FileReader(this.currentFile));
				String line;
				String[] tokens;
				while ((line = reader.readLine()) != null)
				{
					// Skips the header line that writeFile puts first.
					if (line.startsWith(StringTable4.constants[382]))
					{
						continue;
					}
					// Each line splits into fields and each field into a key and a value; fields
					// without exactly two parts and unknown keys are ignored, so fields may come
					// in any order.
					tokens = line.split(Strings.table[37]);
					String name = Strings.table[3];
					int x = 0;
					int y = 0;
					// yTop defaults to -1, so a point without that key has no height and
					// collectVisible will list it.
					int yTop = -1;
					boolean hidden = false;
					float r = 0.5f, g = 0.0f, b = 0.0f;
					String icon = Strings.table[3];
					String group = Strings.table[3];
					// Stays empty when the line has no dimension key, which setIndex treats as
					// visible in every dimension.
					TreeSet<Integer> sourceContexts = new TreeSet<Integer>();
					for (int i = 0; i < tokens.length; i++)
					{
						String[] parts = tokens[i].split(Strings.table[653]);
						if (parts.length == 2)
						{
							String identifier = parts[0];
							String fact = parts[1];
							if (identifier.equals(Strings.table[184]))
							{
								name = WaypointManager.unescapeName(fact);
							}
							else if (identifier.equals(Strings.table[197]))
							{
								x = Integer.parseInt(fact);
							}
							else if (identifier.equals(Strings.table[199]))
							{
								y = Integer.parseInt(fact);
							}
							else if (identifier.equals(Strings.table[198]))
							{
								yTop = Integer.parseInt(fact);
							}
							else if (identifier.equals(CrashMessages.table[932]))
							{
								hidden = Boolean.parseBoolean(fact);
							}
							else if (identifier.equals(StringConstants.stringTable[346]))
							{
								r = Float.parseFloat(fact);
							}
							else if (identifier.equals(StringConstants.stringTable[345]))
							{
								g = Float.parseFloat(fact);
							}
							else if (identifier.equals(StringConstants.stringTable[343]))
							{
								b = Float.parseFloat(fact);
							}
							else if (identifier.equals(StringTable4.constants[383]))
							{
								icon = fact;
							}
							else if (identifier.equals(StringConstants2.constantStrings[113]))
							{
								group = WaypointManager.unescapeName(fact);
							}
							else if (identifier.equals(StringTable4.constants[384]))
							{
								String[] items = fact.split(Strings.table[498]);
								for (int pt = 0; pt < items.length; pt++)
								{
									sourceContexts.add(Integer.parseInt(items[pt]));
								}
								// When the dimension value yields no numbers, 0 and -1 are used
								// instead.
								if (sourceContexts.size() == 0)
								{
									sourceContexts.add(0);
									sourceContexts.add(-1);
								}
							}
						}
					}
					// Lines without a name key keep the default name and are skipped. The value
					// read into y fills the z slot of addParsedItem and yTop fills the height
					// slot.
					if (!name.equals(Strings.table[3]))
					{
						this.addParsedItem(name, x, y, yTop, hidden, r, g, b, icon, group, sourceContexts);
					}
				}
				reader.close();
				return true;
			}
			catch (Exception e)
			{
				// A parse error ends the read and returns false, but points added before it stay
				// in allItems and open goes on to the next loader.
				GeneralUtils.sendNotification(Action2.errorPrefix + StringTable4.constants[385]);
				System.err.println(StringTable4.constants[386] + e.getLocalizedMessage());
				IOUtils.closeQuietly(reader);
			}
		}
		return false;
	}
	
	/**
	 * Reverses escapeForFile's two replacements, restoring the separators that lines are split on.
	 */
	private static String unescapeName(String input)
	{
		return input.replace(StringTable4.constants[370], Strings.table[653]).replace(StringTable4.constants[371], Strings.table[37]);
	}
	
	/**
	 * Returns the number after the header key on the first line, or -1 when the file is missing,
	 * its first field is not the header key, or reading fails; an empty file makes readLine return
	 * null, and the resulting exception also gives -1.
	 */
	private static long readTimestamp(File file)
	{
		if (file.exists())
		{
			BufferedReader inside = null;
			try
			{
				inside = new BufferedReader(new FileReader(file));
				String line = inside.readLine();
				String[] tokens = line.split(Strings.table[653]);
				inside.close();
				if (!tokens[0].equals(StringTable4.constants[382]))
				{
					return -1;
				}
				return Long.parseLong(tokens[1]);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				IOUtils.closeQuietly(inside);
			}
		}
		return -1;
	}
	
	/**
	 * Tries one file, first in the cache folder and then below the game directory, and reads it as
	 * dimension 0; only when neither exists does it scan dimension-numbered files. Returns true if
	 * any file existed, even if loadFile hit an error inside it.
	 */
	private boolean loadLegacyFile(String escapedName)
	{
		boolean readAny = false;
		this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[388], false), escapedName + StringTable4.constants[353]);
		if (!this.currentFile.exists())
		{
			this.currentFile = new File(DisplayWindow.getInstance().gameDir, StringTable4.constants[389] + escapedName + StringTable4.constants[353]);
		}
		if (this.currentFile.exists())
		{
			this.loadFile(this.currentFile, 0);
			readAny = true;
		}
		else
		{
			// offset runs from -25 up to 24, so 50 dimension numbers are tried and every existing
			// file is read, each point tagged with its file's number.
			int offset = -33 + 8;
			while (offset < 33 - 8)
			{
				this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[388], false), escapedName + StringTable4.constants[390] + offset + StringTable4.constants[353]);
				if (!this.currentFile.exists())
				{
					this.currentFile = new File(DisplayWindow.getInstance().gameDir, StringTable4.constants[389] + escapedName + StringTable4.constants[390] + offset + StringTable4.constants[353]);
				}
				if (this.currentFile.exists())
				{
					readAny = true;
					this.loadFile(this.currentFile, offset);
				}
				offset += 1;
			}
		}
		return readAny;
	}
	
	/**
	 * Marks a point active when the escaped world name equals its label, or when the name or the
	 * label is the very Strings.table[3] object, compared by reference.
	 */
	private void setCurrentWorld(String w)
	{
		this.currentWorld = w;
		synchronized (this.lock)
		{
			String search = WaypointManager.escapeForFile(w);
			for (Waypoint2 item : this.allItems)
			{
				item.active = search == Strings.table[3] || item.label == Strings.table[3]
					|| search.equals(item.label);
			}
		}
	}
	
	/**
	 * Keeps the provider, whose label later names the files, and takes the settings from its
	 * container.
	 */
	public WaypointManager(ContainerProvider container)
	{
		this.source = container;
		this.settings = container.getContainer();
	}
	
	/**
	 * Items with y <= 0 have no height yet. reset() fills it in and then drops them from this
	 * list.
	 */
	private void collectVisible()
	{
		this.visibleItems = new ArrayList<Waypoint2>();
		for (Waypoint2 waypoint : this.allItems)
		{
			if (waypoint.y <= 0)
			{
				this.visibleItems.add(waypoint);
			}
		}
	}
	
	/**
	 * Uses the first existing file among three names in one cache folder, then the third name in
	 * another folder, and reads an older format told apart by field count. Every point gets
	 * dimensions -1 and 0. Returns false when no candidate exists or on any error, keeping points
	 * parsed before it.
	 */
	private boolean loadFirstExisting(String search1, String search2, String search3)
	{
		BufferedReader reader = null;
		try
		{
			this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[387], false), search1 + StringTable4.constants[353]);
			if (!this.currentFile.exists())
			{
				this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[387], false), search2 + StringTable4.constants[353]);
			}
			if (!this.currentFile.exists())
			{
				this.currentFile = new File(CacheDirectories.getDirectory(StringTable4.constants[387], false), search3 + StringTable4.constants[353]);
			}
			if (!this.currentFile.exists())
			{
				this.currentFile = new File(CacheDirectories.getDirectory(StringTable5.strings[981], false), search3 + StringTable4.constants[353]);
			}
			if (!this.currentFile.exists())
			{
				return false;
			}
			TreeSet<Integer> tempSet = new TreeSet<Integer>();
			tempSet.add(-1);
			tempSet.add(0);
			reader = new BufferedReader(new FileReader(this.currentFile));
			String line;
			// the number of fields tells the line format
			String[] tokens;
			while ((line = reader.readLine()) != null)
			{
				tokens = line.split(Strings.table[653]);
				// Four fields are name, x, z and flag; the colour defaults to green (0, 1, 0) and
				// the height to -1.
				if (tokens.length == 4)
				{
					this.addParsedItem(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]),
                    	-1, Boolean.parseBoolean(tokens[3]), 0.0f, 1.0f, 0.0f, Strings.table[3],
                    	Strings.table[3], tempSet);
				}
				else if (tokens.length == 7)
				{
					// Seven fields add red, green and blue.
					this.addParsedItem(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]), -1,
                        Boolean.parseBoolean(tokens[3]), Float.parseFloat(tokens[4]),
                        Float.parseFloat(tokens[5]), Float.parseFloat(tokens[6]),
                        Strings.table[3], Strings.table[3], tempSet);
				}
				else if (tokens.length == 8)
				{
					// Eight fields are ambiguous: if the fourth field contains either marker
					// string it is read as the flag, otherwise as the height.
					if (tokens[3].contains(ClientStrings.stringTable[355]) || tokens[3].contains(ClientStrings.stringTable[356]))
					{
						// fourth field is the flag, last field the icon
						this.addParsedItem(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]), 
                        	-1, Boolean.parseBoolean(tokens[3]), Float.parseFloat(tokens[4]),
                        	Float.parseFloat(tokens[5]),
                        	Float.parseFloat(tokens[6]), tokens[7], Strings.table[3], tempSet);
					}
					else
					{
						// fourth field is the height
						this.addParsedItem(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]),
                        	Integer.parseInt(tokens[3]), Boolean.parseBoolean(tokens[4]), Float.parseFloat(tokens[5]),
                        	Float.parseFloat(tokens[6]), Float.parseFloat(tokens[7]), Strings.table[3],
                        	Strings.table[3], tempSet);
					}
				}
				else if (tokens.length == 9)
				{
					// Nine fields hold height, flag, colour and icon; any other field count is
					// skipped.
					this.addParsedItem(tokens[0], Integer.parseInt(tokens[1]), Integer.parseInt(tokens[2]), Integer.parseInt(tokens[3]),
                        Boolean.parseBoolean(tokens[4]), Float.parseFloat(tokens[5]),
                        Float.parseFloat(tokens[6]), Float.parseFloat(tokens[7]), tokens[8], Strings.table[3], tempSet);
				}
			}
			reader.close();
			return true;
		}
		catch (Exception e)
		{
			GeneralUtils.sendNotification(Action2.errorPrefix + StringTable4.constants[385]);
			System.err.println(StringTable4.constants[386] + e.getLocalizedMessage());
			IOUtils.closeQuietly(reader);
			return false;
		}
	}
	
	@Override
	public final void clearAll()
	{
		// Works on points named constants[348] or starting with constants[349]: the first kind is
		// renamed into the second, then each such point is faded and renumbered when difficulty is
		// above 1 or removed otherwise, and above 0 a new constants[348] point is made at the
		// current tile.
		TreeSet<Integer> remove = new TreeSet<Integer>();
		for (Waypoint2 waypoint : this.allItems)
		{
			if (waypoint.name.equals(StringTable4.constants[348]))
			{
				waypoint.name = StringTable4.constants[349];
			}
			if (waypoint.name.startsWith(StringTable4.constants[349]))
			{
				if (this.settings.difficulty > 1)
				{
					int older = 0;
					try
					{
						// The number after the first 15 characters is the point's count; shorter
						// names, or a suffix that is not a number, count as 0, so the new name
						// ends in older + 1.
						if (waypoint.name.length() > 15)
						{
							String values = waypoint.name.substring(15);
							older = Integer.parseInt(values);
						}
					}
					catch (Exception oops)
					{
						older = 0;
					}
					// move the three values toward 0.5
					waypoint.red = waypoint.red - (waypoint.red - 0.5f) / 8;
					waypoint.green = waypoint.green - (waypoint.green - 0.5f) / 8;
					waypoint.blue = waypoint.blue - (waypoint.blue - 0.5f) / 8;
					// Each call moves a component one eighth of the way: red 1.0 becomes 1.0 -
					// 0.5/8 = 0.9375, red 0.0 becomes 0.0625, and repeated calls approach 0.5.
					waypoint.name = StringTable4.constants[350] + (older + 1);
				}
				else
				{
					// Indexes are collected instead of removing here, since removing during the
					// loop would break the iteration.
					remove.add(this.allItems.indexOf(waypoint));
				}
			}
		}
		if (this.settings.difficulty < 2 && remove.size() > 0)
		{
			// Removing from the highest index down keeps the lower indexes valid; each removal
			// also rewrites the files and needs the overlay to exist.
			for (int k : remove.descendingSet())
			{
				this.visibleItems.remove(this.allItems.get(k));
				this.overlay.removeEntry(this.allItems.get(k));
				this.allItems.remove(k);
				this.refresh();
			}
		}
		if (this.settings.difficulty > 0)
		{
			// The new point is one below getTileY, flagged true, white, with Strings.table[454] as
			// icon and the current groupName, and visible only in the current dimension.
			MotionEntity state = DisplayWindow.getInstance().context;
			TreeSet<Integer> dimensions = new TreeSet<Integer>();
			dimensions.add(DisplayWindow.getInstance().context.dimension);
			// In dimension -1 the tile coordinates are multiplied by 8 with a shift of 3. The new item
			// goes through addItem, which adds it and writes the files.
			this.addItem(new Waypoint2(StringTable4.constants[348], state.dimension != -1 ? Settings2.getTileX() : Settings2.getTileX() << 3, state.dimension != -1 ? Settings2.getTileZ() : Settings2.getTileZ() << 3,
				Settings2.getTileY() - 1, true, 1.0f, 1.0f, 1.0f, Strings.table[454], this.groupName, dimensions));
		}
	}

	@Override
	public final ArrayList<Waypoint2> getItems()
	{
		// Returns the live list, so a caller's changes act on the saved points directly; open
		// later swaps in a new list.
		return this.allItems;
	}

	@Override
	public final void close()
	{
		// Locks the entity list itself so the move or rebuild cannot interleave with other code
		// that synchronizes on it. Example: with the overlay at index 2 of 5 entries it is swapped
		// with index 4, and the entry from index 4 moves to 2.
		List<Entity> registry = DisplayWindow.getInstance().resolver.blockEventQueue;
		synchronized (registry)
		{
			// keep the overlay at the end of the list
			int search = registry.indexOf(this.overlay);
			if (search == -1)
			{
				List<Entity> wnd = DisplayWindow.getInstance().resolver.blockEventQueue;
				for (int i = 0; i < wnd.size(); i++)
				{
					// If the overlay is missing, every WaypointOverlayEntity is destroyed before a
					// fresh overlay is registered, so no stale copy stays behind.
					if (wnd.get(i) instanceof WaypointOverlayEntity)
					{
						Entity o = wnd.get(i);
						o.setDead();
					}
				}
				this.rebuildOverlay();
			}
			else if (search != registry.size() - 1)
			{
				Collections.swap(registry, search, registry.size() - 1);
			}
		}
	}

	@Override
	public final void open()
	{
		// The whole load runs under lock so setIndex and setCurrentWorld do not scan allItems
		// while it is being refilled.
		synchronized (this.lock)
		{
			this.allItems = new ArrayList<Waypoint2>();
			String serverName = this.source.getProvider().getLabel();
			if (serverName.endsWith(StringTable4.constants[351]))
			{
				int ix = serverName.lastIndexOf(Strings.table[653]);
				if (ix != -1)
				{
					serverName = serverName.substring(0, ix);
				}
			}
			String escaped = WaypointManager.escapeName(serverName);
			// Candidate names for the older format: source1 is the full escaped label, source2 the
			// label cut at its last separator whatever its ending, and source3 is source2 with
			// constants[380] appended, escaped again.
			String source1 = WaypointManager.escapeName(this.source.getProvider().getLabel());
			serverName = this.source.getProvider().getLabel();
			int ix2 = serverName.lastIndexOf(Strings.table[653]);
			if (ix2 != -1)
			{
				serverName = serverName.substring(0, ix2);
			}
			String source2 = WaypointManager.escapeName(serverName);
			String source3 = WaypointManager.escapeName(source2 + StringTable4.constants[380]);
			
			// Loaders run newest format first; each only appends, so a partial read by an earlier
			// loader is kept.
			boolean loaded = this.loadWorldFile(escaped);
			if (!loaded)
			{
				loaded = this.loadFirstExisting(source2, source3, source1);
			}
			if (!loaded)
			{
				loaded = this.loadLegacyFile(source2);
			}
			if (!loaded)
			{
				GeneralUtils.sendNotification(StringTable4.constants[381]);
			}
			else
			{
				this.collectVisible();
			}
		}
		// Runs after the lock is released; it takes the lock again itself and applies the current
		// world to the newly loaded points.
		this.setCurrentWorld(this.currentWorld);
	}
	
	@Override
	public final void addItem(Waypoint2 item)
	{
		// Adds the item to allItems and the overlay, then writes the files.
		this.allItems.add(item);
		// overlay must already exist, so setIndex or close has to have run first.
		this.overlay.addEntry(item);
		this.refresh();
	}

	/**
	 * Replaces the two separators that lines are split on, so names and labels survive a round
	 * trip through unescapeName.
	 */
	private static String escapeForFile(String input)
	{
		return input.replace(Strings.table[653], StringTable4.constants[370]).replace(Strings.table[37], StringTable4.constants[371]);
	}
	
	/**
	 * Overwrites outputFile with a header line holding the formatted date, then one key/value line
	 * per point; hidden points and names starting with CrashMessages.table[224] are not written,
	 * so they are gone after the next load.
	 */
	private void writeFile(File outputFile)
	{
		PrintWriter writer = null;
		try
		{
			writer = new PrintWriter(new FileWriter(outputFile));
			Date date = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat(StringTable4.constants[355]);
			String strDate = formatter.format(date);
			// readTimestamp later parses the second field of this first line as a long to pick the
			// newer copy, so this header must keep that shape.
			writer.println(StringTable4.constants[356] + strDate);
			for (Waypoint2 waypoint : this.allItems)
			{
				if (waypoint.hidden || waypoint.name.startsWith(CrashMessages.table[224]))
				{
					continue;
				}
				String h = Strings.table[3];
				// Each dimension number is followed by the list separator; points with no
				// dimensions get constants[357] instead.
				for (Integer entry : waypoint.dimensions)
				{
					h += Strings.table[3] + entry + Strings.table[498];
				}
				if (h.equals(Strings.table[3]))
				{
					h = StringTable4.constants[357];
				}
				// The keys written here must match those loadWorldFile recognises, or a value is
				// dropped on reading.
				writer.println(StringTable4.constants[358] + WaypointManager.escapeForFile(waypoint.name) + StringTable4.constants[359] + waypoint.x + StringTable4.constants[360] + waypoint.z + StringTable4.constants[361] + waypoint.y + StringTable4.constants[362] + waypoint.enabled + StringTable4.constants[363] + waypoint.red + StringTable4.constants[364] + waypoint.green + StringTable4.constants[365] + waypoint.blue + StringTable4.constants[366] + waypoint.icon + StringTable4.constants[367] + WaypointManager.escapeForFile(waypoint.label) + StringTable4.constants[368] + h);
			}
			writer.close();
		}
		catch (Exception e)
		{
			GeneralUtils.sendNotification(Action2.errorPrefix + StringTable4.constants[369]);
			IOUtils.closeQuietly(writer);
		}
	}

	@Override
	public final void removeItem(Waypoint2 item)
	{
		// Removes the item from all three collections, then writes the
		// files.
		this.visibleItems.remove(item);
		// overlay must already exist here too.
		this.overlay.removeEntry(item);
		this.allItems.remove(item);
		this.refresh();
	}
	
	/**
	 * Appends without checking for duplicates, so reading the same file twice lists every point
	 * twice; it neither touches the overlay nor writes files.
	 */
	private void addParsedItem(String name, int x, int z, int y, boolean hidden, float r, float g, float b, String image, String groupName, TreeSet<Integer> dimensions)
	{
		Waypoint2 outbound = new Waypoint2(name, x, z, y, hidden, r, g, b, image, groupName, dimensions);
		this.allItems.add(outbound);
	}
}
