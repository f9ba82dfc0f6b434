/*
 * Character sink that takes slices of char arrays and can be flushed.
 */
package unnamed;

import java.io.IOException;

public interface CharWriter {

    void flush() throws IOException;

    void write(char[] chars, int offset, int length) throws IOException;

    default void writeString(String string) throws IOException {
        // writeString copies the whole string and writes it from offset 0 to its full length.
        char[] chars = string.toCharArray();
        this.write(chars, 0, chars.length);
    }

}
