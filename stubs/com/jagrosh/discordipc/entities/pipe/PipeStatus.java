// Stand-in for the state of the pipe to a desktop chat program.
package com.jagrosh.discordipc.entities.pipe;

public enum PipeStatus {
}
