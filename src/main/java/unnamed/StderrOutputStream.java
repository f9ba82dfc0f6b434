/*
 * An OutputStream that forwards writes and flushes to System.err. Its close does nothing, so
 * standard error stays open.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class StderrOutputStream extends OutputStream {
	public final void write(int b) {
		System.err.write(b);
	}

	public final void write(byte[] bytes, int offset, int length) {
		System.err.write(bytes, offset, length);
	}

	public final void flush() {
		System.err.flush();
	}

	public final void close() {
	}

	public final void write(byte[] b) throws IOException {
		System.err.write(b);
	}

}
