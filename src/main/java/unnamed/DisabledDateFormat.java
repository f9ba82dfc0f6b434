/*
 * A DateFormat whose four overridden methods all fail: throw null raises a NullPointerException.
 * format first calls date.getTime(), so a null date fails there before the explicit throw.
 */
package unnamed;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.TimeZone;

public final class DisabledDateFormat extends DateFormat {
	/**
	 * Unsupported.
	 */
	@Override
	public final void setTimeZone(TimeZone timeZone) {
		throw null;
	}
	/**
	 * Unsupported.
	 */
	@Override
	public final Date parse(String text, ParsePosition pos) {
		throw null;
	}
	/**
	 * Unsupported.
	 */
	@Override
	public final NumberFormat getNumberFormat() {
		throw null;
	}

	/**
	 * Disabled.
	 */
	@Override
	public final StringBuffer format(Date date, StringBuffer toApp, FieldPosition pos) {
		date.getTime();
		throw null;
	}
}
