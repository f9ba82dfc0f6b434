// Stand-in for the build kind of a desktop chat program.
package com.jagrosh.discordipc.entities;

public enum DiscordBuild {
}
