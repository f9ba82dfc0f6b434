/*
 * Lazily created, per-thread Hashtable holder. The single INSTANCE is built when the class loads.
 * If PlatformCheck reports a legacy runtime, no thread-local is created and getCache returns null.
 * Otherwise getCache returns the current thread's table from an InheritableHashtableLocal. The
 * constructor also loads a class by name and looks up a method on it, keeping neither result.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Hashtable;

public final class WeakCache {
  private RpcOptionsScreen resolver;
  private Object reference;
  private Object cacheRef;
  private static WeakCache INSTANCE = new WeakCache();
  private static int maxAttempts = 7;
  private boolean available = PlatformCheck.isLegacyRuntime();
  private Method cacheMethod;
  private static Class targetClass;

  /**
   * Returns null in three cases: INSTANCE is null, the runtime is legacy, or no thread-local was
   * created.
   */
  public static Hashtable getCache() {
    if (INSTANCE != null) {
      WeakCache cache;
      if (!(cache = INSTANCE).available && cache.cacheRef != null) return (Hashtable)((InheritableHashtableLocal)cache.cacheRef).get();
      return null;
    } 
    return null;
  }

  
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError and rethrows any failure unchecked.
   */
  private static Class loadClass(String className) {
    try {
      try {
        return Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError().initCause(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  
  public WeakCache() {
    if (!this.available) {
      this.cacheRef = new InheritableHashtableLocal();
    }
    
    // targetClass is cached in a static field, so the name lookup runs at most once. A missing
    // method is ignored.
    try {
      ((targetClass == null) ? (targetClass = loadClass(StringConstants2.constantStrings[945])) : targetClass).getMethod(ClientStrings.stringTable[315], null);
      return;
    } catch (NoSuchMethodException e) {
      return;
    } 
  }

  // Rethrows any throwable without a checked-exception declaration
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
