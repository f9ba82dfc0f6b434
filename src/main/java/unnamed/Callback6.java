/*
 * Visitor callback that adds a no-argument action hook and a handler for long-value messages.
 */
package unnamed;

public interface Callback6 extends PacketVisitor {
   void onAction();

   void onEvent(LongValueMessage s);
}
