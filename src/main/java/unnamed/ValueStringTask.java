/*
 * When called, it returns the record's uid as a string, read at call time.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueStringTask implements Callable {
   private SavedRecord savedRecord;

   @Override public final Object call() {
      return String.valueOf(this.savedRecord.getUid());
   }

   public ValueStringTask(SavedRecord savedRecord) {
      this.savedRecord = savedRecord;
   }
}
