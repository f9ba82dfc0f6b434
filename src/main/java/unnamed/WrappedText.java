package unnamed;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Breaks a text into lines of at most maxWidth characters at spaces, joined by "\n". A word
 * longer than a line is broken only when breakLongWords is set.
 */
public final class WrappedText {
    private String text;
    private int maxWidth = 60;
    public boolean breakLongWords = true;

    private WrappedText(String text) {
        this.text = text;
    }

    public static WrappedText of(String text) {
        return new WrappedText(text);
    }

    public final WrappedText maxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public final String wrap() {
        return WordUtils.wrap(this.text, this.maxWidth, "\n", this.breakLongWords);
    }
}
