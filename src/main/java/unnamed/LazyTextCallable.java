/*
 * Each call returns a string that alternates the digit 0 with fixed entries from two string
 * tables. The server passed to the constructor is never stored.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class LazyTextCallable implements Callable {
   public LazyTextCallable(MinecraftServer context) {
   }

   @Override
   public final Object call() {
      return (new StringBuilder()).append(0).append(Strings.entries[791]).append(0).append(StringTable.entries[447]).append(0).append(StringTable.entries[448]).append(0).append(Strings.entries[791]).append(0).append(StringTable.entries[447]).append(0).append(StringTable.entries[449]).toString();
   }
}
