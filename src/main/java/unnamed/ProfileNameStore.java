/*
 * JSON-backed store of game profiles.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

public final class ProfileNameStore extends JsonListStorage
{
    private ValueHolder4 profilesByName;
    private BlockCactus profilesById;
    private ScaledRenderer profileList;
    private Object lookupCache;
    private TextureCache dirtyFlag;
    private RenderCacheHolder cache;
    private CachedDateFormat dateFormat;
    private VectorListModel entries;

    @Override
    public final String[] getKeys()
    {
        // Sized to the map so every entry gets exactly one slot.
        String[] names = new String[this.entryMap.size()];

        int index = 0;
        // The loop's update clause reads each entry's profile name into the next slot, leaving the
        // body empty.
        for (Iterator iterator = this.entryMap.values().iterator(); iterator.hasNext(); names[index++] = ((GameProfile)((SerializableProfile)iterator.next()).value).getName())
        {
            ;
        }

        return names;
    }

    @Override
    public final String getKeyFor(Object profile)
    {
        // Entries are keyed by the profile's UUID string, while getKeys reports player names, so
        // the two sets differ.
        return ((GameProfile)profile).getId().toString();
    }

    @Override
    public final DataEntry createEntry(JsonObject object)
    {
        // Each JSON object is turned into a SerializableProfile.
        return new SerializableProfile(object);
    }

    public ProfileNameStore(File file)
    {
        super(file);
    }
}
