// Stand-in for the sign-in service's entry point, with no network: it hands out the offline session, sign-in and look-up stand-ins.
package com.mojang.authlib.yggdrasil;

import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;

import java.net.Proxy;

public class YggdrasilAuthenticationService {
    private final Proxy proxy;
    private final String clientToken;

    public YggdrasilAuthenticationService(Proxy proxy, String clientToken) {
        this.proxy = proxy;
        this.clientToken = clientToken;
    }

    public MinecraftSessionService createMinecraftSessionService() {
        return new MinecraftSessionService();
    }

    public YggdrasilUserAuthentication createUserAuthentication(Agent agent) {
        return new YggdrasilUserAuthentication(agent);
    }

    public GameProfileRepository createProfileRepository() {
        return new GameProfileRepository();
    }
}
