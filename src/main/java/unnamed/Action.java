/*
 * Declares a single no-argument, no-result operation named perform.
 */
package unnamed;

public interface Action {

    public void perform();
}
