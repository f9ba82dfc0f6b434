/*
 * Records a FluentNodeList with two public ints, index and count, set by the constructor.
 */
package unnamed;

public final class StackEntry {
	public StackEntry(int i, FluentNodeList fluentiterable, int j) {
		this.target = fluentiterable;
		this.index = i;
		this.count = j;
	}

	public FluentNodeList target;
	public int index;
	public int count;
}
