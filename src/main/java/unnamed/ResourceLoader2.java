package unnamed;

import java.util.Iterator;

/**
 * exists takes a path relative to the provider's base path; readBytes and listEntries take no path
 * and act on the resource itself.
 */
public interface ResourceLoader2 {
	/**
	 * Returns true if the corresponding resource exists.
	 *
	 * @param relativePath the path to the resource being checked relative to the base path of the resource provider.
	 * @return
	 *          true if the resource is present, or false otherwise.
	 */
	boolean exists(String relativePath);

	/**
	 * Returns the contents of the resource as a byte array.
	 *
	 * @return
	 *          the contents of the resource as a byte array.
	 */
	byte[] readBytes();

	/**
	 * Creates an iterator to list the entries of
	 * the resource.
	 *
	 * @return
	 *          an iterator that provides the file paths
	 *          of the entries in the resource.
	 */
	Iterator<String> listEntries();

	/**
	 * Resolves the given [relative] path to a resource
	 * within a resource archive.
	 *
	 * @param path
	 *          a resource path possibly relative to a resource path.
	 * @return
	 *          a resource path that can be used directly to access the resource.
	 */
	String resolvePath(String path);
}
