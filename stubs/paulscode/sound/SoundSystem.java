// Stand-in for the sound library's front end: it keeps the sources, listener and volumes its callers set, and plays nothing.
package paulscode.sound;

import java.net.URL;

public class SoundSystem {
    protected Library soundLibrary;
    private float masterVolume = 1.0F;
    private final float[] listenerPosition = new float[3];
    private final float[] listenerOrientation = {0.0F, 0.0F, -1.0F, 0.0F, 1.0F, 0.0F};

    /** Uses the first library that was added to SoundSystemConfig and can be made, else a plain one. */
    public SoundSystem() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            for (Class<?> libraryClass : SoundSystemConfig.libraries) {
                try {
                    soundLibrary = (Library) libraryClass.getDeclaredConstructor().newInstance();
                    break;
                } catch (ReflectiveOperationException | ClassCastException e) {
                    // try the next one
                }
            }
            if (soundLibrary == null) {
                soundLibrary = new Library();
            }
        }
    }

    private Source source(String sourceName) {
        return soundLibrary == null ? null : soundLibrary.getSources().get(sourceName);
    }

    private void addSource(String sourceName, Source source) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary != null) {
                soundLibrary.getSources().put(sourceName, source);
            }
        }
    }

    public void newSource(boolean priority, String sourceName, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        addSource(sourceName, new Source(false, priority, url, identifier, toLoop, x, y, z, attModel, distOrRoll));
    }

    public void newStreamingSource(boolean priority, String sourceName, URL url, String identifier, boolean toLoop, float x, float y, float z, int attModel, float distOrRoll) {
        addSource(sourceName, new Source(true, priority, url, identifier, toLoop, x, y, z, attModel, distOrRoll));
    }

    public void removeSource(String sourceName) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary != null) {
                soundLibrary.getSources().remove(sourceName);
            }
        }
    }

    public void play(String sourceName) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourceName);
            if (source != null) {
                source.play();
            }
        }
    }

    public void pause(String sourceName) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourceName);
            if (source != null) {
                source.pause();
            }
        }
    }

    public void stop(String sourceName) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourceName);
            if (source != null) {
                source.stop();
            }
        }
    }

    public void setVolume(String sourceName, float volume) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourceName);
            if (source != null) {
                source.volume = volume;
            }
        }
    }

    public void setPitch(String sourceName, float pitch) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourceName);
            if (source != null) {
                source.pitch = pitch;
            }
        }
    }

    public void setPosition(String sourceName, float x, float y, float z) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            Source source = source(sourceName);
            if (source != null) {
                source.x = x;
                source.y = y;
                source.z = z;
            }
        }
    }

    public float getMasterVolume() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            return masterVolume;
        }
    }

    public void setMasterVolume(float volume) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            masterVolume = volume;
        }
    }

    public void setListenerPosition(float x, float y, float z) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            listenerPosition[0] = x;
            listenerPosition[1] = y;
            listenerPosition[2] = z;
        }
    }

    public void setListenerOrientation(float lookX, float lookY, float lookZ, float upX, float upY, float upZ) {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            listenerOrientation[0] = lookX;
            listenerOrientation[1] = lookY;
            listenerOrientation[2] = lookZ;
            listenerOrientation[3] = upX;
            listenerOrientation[4] = upY;
            listenerOrientation[5] = upZ;
        }
    }

    /** Drops every source and the library; the system plays nothing after this. */
    public void cleanup() {
        synchronized (SoundSystemConfig.THREAD_SYNC) {
            if (soundLibrary != null) {
                soundLibrary.getSources().clear();
                soundLibrary = null;
            }
        }
    }
}
