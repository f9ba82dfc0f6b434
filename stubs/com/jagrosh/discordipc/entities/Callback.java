// Stand-in for a reply handler of the local connection to a desktop chat program.
package com.jagrosh.discordipc.entities;

public class Callback {
}
