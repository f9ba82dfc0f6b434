/*
 * Formats a Date as hour of day, minutes and seconds, then a comma and three-digit milliseconds.
 * The text before the milliseconds is cached and reused while later times fall in the same second.
 * format is synchronized because that cache is shared per instance, and parse always returns null.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

public class TimestampFormat extends DateFormat {

	/**
	 * Holds the 9-char "HH:mm:ss," prefix of the last formatted second of this instance.
	 */
	private char[] cachedChars = new char[9];
	private long cachedSecond = 0L;

	public TimestampFormat() {
		setCalendar(Calendar.getInstance());
	}

	public synchronized StringBuffer format(Date date, StringBuffer buffer, FieldPosition position) {
		long time = date.getTime();
		int millis = (int)(time % 1000L);
		// Example: time 3723045 gives millis 45 and second start 3723000. If that start matches
		// and a prefix has been cached, only 045 is appended after the cached text.
		if(time - (long)millis == cachedSecond && cachedChars[0] != 0) {
			buffer.append(cachedChars);
		} else {
			calendar.setTime(date);
			int start = buffer.length();
			
			if(calendar.get(Calendar.HOUR_OF_DAY) < 10) {
				buffer.append('0');
			}
			
			buffer.append(calendar.get(Calendar.HOUR_OF_DAY));
			buffer.append(':');
			if(calendar.get(Calendar.MINUTE) < 10) {
				buffer.append('0');
			}
			
			buffer.append(calendar.get(Calendar.MINUTE));
			buffer.append(':');
			if(calendar.get(Calendar.SECOND) < 10) {
				buffer.append('0');
			}
			
			buffer.append(calendar.get(Calendar.SECOND));
			buffer.append(',');
			buffer.getChars(start, buffer.length(), cachedChars, 0);
			cachedSecond = time - (long)millis;
		}
		
		if(millis < 100) {
			buffer.append('0');
		}
		
		if(millis < 10) {
			buffer.append('0');
		}
		
		buffer.append(millis);
		return buffer;
	}
	
	public Date parse(String source, ParsePosition position) {
		return null;
	}
}
