/*
 * Looks up a Logger2 entry by its name.
 */
package unnamed;

public interface NameResolver {
    Logger2 findEntry(String name);
}
