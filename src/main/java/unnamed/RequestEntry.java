/*
 * Holds one request entry: a URL, a title and many public display and status fields. Only four of
 * them, the URL, title, local path and mode, are converted to and from an NBTTagCompound or copied
 * by copyFrom. The mode is stored as an optional boolean: FORCED writes true, DISABLED writes
 * false and DEFAULT writes no key.
 */
package unnamed;

public class RequestEntry
{
	public String localPath;
	public String requestUrl;
	public String title;
	public String description;
	public boolean enabled;
	public String tag;
	public long timestamp;
	public String kind;
	public boolean verified;
	public boolean optional;
	public boolean hidden;
	public boolean cached;
	private UuidEntry attachment;
	private Object settings;
	public ProfileMap mode;
	public int priority;
	/**
	 * Starts at 5, so isValid returns false until this field is set to -1332.
	 */
	public int valid = 5;
	public String label;
	public String extra;
	public long pingMillis;
	public String skinLocation;
	public String statusText;
	public String playerListText;
	public String versionName;
	public String detailText;
	
	public RequestEntry(String url, String title)
	{
		// Each constructor ends up here, so mode starts as DEFAULT and the verified, hidden and
		// cached flags start false.
		this.kind = Strings.values[0x3CC];
		this.mode = ProfileMap.DEFAULT;
		this.verified = false;
		this.hidden = false;
		this.cached = false;
		requestUrl = url;
		this.title = title;
	}
	
	public RequestEntry(String url, String description, boolean optional)
	{
		this(url, description);
		this.optional = optional;
	}
	
	public RequestEntry(boolean bool, String url, String title)
	{
		this(url, title);
		verified = bool;
	}

	public final boolean isEnabled()
	{
		return enabled;
	}

	public final boolean isValid()
	{
		return valid == -1332;
	}

	public static RequestEntry fromCompound(NBTTagCompound compound)
	{
		RequestEntry entry = new RequestEntry(compound.getString(Strings.values[0xB8]), compound.getString(Strings.values[0x94]));
		// The local path is read only when the key holds tag type 8, the type read by getString;
		// otherwise it stays null.
		if(compound.hasKeyOfType(StringTable.values[0x1CA], 8))
		{
			entry.localPath = compound.getString(StringTable.values[0x1CA]);
		}
		if(compound.hasKeyOfType(StringTable.values[0x1CB], 1))
		{
			if(compound.getBoolean(StringTable.values[0x1CB]))
			{
				entry.mode = ProfileMap.FORCED;
			}
			else
			{
				entry.mode = ProfileMap.DISABLED;
			}
		}
		else
		{
			// A missing key, or one that is not of type 1, resets the mode to DEFAULT, so a
			// DEFAULT entry comes back as DEFAULT after a round trip.
			entry.mode = ProfileMap.DEFAULT;
		}
		return entry;
	}

	public final NBTTagCompound toCompound()
	{
		NBTTagCompound compound = new NBTTagCompound();
		compound.setString(Strings.values[0xB8], requestUrl);
		compound.setString(Strings.values[0x94], title);
		// A null local path is left out entirely, and fromCompound then keeps it null.
		if(localPath != null)
		{
			compound.setString(StringTable.values[0x1CA], localPath);
		}
		if(mode == ProfileMap.FORCED)
		{
			compound.setBoolean(StringTable.values[0x1CB], true);
		}
		else if(mode == ProfileMap.DISABLED)
		{
			compound.setBoolean(StringTable.values[0x1CB], false);
		}
		return compound;
	}

	public final void copyFrom(RequestEntry entry)
	{
		title = entry.title;
		requestUrl = entry.requestUrl;
		mode = entry.mode;
		localPath = entry.localPath;
	}
}
