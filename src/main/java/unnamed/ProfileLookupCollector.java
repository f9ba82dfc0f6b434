/*
 * Lookup callback that records each successful profile lookup in both the server's profile cache
 * and a caller-supplied list; failures are only logged as warnings with the profile name and are
 * not added.
 */
package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.util.ArrayList;

public final class ProfileLookupCollector implements ProfileLookupCallback
{
    private ArrayList profiles;
    private MinecraftServer server;

    @Override
    public final void onProfileLookupSucceeded(final GameProfile profile)
    {
        final ProfileCache profileFactory = server.profileCache;
        profileFactory.addProfile(profile, null);
        profiles.add(profile);
    }

    @Override
    public final void onProfileLookupFailed(final GameProfile profile, final Exception e)
    {
        UuidResolver.getLogger().warn(StringConstants2.constantStrings[611] + profile.getName(), (Throwable)e);
    }

    public ProfileLookupCollector(final MinecraftServer server, final ArrayList profiles) {
        super();
        this.server = server;
        // The list belongs to the caller, so additions are visible to it directly.
        this.profiles = profiles;
    }
}
