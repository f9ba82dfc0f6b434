/*
 * Adapts a `java.io.Writer` to `CharWriter` by passing text and char ranges straight through.
 * `flush` writes the newline string given to the constructor.
 */
package unnamed;

import java.io.IOException;
import java.io.Writer;

public final class LineWriter implements CharWriter {
	private Writer out;
	private String newline;

	public LineWriter(Writer par1Writer, String par2Str) {
		out = par1Writer;
		newline = par2Str;
	}

	@Override
	public final void writeString(String str) throws IOException {
		out.write(str);
	}

	@Override
	public final void flush() throws IOException {
		out.write(newline);
	}

	@Override
	public final void write(char[] buffer, int offset, int length) throws IOException {
		out.write(buffer, offset, length);
	}
}
