/*
 * A Callable that asks its ChunkSourceBase whether the chunk at the stored pair of coordinates is
 * loaded, and returns one of two LocaleStrings entries depending on the answer.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ExecuteTask implements Callable {
   private ChunkSourceBase taskSource;
   private int slot;
   private int amount;

   public ExecuteTask(ChunkSourceBase source, int slot, int amount) {
      this.taskSource = source;
      this.slot = slot;
      this.amount = amount;
   }

   @Override
   public final Object call() {
      if(this.taskSource.isChunkLoaded(this.slot, this.amount)) {
         return LocaleStrings.values[866];
      } else {
         return LocaleStrings.values[867];
      }
   }
}
