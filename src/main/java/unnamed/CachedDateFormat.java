package unnamed;

import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

public final class CachedDateFormat extends TimestampFormat {

    // Object for the formatted part of the last formatted second
    private long cachedSecond;  // Tracks the last second for which data was cached
    private char[] cachedChars = new char[20];  // Array to store the cached formatted date portion

    // Format method to convert a Date object into a string.
    // It uses the cache if the date is within the same second.
    @Override
    public final synchronized StringBuffer format(Date date, StringBuffer output, FieldPosition pos) {
        long time = date.getTime();  // Get the time in milliseconds
        int milli = (int)(time % 1000L);  // Extract the milliseconds part

        // Check if the second is the same as the last cached second
        if (time - milli == cachedSecond && cachedChars[0] != '\u0000') {
            output.append(cachedChars);  // Append the cached part
        } else {
            calendar.setTime(date);  // Set the calendar to the specified date
            int startIndex = output.length();  // Record the start index of this formatted part in the buffer

            // Add the year
            output.append(calendar.get(1));

            // Get and append the month using a switch statement
            String month;
            switch (calendar.get(2)) {
                case 0: month = StringConstants2.constantStrings[43]; break;
                case 1: month = StringConstants2.constantStrings[44]; break;
                case 2: month = StringConstants2.constantStrings[45]; break;
                case 3: month = StringConstants2.constantStrings[46]; break;
                case 4: month = StringConstants2.constantStrings[47]; break;
                case 5: month = StringConstants2.constantStrings[48]; break;
                case 6: month = StringConstants2.constantStrings[49]; break;
                case 7: month = StringConstants2.constantStrings[50]; break;
                case 8: month = StringConstants2.constantStrings[51]; break;
                case 9: month = StringConstants2.constantStrings[52]; break;
                case 10: month = StringConstants2.constantStrings[53]; break;
                case 11: month = StringConstants2.constantStrings[54]; break;
                default: month = StringConstants2.constantStrings[55]; break;
            }
            output.append(month);

            // Add the day of the month with zero padding
            int daySegment = calendar.get(5);
            if (daySegment < 10) {
                output.append('0');
            }
            output.append(daySegment);

            // Space between date and time
            output.append(' ');

            // Add the hour with zero padding
            int hourSegment = calendar.get(11);  // 24-hour clock
            if (hourSegment < 10) {
                output.append('0');
            }
            output.append(hourSegment);
            output.append(':');

            // Add the minutes with zero padding
            int minuteSegment = calendar.get(12);
            if (minuteSegment < 10) {
                output.append('0');
            }
            output.append(minuteSegment);
            output.append(':');

            // Add the seconds with zero padding
            int secondSegment = calendar.get(13);
            if (secondSegment < 10) {
                output.append('0');
            }
            output.append(secondSegment);
            output.append(',');

            // Object the first part of the formatted date
            int endIndex = output.length();
            output.getChars(startIndex, endIndex, cachedChars, 0);  // Store the formatted part in cache

            // Update the cached second
            cachedSecond = time - milli;
        }

        // Special formatting: Pad the milliseconds with zeros
        if (milli < 100) {
            output.append('0');  // Prepend leading zero if needed
        }
        if (milli < 10) {
            output.append('0');  // Add another leading zero if still necessary
        }

        // Append the milliseconds
        output.append(milli);

        return output;  // Return the modified StringBuffer
    }

    // Parsing is not supported
    @Override
    public final Date parse(String str, ParsePosition pos) {
        return null;  // Always returns null
    }
}
