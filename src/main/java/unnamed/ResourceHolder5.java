/*
 * Declares a single private MainWindow field and no methods.
 */
package unnamed;

public final class ResourceHolder5 {
   private MainWindow cache;
}
