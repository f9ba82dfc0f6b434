/*
 * Interface for objects that supply a String through getName().
 */
package unnamed;

public interface Nameable2 {
    String getName();
}
