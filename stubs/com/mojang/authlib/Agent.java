// Stand-in for the sign-in service's agent: names which game a sign-in or name look-up is for.
package com.mojang.authlib;

public final class Agent {
    public static final Agent MINECRAFT = new Agent();

    private Agent() {
    }
}
