// Stand-in for the sign-in service's description of a player texture: where it is and its hash.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    private final String url;
    private final String hash;

    public MinecraftProfileTexture(String url, String hash) {
        this.url = url;
        this.hash = hash;
    }

    public String getUrl() {
        return url;
    }

    public String getHash() {
        return hash;
    }

    public enum Type {
        SKIN,
        CAPE
    }
}
