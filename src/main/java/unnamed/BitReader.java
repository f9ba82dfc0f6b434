package unnamed;

/**
 * 位流读取器。
 * 从环形缓冲区中读取比特流。
 */
public final class BitReader {

    /**
     * The window size must stay a power of two so that windowMask (size - 1) wraps positions with
     * a single AND. For example, 32767 + 1 & 32767 gives 0.
     */
    private static int windowSize = 32768;
    private static int windowMask = 32767;

    private int bitsLeft;
    private Object source;

    /**
     * Each int holds one bit. readBits treats any nonzero value as 1.
     */
    public int[] buffer = new int[windowSize];
    public int bufferPos = 0;
    public int readPos;
    public int bitCount = 0;

    /**
     * 从环形缓冲区流读取比特。
     * @param count 要读取的比特数
     * @return 读取的比特值
     */
    public final int readBits(int count) {
        
        bitCount += count;
        int result = 0;
        
        int pos;
        // The fast path applies only when reading cannot reach the end of the window, so the
        // position is advanced without masking. When readPos + count equals windowSize, the masked
        // loop is used.
        if ((pos = readPos) + count < windowSize) {
            
            while (count-- > 0) {
                int shifted;
                // Bits are packed most significant first. Reading 1, 0, 1 with count 3 gives
                // binary 101, which is 5. A count of 0 returns 0. Beyond 32 bits, the earliest
                // bits are shifted out of the int.
                result = (shifted = result << 1) | (buffer[pos++] != 0 ? 1 : 0);
            }
            
        } else {
            // 处理环形缓冲区绕回
            while (count-- > 0) {
                int shifted;
                result = (shifted = result << 1) | (buffer[pos] != 0 ? 1 : 0);
                pos = pos + 1 & windowMask;
            }
        }
        
        readPos = pos;
        return result;
    }

    /**
     * 读取单个比特。
     * @return 比特值
     */
    public final int readByte() {
        
        bitCount++;
        // Unlike readBits, this returns the stored int as it is, not normalized to 0 or 1.
        int value = buffer[readPos];
        readPos = readPos + 1 & windowMask;
        return value;
    }

    /**
     * 获取总比特读取数。
     * @return 总比特读取计数
     */
    public final int getBitCount() {
        return bitCount;
    }

    public BitReader() {
        readPos = 0;
    }
}
