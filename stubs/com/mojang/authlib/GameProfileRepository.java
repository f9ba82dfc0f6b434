// Stand-in for the sign-in service's name look-up; with no service to reach, every name fails.
package com.mojang.authlib;

import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

public class GameProfileRepository {
    public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
        for (String name : names) {
            callback.onProfileLookupFailed(new GameProfile(null, name),
                    new AuthenticationUnavailableException("The sign-in service cannot be reached"));
        }
    }
}
