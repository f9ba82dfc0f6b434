// Stand-in for a message on the local connection to a desktop chat program, with its operation codes.
package com.jagrosh.discordipc.entities;

public class Packet {
    public enum OpCode {
    }
}
