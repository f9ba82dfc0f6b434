/*
 * Adds a check for whether a named sound source is still active.
 */
package unnamed;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;
import paulscode.sound.Source;

public final class SoundSystemExt extends SoundSystem
{
    public final boolean playing(String sourceName)
    {
        // The check holds THREAD_SYNC. A missing library or unknown name gives false.
        synchronized (SoundSystemConfig.THREAD_SYNC)
        {
            if (soundLibrary == null)
                return false;

            final Source source = (Source)soundLibrary.getSources().get(sourceName);
            // Paused and preloading sources count as playing.
            if (source != null && (source.playing() || source.paused() || source.preLoad))
                return true;
        }

        return false;
    }

    public SoundSystemExt(SoundManager manager) {}

    public SoundSystemExt(SoundManager manager, Object marker)
    {
        this(manager);
    }
}
