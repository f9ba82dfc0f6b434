/*
 * Turns a player name into a UUID string for the running server. lookupUuid tries the server's
 * profile cache first. It then makes a lookup through the server's profile repository when the
 * server is not offline-only and runs in online mode. Otherwise it derives a UUID offline from the
 * name alone. Names that are empty or longer than sixteen characters are returned unchanged
 * instead, so the result is not always a UUID.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class UuidResolver
{
    /** Instance of Logger. */
    private static Logger logger = LogManager.getLogger();
    private static File userCacheFile;
    private static File onlineCacheFile;
    private static File whitelistFile;
    private static File opsFile;
    private NameCallable profileRepository;
    private ModeOrdinalMap profileSearcher;
    private ChatVisibility lookupCache;
    private ErrorCodeException3 lookupCallbackFactory;
    private StringifyTask userLookupService;
    static
    {
        new File(StringTable.strings[81]);
        new File(StringTable.strings[82]);
        new File(StringTable.strings[83]);
        new File(StringTable.strings[84]);
    }

    public static Logger getLogger()
    {
        return logger;
    }

    public static String lookupUuid(String name)
    {
        // A 17-character name comes back as-is, with no cache or repository access.
        if (TextUtil.isEmpty(name) || name.length() > 16)
        {
            return name;
        }
        else
        {
            MinecraftServer context = MinecraftServer.getServer();
            GameProfile profile;

            // A cached profile is used only if it carries an id; a cached entry with a null id
            // falls through to the lookups below.
            if ((profile = context.profileCache.findProfileByName(name)) != null && profile.getId() != null)
            {
                return profile.getId().toString();
            }
            else if (!context.isOfflineOnly() && context.isOnlineMode())
            {
                // The list is handed to the callback and read back once the lookup returns.
                final ArrayList profiles = Lists.newArrayList();
                ProfileLookupCallback callback = new ProfileLookupCollector(context, profiles);
                Object names = Lists.newArrayList(new String[] {name});
                // The single name is run through NegatedStringPredicate, so filteredNames may end
                // up with zero or one entry.
                String[] filteredNames = (String[])Iterators.toArray(Iterators.filter(((Collection)names).iterator(), new NegatedStringPredicate()), String.class);

                // The else path builds an offline UUID for each remaining name and reports it to
                // the same callback as a successful lookup.
                if (context.isOnlineMode())
                {
                    context.repository.findProfilesByNames(filteredNames, Agent.MINECRAFT, callback);
                }
                else
                {
                    String[] nameArray = filteredNames;
                    int count = filteredNames.length;

                    for (int index = 0; index < count; ++index)
                    {
                        String entry = nameArray[index];
                        UUID uuid = AbstractCombatEntity.offlineUuid(new GameProfile((UUID)null, entry));
                        GameProfile offlineProfile = new GameProfile(uuid, entry);
                        callback.onProfileLookupSucceeded(offlineProfile);
                    }
                }

                // Only the first collected profile is used, and only if it has an id; an empty
                // result or a null id yields a fixed string from StringTable2.
                if (profiles.size() > 0 && ((GameProfile)profiles.get(0)).getId() != null)
                {
                    return ((GameProfile)profiles.get(0)).getId().toString();
                }
                else
                {
                    return StringTable2.strings[3];
                }
            }
            else
            {
                // Offline-only or non-online servers skip the repository entirely and derive the
                // UUID from the name.
                return AbstractCombatEntity.offlineUuid(new GameProfile((UUID)null, name)).toString();
            }
        }
    }
}
