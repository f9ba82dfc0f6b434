package unnamed;

/**
 * Pair of strings; the constructors keep no state
 * 
 */
public class StringPair {

	/**
	 * Creates a new string pair
	 * 
	 * @param first
	 *            the first string
	 * @param second
	 *            the second string
	 */
	public StringPair(String first, String second) {
	}

	/**
	 * Creates an empty string pair
	 */
	public StringPair() {
	}

}
