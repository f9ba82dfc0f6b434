/*
 * A DateFormat that formats a date as the number of milliseconds since startTime. Parsing always
 * returns null.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Date;

public final class ElapsedTimeFormat extends DateFormat {
	private long startTime;

	@Override
	public final Date parse(String s, ParsePosition parsepos) {
		return null;
	}

	@Override
	public final StringBuffer format(Date date, StringBuffer tobuff, FieldPosition unused) {
		return tobuff.append(date.getTime() - startTime);
	}
}
