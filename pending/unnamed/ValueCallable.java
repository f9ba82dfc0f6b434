package unnamed;

import java.util.concurrent.Callable;

public final class ValueCallable implements Callable {
   private DisplayWindow owner;

   @Override
   public final Object call() {
      DisplayWindow var1 = this.owner;
      // Gives the level name once ready, otherwise a fixed string.
      return var1.level.ready?this.owner.level.getLevelName():StringTable.constants[437];
   }

   public ValueCallable(DisplayWindow var1) {
      this.owner = var1;
   }
}
