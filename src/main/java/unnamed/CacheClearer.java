/*
 * Holds a static cache grid; clearCache drops it to null and calls Config.update, ignoring the
 * stitcher it receives.
 */
package unnamed;

import java.util.Map;

public final class CacheClearer {
    private static PropertyConfig[][] chunkCache = (PropertyConfig[][]) null;
    private static Map cacheMap = null;
    private ProfileIterator pageReader;
    private EventForwarder pageWriter;
    private Object pageIndex;

    public static void clearCache(AtlasStitcher stitcher) {
        chunkCache = (PropertyConfig[][]) null;
        Config.update();
    }

}
