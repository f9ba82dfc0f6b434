/*
 * An InputStream whose single-byte read always returns 0 and never signals end of stream; bulk
 * reads throw NullPointerException, and close does nothing.
 */
package unnamed;

import java.io.InputStream;

public final class ZeroInputStream extends InputStream {
    @Override
    public final void close() {
    }

    @Override
    public final int read() {
        byte[] single = new byte[1];
        return single[0];
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) {
        throw new NullPointerException();
    }
}
