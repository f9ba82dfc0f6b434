/*
 * Holds one private MainWindow reference and exposes nothing else.
 */
package unnamed;

public final class MainWindowHolder {
   private MainWindow window;
}
