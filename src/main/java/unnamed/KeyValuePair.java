/*
 * Holds a Holder and an Acceptor, set once in the constructor and never exposed.
 */
package unnamed;

public final class KeyValuePair {
	private Holder keyPart;
	private Acceptor valuePart;

	public KeyValuePair(Holder keyPart, Acceptor valuePart) {
		this.keyPart = keyPart;
		this.valuePart = valuePart;
	}
}
