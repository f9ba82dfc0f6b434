package unnamed;

import java.util.concurrent.Callable;

/**
 * Computes the packed value of the two stored numbers as a string.
 */
final public class ValueCallable2 implements Callable {

	private int    value;
	private int count;

	@Override
	final public Object call() {
		return String.valueOf(IntPair.pack(value, count));
	}

	/**
	 * Only x and z are kept; they are packed together when the value is computed.
	 */
	public ValueCallable2(ChunkSourceBase cs, int x, int z) {
		value = x;
		count = z;
	}

}
