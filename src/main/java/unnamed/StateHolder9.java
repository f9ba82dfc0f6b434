/*
 * Wraps one private MainWindow reference with no accessors.
 */
package unnamed;

public final class StateHolder9 {

    private MainWindow state;
}
