/*
 * Fills the array from index 0 with the iterator's elements until either the array is full or the
 * iterator runs out, and returns how many were stored.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorCopier {
	public static IteratorHelper helper = new IteratorHelper();
	private Object state;

	public static int copyInto(Iterator iterator, Object[] array) {
		int length = array.length;
		int index = 0;
		Object[] target = array;
		Iterator source = iterator;
		if(length < 0) {
			throw new IllegalArgumentException(StringConstants2.constantStrings[927] + length + Strings.values[186]);
		} else if(length + 0 > target.length) {
			throw new IllegalArgumentException();
		} else {
			int remaining;
			for(remaining = length; remaining-- != 0 && source.hasNext(); target[index++] = source.next()) {
				;
			}

			// The last loop test still decrements remaining, so one is subtracted here. For
			// example, length 3 and two elements leave remaining at 0, which gives 2.
			return length - remaining - 1;
		}
	}
}
