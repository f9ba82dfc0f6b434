/*
 * Typed entry fixed to the PRESET event type on construction.
 */
package unnamed;

public final class FixedTypeEntry extends TypedEntry {
   private Object data;

   public FixedTypeEntry() {
      super(EventType.PRESET);
   }
}
