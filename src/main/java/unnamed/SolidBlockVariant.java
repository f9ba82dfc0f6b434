/*
 * An EventType subtype whose handler is always DropTypes.SOLID, passing overlay and name upward.
 */
package unnamed;

public final class SolidBlockVariant extends EventType {

   public SolidBlockVariant(int overlay, String name) {
      super(overlay, name);
   }

   @Override
   public final Item getHandler() {
      return DropTypes.SOLID;
   }
}
