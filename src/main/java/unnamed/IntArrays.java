package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out int arrays for the biome layers and takes them all back between generation passes,
 * so each pass reuses the arrays of the one before. An array may be longer than asked for and
 * still holds the values of its last use.
 */
public final class IntArrays {
    private static final int SMALL_SIZE = 256;
    private static int largeSize = SMALL_SIZE;
    private static List<int[]> freeSmall = new ArrayList<>();
    private static List<int[]> usedSmall = new ArrayList<>();
    private static List<int[]> freeLarge = new ArrayList<>();
    private static List<int[]> usedLarge = new ArrayList<>();

    public static synchronized int[] allocate(int size) {
        int[] array;
        if (size <= SMALL_SIZE) {
            array = freeSmall.isEmpty() ? new int[SMALL_SIZE] : freeSmall.remove(freeSmall.size() - 1);
            usedSmall.add(array);
            return array;
        }
        // A larger request than any before replaces the large arrays with ones of the new size.
        if (size > largeSize) {
            largeSize = size;
            freeLarge.clear();
            usedLarge.clear();
        }
        array = freeLarge.isEmpty() ? new int[largeSize] : freeLarge.remove(freeLarge.size() - 1);
        usedLarge.add(array);
        return array;
    }

    /**
     * Makes every array handed out so far free for reuse.
     */
    public static synchronized void init() {
        freeSmall.addAll(usedSmall);
        usedSmall.clear();
        freeLarge.addAll(usedLarge);
        usedLarge.clear();
    }
}
