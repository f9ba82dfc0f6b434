/*
 * Named entry built from two fixed DefaultItem strings; the static block creates one when the
 * class loads.
 */
package unnamed;

public final class DefaultNamedEntry extends AbstractNamedEntry {
   private static DefaultNamedEntry instance;
   private EventType type;
   private NodeIterator iterator;
   private FogOfWarMap fogMap;

   public DefaultNamedEntry() {
      super(DefaultItem.values[100], DefaultItem.values[818]);
   }

   static {
      new DefaultNamedEntry();
   }
}
