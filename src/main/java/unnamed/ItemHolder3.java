/*
 * Declares a single private MainWindow field and no methods.
 */
package unnamed;

public final class ItemHolder3 {

    private MainWindow item;
}
