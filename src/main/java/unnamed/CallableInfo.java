package unnamed;

import java.util.concurrent.Callable;

/**
 * The crash report's detail of what kind of game crashed: a fixed text. The text did not come with
 * the code; it stands as an opaque placeholder.
 */
public final class CallableInfo implements Callable {
   public CallableInfo(DisplayWindow window) {
   }

   @Override
   public final Object call() {
      return "CallableInfo.text";
   }
}
