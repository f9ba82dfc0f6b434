/*
 * Single-method callback that receives a ListenerHandle through accept.
 */
package unnamed;

public interface Callback3 {
   void accept(final ListenerHandle listenerHandle);
}
