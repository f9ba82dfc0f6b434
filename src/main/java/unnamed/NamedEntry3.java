/*
 * A cache entry that adds a public category item to the name and nodes it passes to CacheEntry.
 */
package unnamed;

public final class NamedEntry3 extends CacheEntry {
   private BlockBox bounds;
   private DirectionalMover mover;
   private ChunkSection chunk;
   private Object output;
   public Item category;

   public NamedEntry3(String name, FluentNodeList nodes, Item category) {
      super(name, nodes);
      this.category = category;
   }
}
