/*
 * Final class with no methods that holds one private MainWindow reference.
 */
package unnamed;

public final class DataHolder {
   private MainWindow holder;
}
