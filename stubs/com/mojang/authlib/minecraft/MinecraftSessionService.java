// Stand-in for the sign-in service's session service, with no network: joins are refused as by an unreachable service, and no textures are found.
package com.mojang.authlib.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.util.HashMap;
import java.util.Map;

public class MinecraftSessionService {
    public void joinServer(GameProfile profile, String accessToken, String serverId) throws AuthenticationException {
        throw new AuthenticationUnavailableException("The sign-in service cannot be reached");
    }

    public GameProfile hasJoinedServer(GameProfile profile, String serverId) throws AuthenticationUnavailableException {
        throw new AuthenticationUnavailableException("The sign-in service cannot be reached");
    }

    public Map<MinecraftProfileTexture.Type, MinecraftProfileTexture> getTextures(GameProfile profile, boolean requireSecure) {
        return new HashMap<MinecraftProfileTexture.Type, MinecraftProfileTexture>();
    }

    /** Nothing can be fetched, so the profile stays as its caller gave it. */
    public GameProfile fillProfileProperties(GameProfile profile, boolean requireSecure) {
        return profile;
    }
}
