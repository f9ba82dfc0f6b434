// Stand-in for the pipe to a desktop chat program on Unix systems.
package com.jagrosh.discordipc.entities.pipe;

public class UnixPipe extends Pipe {
}
