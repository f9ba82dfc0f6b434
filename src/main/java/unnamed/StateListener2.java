/*
 * Declares a single callback that takes a boolean flag and an int value.
 */
package unnamed;

public interface StateListener2 {
   void onStateChanged(boolean active, int value);
}
