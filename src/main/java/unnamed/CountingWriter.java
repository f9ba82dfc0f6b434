/*
 * Wraps a writer, forwarding strings and tallying how many characters were written.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class CountingWriter extends SafeFilterWriter {

        public CountingWriter(Writer out)
        {
        super(out);
        }

        public final void write(String s)
        {
        try {
            out.write(s);
            // Added only after out.write returns, so a failed write leaves charCount unchanged.
            charCount += s.length();
        } catch(IOException ioexception) {
            String[] strings = ClientStringTable.strings;
        }
    }

        public long charCount;
}
