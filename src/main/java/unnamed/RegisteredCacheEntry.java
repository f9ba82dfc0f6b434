/*
 * A CacheEntry that, when registered, is also appended to ResourceRegistry.entries; each call
 * appends again, and register returns the entry itself.
 */
package unnamed;

public final class RegisteredCacheEntry extends CacheEntry {
   private PumpkinBlock fireBlock;
   private NBTTagCompound tag;

   public RegisteredCacheEntry(String s, FluentNodeList nodes) {
      super(s, nodes);
   }

   public RegisteredCacheEntry(String s, FluentNodeList nodes, NameLookup lookup) {
      super(s, nodes, lookup);
   }

   @Override
   public final CacheEntry register() {
      super.register();
      ResourceRegistry.entries.add(this);
      return this;
   }
}
