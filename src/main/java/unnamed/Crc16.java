/*
 * Bit-serial 16-bit CRC whose register starts at -1 (all ones); feed shifts in bits most
 * significant first.
 */
package unnamed;

public final class Crc16 {
    public short crc;
    private static short polynomial;
    private Slime sink;
    // Feeds the lowest bitCount bits of value, most significant bit first.
    public final void feed(final int value, final int bitCount) {
        // bitCount 0 makes the mask 1 << -1, the sign bit, so all 32 bits are fed.
        int mask = 1 << bitCount - 1;
        do {
            // Shift left, then XOR in the polynomial when the register's top bit differs from the
            // incoming bit.
            if ((((this.crc & 0x8000) == 0 ? 1 : 0) ^ ((value & mask) == 0 ? 1 : 0)) != 0) {
                this.crc <<= 1;
                this.crc ^= Crc16.polynomial;
            }
            else {
                this.crc <<= 1;
            }
        } while ((mask >>>= 1) != 0);
    }
    static {
        Crc16.polynomial = -32763;
    }
    public Crc16() {
        this.crc = -1;
    }
}
