// Stand-in for the sound library's source: it keeps what is set on it and plays a silent clip of no length.
package paulscode.sound;

import java.net.URL;

public class Source {
    public boolean preLoad;
    final boolean streaming;
    final boolean priority;
    final URL url;
    final String identifier;
    final boolean toLoop;
    final int attModel;
    final float distOrRoll;
    float x;
    float y;
    float z;
    float volume = 1.0F;
    float pitch = 1.0F;
    private boolean playing;
    private boolean paused;

    Source(boolean streaming, boolean priority, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        this.streaming = streaming;
        this.priority = priority;
        this.url = url;
        this.identifier = identifier;
        this.toLoop = toLoop;
        this.x = x;
        this.y = y;
        this.z = z;
        this.attModel = attModel;
        this.distOrRoll = distOrRoll;
    }

    public boolean playing() {
        return playing;
    }

    public boolean paused() {
        return paused;
    }

    /** A looping source plays until stopped or paused; any other ends as soon as it starts. */
    void play() {
        playing = toLoop;
        paused = false;
    }

    void pause() {
        if (playing) {
            playing = false;
            paused = true;
        }
    }

    void stop() {
        playing = false;
        paused = false;
    }
}
