// Stand-in for the status shown in a desktop chat program, with its builder.
package com.jagrosh.discordipc.entities;

public class RichPresence {
    public static class Builder {
    }
}
