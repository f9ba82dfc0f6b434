package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Chunk sections keep block metadata and light as nibbles: two to a byte, in yzx order. */
public class NibbleArray2Test {
    @Test
    public void everyNibbleOfASectionKeepsItsOwnValue() {
        NibbleArray2 nibbles = new NibbleArray2(4096, 4);
        for (int y = 0; y < 16; y++)
            for (int z = 0; z < 16; z++)
                for (int x = 0; x < 16; x++)
                    nibbles.setNibble(x, y, z, (x + 3 * y + 7 * z) & 15);
        for (int y = 0; y < 16; y++)
            for (int z = 0; z < 16; z++)
                for (int x = 0; x < 16; x++)
                    assertEquals((x + 3 * y + 7 * z) & 15, nibbles.getNibble(x, y, z));
        assertEquals(2048, nibbles.data.length);
    }

    @Test
    public void aWideValueKeepsOnlyItsLowBitsAndSparesItsNeighbour() {
        NibbleArray2 nibbles = new NibbleArray2(4096, 4);
        nibbles.setNibble(0, 0, 0, 9);
        nibbles.setNibble(1, 0, 0, 0x7F);
        assertEquals(9, nibbles.getNibble(0, 0, 0));
        assertEquals(15, nibbles.getNibble(1, 0, 0));
        assertEquals((byte) 0xF9, nibbles.data[0]);
    }
}
