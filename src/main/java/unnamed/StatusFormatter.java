/*
 * On each call, fills a stored format string with two values read from the record, lastTickOf and
 * expiryOf, both boxed as Long.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StatusFormatter implements Callable {
	public StatusFormatter(SavedRecord record) {
		this.record = record;
	}

	@Override
	public final Object call() {
		StatusFormatter formatter = this;
		return String.format(ClientStrings.stringTable[279],
				new Object[] { Long.valueOf(SavedRecord.lastTickOf(formatter.record)),
						Long.valueOf(SavedRecord.expiryOf(formatter.record)) });
	}

	private SavedRecord record;
}
