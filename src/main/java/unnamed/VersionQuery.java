/*
 * Callable returning LWJGL's Sys.getVersion(); the window argument is ignored.
 */
package unnamed;

import java.util.concurrent.Callable;

import org.lwjgl.Sys;

public final class VersionQuery implements Callable {
   public VersionQuery(DisplayWindow window) {
   }

   @Override
   public final Object call() {
      return Sys.getVersion();
   }
}
