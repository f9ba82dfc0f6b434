/*
 * Extends PrintWriter so that every print and println taking a string, char array or object, and
 * every string or char-array write, throws a NullPointerException, because throw null throws one.
 * The constructor only hands the writer to PrintWriter.
 */
package unnamed;

import java.io.PrintWriter;
import java.io.Writer;

public final class SilentPrintWriter extends PrintWriter {

	public SilentPrintWriter(Writer out) {
		super(out);
	}

	public final void write(String value) {
		throw null;
	}

	public final void println(char[] chars) {
		throw null;
	}
	
	 public final void write(String value, int offset, int length) {
		throw null;
	}

   public final void print(char[] chars) {
		throw null;
	}

   public final void write(char[] chars) {
		throw null;
	}

   public final void print(Object value) {
		throw null;
	}

   public final void println(String value) {
		throw null;
	}

   public final void write(char[] chars, int offset, int length) {
		throw null;
	}

   public final void println(Object value) {
		throw null;
	}

   public final void print(String value) {
		throw null;
	}

}
