/*
 * Holds settings for TextWrapper.wrap, starting from the defaults set in the constructor.
 * setMaxWidth changes one setting and returns the same object for chaining. render then runs the
 * input through wrap into a StringWriter and returns the collected text.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Set;
import java.util.function.Function;

public final class StringifyingReader {
    private String delimiter;
    private boolean closeInput;
    private Function<? super CharSequence, ? extends Number> converter;
    private Set<Character> escapedChars;
    private Number maxWidth;
    private boolean skipEmpty;
    private Reader input;
    public boolean quoted;

    public final String render() {
        // Closing a StringWriter is declared to throw IOException, so the outer catch is needed
        // even though wrap's own IOException is caught inside.
        try (StringWriter writer = new StringWriter()) {
            try {
                TextWrapper.wrap(this.input, writer, this.delimiter, this.maxWidth, this.converter, this.escapedChars, this.quoted, this.skipEmpty);
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                // The close sits in finally, so when closeInput is set the reader is closed
                // whether or not wrap succeeds.
                if (this.closeInput) {
                    TextWrapper.closeQuietly(this.input);
                }
            }
            return writer.toString();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final StringifyingReader setMaxWidth(Number width) {
        // Zero and negative widths are rejected with IllegalArgumentException, and the stored
        // width is left unchanged.
        Preconditions.checkArgument(width.doubleValue() > 0.0D);
        this.maxWidth = width;
        return this;
    }

    public StringifyingReader(Reader input, boolean closeInput) {
        this.converter = TextWrapper.getLengthFunction();
        this.escapedChars = TextWrapper.separators;
        this.maxWidth = 80;
        this.delimiter = StringTable.entries[106];
        this.quoted = true;
        this.skipEmpty = true;
        this.input = input;
        this.closeInput = closeInput;
    }
}
