/*
 * Holds a private cache entry, Acceptor and validity flag.
 */
package unnamed;

public final class RenderCacheHolder {
   private Object cacheEntry;
   private Acceptor acceptor;
   private boolean cacheValid;
}
