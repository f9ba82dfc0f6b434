package unnamed;

import java.util.concurrent.Callable;

public final class StatusReportTask implements Callable {

	private SavedRecord model;

	/**
	 * Only priorities (save versions) 19132 and 19133 get their own label. Any other value, or an exception while
	 * reading it, keeps the default label.
	 */
	private String formatStatus() {
		String label = StringConstants2.constantStrings[464];
		try {
			switch(SavedRecord.priorityOf(this.model)) {
				case 19132: {
					label = StringConstants2.constantStrings[465];
					break;
				}
				case 19133: {
					label = TextTable.strings[778];
					break;
				}
			}
		}
		catch (Throwable t) {
		}
		return String.format(StringConstants2.constantStrings[466], SavedRecord.priorityOf(this.model), label);
	}
	
	@Override
	public final Object call() {
		return this.formatStatus();
	}

	public StatusReportTask(final SavedRecord model) {
		this.model = model;
	}
}
