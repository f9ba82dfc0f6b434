/*
 * DateFormat whose parse and format both throw NullPointerException, since throw null raises one,
 * so it never yields a date or text.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

public final class NullDateFormat extends DateFormat {

    public final Date parse(final String s, final ParsePosition parsePosition) {
        throw null;
    }

    @Override
    public final StringBuffer format(final Date date, final StringBuffer sb, final FieldPosition fieldPosition) {
        throw null;
    }
}
