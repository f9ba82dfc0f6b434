/*
 * Formats a date as a two-digit day, the locale's short month name and the year, each followed by
 * a space, then appends whatever the parent format writes. Parsing always returns null.
 */
package unnamed;

import java.text.DateFormatSymbols;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

public final class DayMonthYearFormat extends TimestampFormat {

    private String monthNames[] = new DateFormatSymbols().getShortMonths();

    public final Date parse(String s, ParsePosition p) {
        return null;
    }

    public final StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Days below 10 get a leading zero, so the 5th prints as 05.
        if (day < 10) {
            toAppendTo.append('0');
        }
        toAppendTo.append(day);
        toAppendTo.append(' ');
        toAppendTo.append(monthNames[calendar.get(Calendar.MONTH)]);
        toAppendTo.append(' ');
        toAppendTo.append(calendar.get(Calendar.YEAR));
        toAppendTo.append(' ');
        return super.format(date, toAppendTo, fieldPosition);
    }
}
