/*
 * Holds three integer dimensions plus two registry entries looked up at construction. The
 * dimensions are assigned before those lookups, which receive this object.
 */
package unnamed;

public final class Size3 {
   private ResourceSpec2 handler;
   private MruFileManager listener;
   private GlobalState parent;
   public CacheEntry widthBinding;
   public CacheEntry heightBinding;
   public int width;
   public int height;
   public int depth;

   public Size3(int width, int height, int depth) {
      this.width = width;
      this.height = height;
      this.depth = depth;
      this.widthBinding = ResourceRegistry.findEntry(this);
      this.heightBinding = ResourceRegistry.findAltEntry(this);
   }
}
