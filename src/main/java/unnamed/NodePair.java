/*
 * Holds a block paired with an Acceptor; both fields are set only in the constructor.
 */
package unnamed;

public final class NodePair {
	private Block3 block;
	private Acceptor acceptor;

	public NodePair(Block3 block, Acceptor acceptor) {
		this.block = block;
		this.acceptor = acceptor;
	}
}
