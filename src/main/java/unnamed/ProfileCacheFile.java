/*
 * A file-backed JSON list of GameProfile entries. Each JSON record becomes an OpListEntry, entries
 * are keyed by profile UUID, and getKeys reports the player names.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public final class ProfileCacheFile extends JsonListStorage
{
    private Object context;
    private ProfileCacheFile view;
    private Object source;

    public ProfileCacheFile(File file)
    {
        super(file);
    }

    @Override
    public final DataEntry createEntry(JsonObject jsonobject)
    {
        return new OpListEntry(jsonobject);
    }

    @Override
    public final String[] getKeys()
    {
    	// The array is sized from entryMap before it is filled, so it has one slot per stored
    	// entry.
    	String names[] = new String[entryMap.size()];
        int i = 0;
        Iterator iterator = entryMap.values().iterator();

        while (iterator.hasNext())
        {
            OpListEntry entry = (OpListEntry)iterator.next();
            names[i++] = ((GameProfile)entry.value).getName();
        }

        return names;
    }

    @Override
    public final String getKeyFor(Object obj)
    {
        // Keys are the UUID in its standard string form, not the player name that getKeys returns.
        return ((GameProfile)obj).getId().toString();
    }
}
