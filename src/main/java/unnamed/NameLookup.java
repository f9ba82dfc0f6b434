/*
 * Maps an int uid to a String name; implementations supply the lookup.
 */
package unnamed;

public interface NameLookup {

	public abstract String getName(int uid);
}
