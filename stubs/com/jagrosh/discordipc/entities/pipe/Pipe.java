// Stand-in for the pipe of the local connection to a desktop chat program.
package com.jagrosh.discordipc.entities.pipe;

public abstract class Pipe {
}
