// Stand-in for the failure to connect when no desktop chat program runs.
package com.jagrosh.discordipc.exceptions;

public class NoDiscordClientException extends Exception {
}
