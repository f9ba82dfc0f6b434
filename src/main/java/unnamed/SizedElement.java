/*
 * An event handler that also reports one integer extent through getExtent.
 */
package unnamed;

public interface SizedElement extends EventHandler {
    int getExtent();
}
