// Stand-in for the pipe to a desktop chat program on Windows.
package com.jagrosh.discordipc.entities.pipe;

public class WindowsPipe extends Pipe {
}
