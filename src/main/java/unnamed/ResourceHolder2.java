/*
 * A final class that only holds one private Cell reference and declares no methods.
 */
package unnamed;

public final class ResourceHolder2 {
   private Cell delegate;
}
