package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Saved game data: compound tags written to a file or to compressed bytes and read back.
 */
public class NbtIoTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static NBTTagCompound sample() {
        NBTTagCompound inner = new NBTTagCompound();
        inner.setLong("time", 123456789012L);
        NBTTagCompound root = new NBTTagCompound();
        root.setInteger("x", -5);
        root.setString("name", "level");
        root.putIntArray("heights", new int[] {1, 64, 255});
        root.put("inner", inner);
        return root;
    }

    @Test
    public void aSavedFileReadsBackAndReplacesTheOldOne() throws IOException {
        File file = new File(folder.getRoot(), "level.dat");
        NbtIo.writeFile(new NBTTagCompound(), file);
        NbtIo.writeFile(sample(), file);

        NBTTagCompound read = NbtIo.readFile(file, NBTSizeTracker.UNLIMITED);
        assertEquals(-5, read.getInt("x"));
        assertEquals("level", read.getString("name"));
        assertArrayEquals(new int[] {1, 64, 255}, read.getIntArray("heights"));
        assertEquals(123456789012L, read.getCompound("inner").getLong("time"));
        assertEquals(1, folder.getRoot().list().length);
    }

    @Test
    public void compressedBytesReadBackWithinTheQuotaAndFailPastIt() {
        byte[] bytes = NbtIo.toBytes(sample());
        assertEquals("level", NbtIo.fromBytes(bytes, new NBTSizeTracker(1L << 20)).getString("name"));
        try {
            NbtIo.fromBytes(bytes, new NBTSizeTracker(8L));
            fail("read past the quota");
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void aRootThatIsNoCompoundIsRejected() {
        try {
            NbtIo.readCompound(new DataInputStream(new ByteArrayInputStream(new byte[] {0})), NBTSizeTracker.UNLIMITED);
            fail("an end tag was read as a compound");
        } catch (Exception expected) {
            assertTrue(expected instanceof IOException);
        }
    }
}
