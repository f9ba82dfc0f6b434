package unnamed;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

/**
 * Puts the profile a lookup finds into the first slot of the given array, so the caller can read
 * it once the lookup returns. A failed lookup leaves the slot as it was.
 */
public final class ProfileLookupSlot implements ProfileLookupCallback
{
    private GameProfile[] result;

    public ProfileLookupSlot(final GameProfile[] result) {
        super();
        this.result = result;
    }

    @Override
    public final void onProfileLookupSucceeded(final GameProfile profile)
    {
        this.result[0] = profile;
    }

    @Override
    public final void onProfileLookupFailed(final GameProfile profile, final Exception e)
    {
        this.result[0] = null;
    }
}
