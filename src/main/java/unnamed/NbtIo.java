/*
 * Reads and writes NBTTagCompound values in a tagged binary form over DataInput and DataOutput.
 * There are gzip variants for streams and byte arrays, and uncompressed variants for files. Every
 * read goes through readCompound, which reads one tag with readTag and insists that the result is
 * a compound. Every write goes through writeCompound, which writes the id byte, a name string and
 * the payload. writeFile writes to a sibling temporary file and then renames it over the target.
 * The byte-array methods and readCompound turn checked exceptions into undeclared throws through
 * rethrow.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class NbtIo
{
	private WireConnectionRule wireRule;
	private WorldAccess spawner;
	private GameProfileListType profileList;
	private IndexedCopyable copyable;
	private EmptySlotLayout layout;

    public static NBTTagCompound readCompressed(InputStream is) throws IOException {
        DataInputStream datainputstream;

        try {
            datainputstream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(is)));
        } catch (IOException e) {
            // a bad gzip header throws before the wrapper exists
            is.close();
            throw e;
        }

        // Closing the DataInputStream also closes the gzip, buffer and caller streams beneath it.
        try {
            return readCompound(datainputstream, NBTSizeTracker.UNLIMITED);
        } finally {
            datainputstream.close();
        }
    }

    public static void writeCompound(NBTTagCompound compound, DataOutput output) throws IOException {
        // Id 0 is the end tag and is written with no name or payload. readTag returns an EmptyElement
        // after reading a zero byte.
        output.writeByte(compound.getId());

        if (compound.getId() != 0) {
            // Every named tag is written with the same name string, and readTag reads the name and
            // discards it.
            output.writeUTF(Strings.values[0x03]);
            compound.write(output);
        }
    }

    public static void writeCompressed(NBTTagCompound compound, OutputStream outputStream) throws IOException {
        DataOutputStream dataoutputstream;

        try {
            dataoutputstream = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(outputStream)));
        } catch (IOException e) {
            outputStream.close();
            throw e;
        }

        try {
            writeCompound(compound, dataoutputstream);
        } finally {
            dataoutputstream.close();
        }
    }

    public static NBTTagCompound readFile(File file, NBTSizeTracker tracker) throws IOException {
        // A missing file yields null rather than an exception; an unreadable or non-compound file
        // still throws.
        if (!file.exists()) {
            return null;
        } else {
            DataInputStream datainputstream = new DataInputStream(new FileInputStream(file));

            try {
                return readCompound(datainputstream, tracker);
            } finally {
                datainputstream.close();
            }
        }
    }

    public static void writeFile(NBTTagCompound nbt, File file) throws IOException {
        // The temporary path is the absolute path plus a suffix, and any leftover file at that
        // path is removed first.
        File file1 = new File(file.getAbsolutePath() + StringTable3.literals[847]);

        if (file1.exists()) {
            file1.delete();
        }

        DataOutputStream dataoutputstream = new DataOutputStream(new FileOutputStream(file1));

        try {
            writeCompound(nbt, dataoutputstream);
        } finally {
            dataoutputstream.close();
        }

        // The old target is deleted only after the temporary file is fully written and closed, so
        // a failure while writing leaves the original untouched.
        if (file.exists()) {
            file.delete();
        }

        // If the delete did not take effect, the method throws and the new data stays in the
        // temporary file.
        if (file.exists()) {
            throw new IOException(StringTable3.literals[848] + file);
        } else {
            file1.renameTo(file);
        }
    }

    public static byte[] toBytes(NBTTagCompound nbt) {
        try {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            DataOutputStream dataoutputstream = new DataOutputStream(new GZIPOutputStream(bytearrayoutputstream));

            try {
                writeCompound(nbt, dataoutputstream);
            } finally {
                dataoutputstream.close();
            }

            // This is read only after close, because closing finishes the gzip stream and writes
            // its trailer into the buffer.
            return bytearrayoutputstream.toByteArray();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static NBTTagCompound readCompound(DataInput input, NBTSizeTracker tracker) {
        try {
            Packet6 tag = readTag(input, 0, tracker);

            if (tag instanceof NBTTagCompound) {
                return (NBTTagCompound)tag;
            } else {
                // A stream whose first byte is 0 gives an EmptyElement, which fails the instanceof
                // check and ends up here.
                throw new IOException(StringTable3.literals[849]);
            }
        } catch (Throwable thrown) {
            // IOException and every other throwable leave unchanged but unchecked, which is why
            // the method declares no throws clause.
            throw rethrow(thrown);
        }
    }

    private static Packet6 readTag(DataInput input, int depth, NBTSizeTracker tracker) throws IOException {
        byte b0 = input.readByte();

        if (b0 == 0) {
            // A zero id byte ends the read before any name is read, matching what writeCompound
            // writes for id 0.
            return new EmptyElement();
        }
       {
            input.readUTF();
            // The concrete tag type is chosen from the id byte just read, and that tag then reads
            // its own payload.
            Packet6 tag = Packet6.create(b0);

            try {
                tag.read(input, 0, tracker);
                return tag;
            } catch (IOException ioexception) {
                // An IOException from the payload is wrapped in a crash report that records the
                // tag id byte, and is thrown as a GeneratorException. Other exceptions pass
                // through unchanged.
                CrashReport crashreport = CrashReport.reportAndWrap(ioexception, StringTable3.literals[850]);
                CrashReportCategory crashreportcategory = crashreport.pushFrameSkipping(StringTable3.literals[851], 1);
                crashreportcategory.addCrashSection(StringTable3.literals[852], StringTable3.literals[853]);
                crashreportcategory.addCrashSection(StringTable3.literals[854], b0);
                throw new GeneratorException(crashreport);
            }
        }
    }

    public static NBTTagCompound fromBytes(byte[] input, NBTSizeTracker tracker) {
        try {
            DataInputStream datainputstream = new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(input))));

            NBTTagCompound compound;
            try {
                compound = readCompound(datainputstream, tracker);
            } finally {
                datainputstream.close();
            }

            return compound;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original throwable is thrown as it is.
        // Callers write throw rethrow(...) so the compiler sees that the method never returns.
        throw (T) thrown;
    }
}
