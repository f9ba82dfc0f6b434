// Stand-in for the sound library's output device: it holds the sources by name and plays nothing.
package paulscode.sound;

import java.util.HashMap;

public class Library {
    private final HashMap<String, Source> sources = new HashMap<String, Source>();

    public HashMap<String, Source> getSources() {
        return sources;
    }
}
