// Stand-in for the sign-in service's user sign-in, with no network: a sign-in is refused as by an unreachable service.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.exceptions.AuthenticationException;
import com.mojang.authlib.exceptions.AuthenticationUnavailableException;

import java.util.HashMap;
import java.util.Map;

public class YggdrasilUserAuthentication {
    private final Agent agent;
    private final Map<String, Object> storage = new HashMap<String, Object>();
    private GameProfile selectedProfile;
    private String authenticatedToken;

    public YggdrasilUserAuthentication(Agent agent) {
        this.agent = agent;
    }

    public void loadFromStorage(Map<String, Object> credentials) {
        storage.clear();
        storage.putAll(credentials);
    }

    public void logIn() throws AuthenticationException {
        throw new AuthenticationUnavailableException("The sign-in service cannot be reached");
    }

    /** Null until a sign-in succeeds. */
    public GameProfile getSelectedProfile() {
        return selectedProfile;
    }

    /** Null until a sign-in succeeds. */
    public String getAuthenticatedToken() {
        return authenticatedToken;
    }
}
