// Stand-in for the sound library's Ogg Vorbis decoder: registered by extension, it is never asked to decode, as nothing is played.
package paulscode.sound.codecs;

public class CodecJOrbis {
}
