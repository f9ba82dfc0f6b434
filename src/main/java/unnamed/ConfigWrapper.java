/*
 * A registry entry that takes its name from the given cache entry.
 */
package unnamed;

public final class ConfigWrapper extends NamedRegistryEntry {
   private CacheEntry config;

   public ConfigWrapper(CacheEntry entry) {
      super(entry.name);
   }
}
