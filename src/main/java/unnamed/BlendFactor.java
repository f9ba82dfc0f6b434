/*
 * A Writer in which both write methods and close end with throw null, which raises
 * NullPointerException; flush does nothing.
 */
package unnamed;

import java.io.Writer;

public final class BlendFactor extends Writer {

	public final void write(String string) {
		throw null;
	}

	public final void write(char[] chars, int start, int length) {
		new String(chars, start, length);
		throw null;
	}

	public final void close() {
		throw null;
	}

	public final void flush() {
	}

}
