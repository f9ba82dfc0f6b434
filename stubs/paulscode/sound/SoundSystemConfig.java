// Stand-in for the sound library's settings: the lock shared by its users and the registered libraries and codecs.
package paulscode.sound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoundSystemConfig {
    public static final Object THREAD_SYNC = new Object();
    static final List<Class<?>> libraries = new ArrayList<Class<?>>();
    static final Map<String, Class<?>> codecs = new HashMap<String, Class<?>>();

    public static void addLibrary(Class<?> libraryClass) throws SoundSystemException {
        if (libraryClass == null) {
            throw new SoundSystemException("No library class given");
        }
        synchronized (THREAD_SYNC) {
            if (!libraries.contains(libraryClass)) {
                libraries.add(libraryClass);
            }
        }
    }

    public static void setCodec(String extension, Class<?> codecClass) throws SoundSystemException {
        if (extension == null || codecClass == null) {
            throw new SoundSystemException("No extension or codec class given");
        }
        synchronized (THREAD_SYNC) {
            codecs.put(extension.toLowerCase(), codecClass);
        }
    }
}
