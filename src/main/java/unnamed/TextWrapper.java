/*
 * Reads characters from a Reader and writes them through a line writer, breaking lines so that the
 * width a caller-supplied function measures stays within a limit where it can. Two buffers work
 * together: line holds text committed to the current output line, and word holds the pending run.
 * A separator starts word and letters extend it. Overflow is judged on line followed by word.
 * Input newlines flush the line. Too-wide words are split or left whole as the caller chooses.
 * Static helpers make and close readers and expose a character-count width function.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.io.input.CharSequenceReader;

public final class TextWrapper {
    private static Function<CharSequence, Number> lengthFunction;
    private static String punctuationChars = "!\"#$%&'()*+,-./:;<=>?@[\\]^_`{|}~";
    private CachedDateFormat wordReader;
    private ReadOnlyMap lineWriter;
    private static String quoteChars = "\"'\u2018\u2019\u201c\u201d?./!,;:_";
    private HashMapEntrySet wordBuffer;
    private AssetIndex lineBuffer;
    public static Set<Character> separators;

    static {
        // Each character of one string-table entry goes into the separators set, and the default
        // width is the count of chars.
        final String chars = StringConstants.stringTable[868];
        final HashSet set = new HashSet();

        for (int i = 0; i < chars.length(); ++i) {
            set.add(Character.valueOf(chars.charAt(i)));
        }

        separators = set;
        lengthFunction = sequence -> {
            return sequence.length();
        };
    }

    private static boolean exceeds(final Function<? super CharSequence, ? extends Number> function,
                                   final CharSequence sequence,
                                   final double limit) {
        // The test is strictly greater, so a width of 10 against a limit of 10 still fits.
        return function.apply(sequence).doubleValue() > limit;
    }

    @SuppressWarnings("unchecked")
    public static void wrap(final Reader input, final Writer output, final String lineSeparator, final Number maxWidth,
                            final Function<? super CharSequence, ? extends Number> widthFunction,
                            final Set<Character> wordChars, final boolean markBreaks, final boolean breakLongWords) throws IOException {
        try {
            final CharWriter out = new LineWriter(output, lineSeparator);
            final boolean breakWords = breakLongWords;
            final boolean markWordBreaks = markBreaks;
            final Set extraChars = wordChars;
            final Function measure = widthFunction;
            final Number limitValue = maxWidth;
            CharWriter writer = out;
            Reader reader = input;
            final CharBuffer line = new CharBuffer();
            final CharBuffer word = new CharBuffer();
            final ConcatCharSequence current = new ConcatCharSequence(line, word);
            final double limit = limitValue.doubleValue();
            // wrapped marks that the current output line began after a wrap, so leading whitespace
            // is trimmed; afterPunctuation makes the next letter act as a separator.
            boolean wrapped = false;
            boolean afterPunctuation = false;

            int read;
            char c;
            boolean isWordChar;
            while ((read = reader.read()) != -1) {
                c = (char) read;
                isWordChar = Character.isLetter(c) || extraChars.contains(Character.valueOf(c));
                // Character 10 is a newline: the pending word joins the line, trailing whitespace
                // is cut only if the line is too wide, a blank line is not written, and both
                // buffers and wrapped reset.
                if (c == 10) {
                    line.append(word);
                    if (exceeds(measure, line, limit)) {
                        CharBuffer trimmed = line;

                        int end;
                        // For "ab  " the scan stops at end 2, so setting count keeps just "ab".
                        for (end = line.length(); end > 0 && Character.isWhitespace(trimmed.charAt(end - 1)); --end) {
                        }

                        trimmed.count = end;
                    }

                    if (!isBlank(line)) {
                        writer.write(line.chars, 0, line.length());
                    }

                    writer.flush();
                    word.count = 0;
                    line.count = 0;
                    wrapped = false;
                } else if (c != 13) {
                    if (isWordChar && !afterPunctuation) {
                        word.append(c);
                        // After a wrap, a word opening the new line loses the separator it began
                        // with.
                        if (wrapped && line.length() == 0) {
                            trimLeading(word);
                        }

                        if (exceeds(measure, current, limit)) {
                            if (line.length() > 0) {
                                // The line so far is written out and the word moves on to start
                                // the next line.
                                flushWord(writer, line);
                                trimLeading(word);
                                if (exceeds(measure, word, limit)) {
                                    if (breakWords) {
                                        // Splitting writes the head of the word and keeps its tail
                                        // for the next line; without splitting the word stays
                                        // whole and overflows.
                                        flushWordWithBreak(writer, word, markWordBreaks);
                                    } else {
                                        wrapped = true;
                                    }
                                } else {
                                    wrapped = true;
                                }
                            } else if (breakWords) {
                                flushWordWithBreak(writer, word, markWordBreaks);
                            } else {
                                wrapped = true;
                            }
                        }
                    } else {
                        // A separator ends the pending word, which joins the line if it holds
                        // anything but whitespace.
                        if (word.length() > 0 && !isBlank(word)) {
                            line.append(word);
                            word.count = 0;
                            if (wrapped) {
                                trimLeading(line);
                            }
                        }

                        // The separator begins the new word, so word holds text such as " abc"
                        // until the next separator.
                        word.append(c);
                        if (exceeds(measure, current, limit)) {
                            // Throws IllegalArgumentException when the line is empty, as when a
                            // lone separator is already wider than the limit.
                            Preconditions.checkArgument(line.length() > 0, StringConstants.stringTable[866]);
                            if (!isBlank(line)) {
                                flushWord(writer, line);
                            } else {
                                // A line holding only whitespace is discarded instead of written.
                                line.count = 0;
                            }

                            wrapped = true;
                        }
                    }
                }

                // Membership in a second string-table entry, less any extra word characters,
                // decides afterPunctuation for the next character.
                isWordChar = StringConstants.stringTable[867].indexOf(c) != -1;
                afterPunctuation = isWordChar && !extraChars.contains(Character.valueOf(c));
            }

            String rest;
            // At end of input the remaining line and word are written without a final flush,
            // trimmed of leading whitespace if the line began after a wrap.
            if (line.length() > 0) {
                rest = line.toString() + word;
                if (wrapped) {
                    CharBuffer restBuffer = new CharBuffer(rest);
                    trimLeading(restBuffer);
                    rest = restBuffer.toString();
                }

                writer.writeString(rest);
            } else {
                if (wrapped) {
                    trimLeading(word);
                }

                if (!isBlank(word)) {
                    writer.write(word.chars, 0, word.length());
                }
            }
        } catch (final Throwable thrown) {
            // Checked exceptions such as IOException leave unchanged, without being wrapped.
            throw sneakyThrow(thrown);
        }

    }

    /**
     * Writes the whole buffer, flushes it, then empties it for reuse.
     */
    private static void flushWord(final CharWriter writer,
                                  final CharBuffer buffer)
            throws IOException {
        writer.write(buffer.chars, 0, buffer.length());
        writer.flush();
        buffer.count = 0;
    }

    /**
     * With marking, "abcdef" writes "abcd" plus a marker string and keeps "ef"; without it,
     * "abcde" is written and "f" kept. The caller has just appended a char, so the word is never
     * empty.
     */
    private static void flushWordWithBreak(final CharWriter writer, final CharBuffer word,
                                           final boolean markBreak)
            throws IOException {
        String head;
        if (markBreak && word.length() > 2 && !isBlank(head = word.substring(0, word.length() - 2))) {
            writer.writeString(head);
            writer.writeString(StringTable2.stringTable[710]);
            writer.flush();
            word.removeRange(0, word.length() - 2);
        } else {
            if (!isBlank(head = word.substring(0, word.length() - 1))) {
                writer.writeString(head);
            }

            writer.flush();
            word.removeRange(0, word.length() - 1);
        }

    }

    public static StringifyingReader reader(final CharSequence text) {
        final BufferedReader buffered = new BufferedReader(new CharSequenceReader(text));
        return new StringifyingReader(buffered, true);
    }

    /**
     * An IOException from close is rethrown wrapped in a RuntimeException.
     */
    public static void closeQuietly(final Reader reader) {
        try {
            reader.close();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Function getLengthFunction() {
        return lengthFunction;
    }

    /**
     * An empty sequence counts as blank.
     */
    private static boolean isBlank(final CharSequence sequence) {
        for (int i = 0; i < sequence.length(); ++i) {
            if (!Character.isWhitespace(sequence.charAt(i))) {
                return false;
            }
        }

        return true;
    }

    private static void trimLeading(final CharBuffer buffer) {
        int start;
        for (start = 0; start < buffer.length() && Character.isWhitespace(buffer.charAt(start)); ++start) {
        }

        // A buffer that is all whitespace is left as it is; "  ab" becomes "ab".
        if (start < buffer.length() && start > 0) {
            buffer.removeRange(0, start);
        }

    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original throwable is thrown; the return type
        // lets callers write throw.
        throw (T) thrown;
    }
}
