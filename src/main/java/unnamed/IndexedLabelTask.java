package unnamed;

import java.util.concurrent.Callable;

public final class IndexedLabelTask implements Callable {

	private int count;
	
	@Override
	public final Object call() {
		String string = StringConstants2.constantStrings[134] + this.count + StringConstants2.constantStrings[135];
		// Integer.MAX_VALUE gets an extra prefix and suffix around the normal text.
		if (this.count == Integer.MAX_VALUE) {
			string = StringConstants2.constantStrings[136] + string + StringTable2.stringTable[22];
		}
		return string;
	}

	public IndexedLabelTask(final EntityTracker entityTracker2, final int count) {
		this.count = count;
	}
}
