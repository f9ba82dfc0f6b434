/*
 * Holds one private MainWindow reference and declares no methods.
 */
package unnamed;

public final class Holder2 {

    private MainWindow wrapped;
}
