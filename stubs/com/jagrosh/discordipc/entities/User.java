// Stand-in for a user of a desktop chat program, with its default avatars.
package com.jagrosh.discordipc.entities;

public class User {
    public enum DefaultAvatar {
    }
}
