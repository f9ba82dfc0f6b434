/*
 * OutputStream that forwards every write and flush to System.out; close does nothing, so
 * System.out stays open after this stream is closed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class StdoutStream extends OutputStream {
   public final void write(byte[] bytes) throws IOException {
      java.lang.System.out.write(bytes);
   }

   public final void close() {
   }

   public final void write(byte[] bytes, int offset, int length) {
      java.lang.System.out.write(bytes, offset, length);
   }

   public final void write(int b) {
      java.lang.System.out.write(b);
   }

   public final void flush() {
      java.lang.System.out.flush();
   }
}
