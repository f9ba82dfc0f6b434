/*
 * Argument exception whose message is one of three format strings from ModStrings.entries, filled
 * with the given text plus a value, a cause or a detail.
 */
package unnamed;

public final class FormattedException extends IllegalArgumentException {

    public FormattedException(FormattedText text, int value) {
        super(String.format(ModStrings.entries[139], value, text));
    }

    public FormattedException(FormattedText text, Throwable cause) {
        super(String.format(ModStrings.entries[140], text), cause);
    }

    public FormattedException(FormattedText text, String detail) {
        super(String.format(ModStrings.entries[138], text, detail));
    }
}
