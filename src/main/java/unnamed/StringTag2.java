package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * The {@code TAG_String} tag.
 *
 */
public final class StringTag2 extends Packet6 {

    private Object payload;

    /**
     * The string value of this tag.
     */
    private String text;

    /**
     * Creates the tag with the default value.
     */
    public StringTag2() {
        super();
        text = StringTable2.literals[3];
    }

    /**
     * Creates the tag with the given value.
     *
     * @param value the tag's value
     * @throws IllegalArgumentException if the value is null
     */
    public StringTag2(String value) {
        super();
        text = value;
        if (value == null) {
            throw new IllegalArgumentException(StringTable.literals[35]);
        }
    }

    @Override
    public byte getId() {
        return 8;
    }

    /**
     * Returns the tag's value.
     *
     * @return the tag's value
     */
    @Override
    public String describe() {
        return text;
    }

    @Override
    public String toString() {
        return StringTable3.literals[663] + text + StringTable3.literals[663];
    }

    @Override
    public Packet6 copy() {
        return new StringTag2(text);
    }

    @Override
    public boolean equals(Object obj) {
        if (!super.equals(obj)) {
            return false;
        }

        StringTag2 o = (StringTag2) obj;
        return (text == null && o.text == null) || (text != null && text.equals(o.text));
    }

    @Override
    public int hashCode() {
        // Throws NullPointerException if text is null.
        return super.hashCode() ^ text.hashCode();
    }

    @Override
    public void write(DataOutput output) throws IOException {
        // writeUTF stores a two-byte length, so text longer than 65535 encoded bytes makes it
        // throw UTFDataFormatException.
        output.writeUTF(text);
    }

    @Override
    public void read(DataInput input, int depth, NBTSizeTracker sizeTracker) throws IOException {
        // readUTF never returns null, so text is non-null after a read.
        text = input.readUTF();
        // Sixteen is charged for each character, so a 10-character string adds 160 to the tracker.
        // The depth argument is not used.
        sizeTracker.addBytesRead(16 * text.length());
    }

}
