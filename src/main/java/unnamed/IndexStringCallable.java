package unnamed;

import java.util.concurrent.Callable;

/**
 * Gives an index as text for a crash report section.
 */
public final class IndexStringCallable implements Callable {
   private int index;

   public IndexStringCallable(int index) {
      this.index = index;
   }

   @Override
   public final Object call() {
      return String.valueOf(this.index);
   }
}
