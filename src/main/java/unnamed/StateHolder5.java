/*
 * Holds one private MainWindow reference and has no methods.
 */
package unnamed;

public final class StateHolder5 {
   private MainWindow state;
}
