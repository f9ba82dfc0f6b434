package unnamed;

/**
 * The Base64 groups Base64OutputStream writes and reads: three bytes to four characters of the
 * standard alphabet, '=' padding a short final group, and back.
 */
public final class Base64Codec {
    private static final byte[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    /** -1 marks the padding sign, -5 white space that readers skip, -9 any other byte. */
    private static final byte[] DECODE_TABLE = new byte[128];

    static {
        java.util.Arrays.fill(DECODE_TABLE, (byte) -9);
        for (int i = 0; i < ALPHABET.length; ++i) {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
        }
        DECODE_TABLE['='] = -1;
        DECODE_TABLE[' '] = -5;
        DECODE_TABLE['\t'] = -5;
        DECODE_TABLE['\n'] = -5;
        DECODE_TABLE['\r'] = -5;
    }

    /**
     * The decoding table for the given options.
     */
    public static byte[] alphabetFor(int options) {
        return DECODE_TABLE;
    }

    /**
     * Encodes the first count (1 to 3) bytes of source into the four characters of out and
     * returns out.
     */
    public static byte[] encode(byte[] out, byte[] source, int count, int options) {
        int bits = (count > 0 ? (source[0] & 255) << 16 : 0)
                | (count > 1 ? (source[1] & 255) << 8 : 0)
                | (count > 2 ? source[2] & 255 : 0);
        out[0] = ALPHABET[bits >>> 18 & 63];
        out[1] = ALPHABET[bits >>> 12 & 63];
        out[2] = count > 1 ? ALPHABET[bits >>> 6 & 63] : (byte) '=';
        out[3] = count > 2 ? ALPHABET[bits & 63] : (byte) '=';
        return out;
    }

    /**
     * Decodes the four characters at source[sourceOffset] into out at outOffset and returns the
     * number of bytes written (1 to 3, fewer where the group ends in padding).
     */
    public static int decode(byte[] source, int sourceOffset, byte[] out, int outOffset, int options) {
        int bits = (DECODE_TABLE[source[sourceOffset] & 127] & 63) << 18
                | (DECODE_TABLE[source[sourceOffset + 1] & 127] & 63) << 12;
        out[outOffset] = (byte) (bits >>> 16);
        if (source[sourceOffset + 2] == '=') {
            return 1;
        }
        bits |= (DECODE_TABLE[source[sourceOffset + 2] & 127] & 63) << 6;
        out[outOffset + 1] = (byte) (bits >>> 8);
        if (source[sourceOffset + 3] == '=') {
            return 2;
        }
        bits |= DECODE_TABLE[source[sourceOffset + 3] & 127] & 63;
        out[outOffset + 2] = (byte) bits;
        return 3;
    }
}
