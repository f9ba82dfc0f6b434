package unnamed;

/**
 * Parent interface for object that provide general Handle interface.
 */
public interface HandleSource {

	/**
	 * Returns a handle for this object.
	 *
	 * @return the handle
	 */
	public Handle getHandle();
}
