package unnamed;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Iterator;

/**
 * The whitelist: one JsonGameProfile entry per allowed player, keyed by the profile's id.
 */
public final class ProfileNameCache extends JsonListStorage
{
    public ProfileNameCache(File file)
    {
        super(file);
    }

    @Override
    public final DataEntry createEntry(JsonObject object)
    {
        return new JsonGameProfile(object);
    }

    @Override
    public final String[] getKeys()
    {
        String[] names = new String[this.entryMap.size()];
        int index = 0;
        Iterator iterator = this.entryMap.values().iterator();

        while (iterator.hasNext())
        {
            names[index++] = ((GameProfile)((JsonGameProfile)iterator.next()).value).getName();
        }

        return names;
    }

    @Override
    public final String getKeyFor(Object profile)
    {
        return ((GameProfile)profile).getId().toString();
    }
}
