package unnamed;

public final class RenderCacheHolder {
   private RenderCacheEntry cacheEntry;
   private Acceptor acceptor;
   private boolean cacheValid;
}
