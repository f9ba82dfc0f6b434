/*
 * Declares per-instance fields for a save-file reference, a RandomAccessFile and a ground height,
 * plus shared static integer constants from 0 to 6.
 */
package unnamed;

import java.io.RandomAccessFile;

public class SaveFileHandler {
    private EnvironmentInfo saveFile;
    private static int maxIndex = 5;
    private static int sizeLimit = 4;
    private static int sliceCount = 2;
    private static int startIndex = 1;
    private RandomAccessFile file;
    private static int zeroIndex = 0;
    private static int oneIndex = 1;
    private static int sixCount = 6;
    private static int twoCount = 2;
    private int groundY;
    private static int zeroBase = 0;
    private static int threeCount = 3;
}
