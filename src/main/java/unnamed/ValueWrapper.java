/*
 * Holds a single private MainWindow reference and overrides toString.
 */
package unnamed;

public final class ValueWrapper {
   private MainWindow value;

   public final String toString() {
      throw null;
   }
}
