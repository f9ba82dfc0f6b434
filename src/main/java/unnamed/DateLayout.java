/*
 * Declares three fixed date and time patterns (day-month-year, ISO-style, time only) with three
 * style keywords, plus three instance fields; construction only forwards the entry id and slug to
 * AbstractNamedEntry.
 */
package unnamed;

public final class DateLayout
extends AbstractNamedEntry {
    private GlInfo timeSource;
    private AbstractPairHolder formatter;
    private DisabledDateFormat locale;
    private static String dateFormatPattern = "dd MMM yyyy HH:mm:ss,SSS";
    private static String isoFormatPattern = "yyyy-MM-dd HH:mm:ss,SSS";
    private static String timeFormatPattern = "HH:mm:ss,SSS";
    private static String dateStyle = "DATE";
    private static String iso8601Style = "ISO8601";
    private static String absoluteStyle = "ABSOLUTE";

    public DateLayout(String entryId, String slug) {
        super(entryId, slug);
    }
}
