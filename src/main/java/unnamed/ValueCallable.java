package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
   private DisplayWindow owner;

   @Override
   public final Object call() {
      DisplayWindow var1 = this.owner;
      // Gives the profiler's current section while profiling is on, otherwise a fixed string.
      return var1.profiler.enabled?this.owner.profiler.getCurrentSection():StringTable.constants[437];
   }

   public ValueCallable(DisplayWindow var1) {
      this.owner = var1;
   }
}
