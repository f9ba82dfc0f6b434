/*
 * Final class holding one private MainWindow field and declaring no methods.
 */
package unnamed;

public final class StateHolder12 {
   private MainWindow data;
}
