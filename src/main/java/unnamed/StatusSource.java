package unnamed;

/**
 * A ResultCallback that also carries a readable, writable label.
 */
public interface StatusSource extends ResultCallback {

	/**
	 * Get the current label of the StatusSource.
	 */
	String getLabel();
	
	/**
	 * Set the label of the StatusSource.
	 */
	void setLabel(String label);
}
