package unnamed;

import java.util.concurrent.Callable;

public final class StatsFormatter implements Callable {
   private SavedRecord source;

   public StatsFormatter(SavedRecord sourceButton) {
      this.source = sourceButton;
   }

   @Override
   public final Object call() {
      // statsOf is called three times, so each field is read from a separate lookup.
      return String.format(
         StringTable5.strings[741],
         SavedRecord.statsOf(this.source).count,
         SavedRecord.statsOf(this.source).title,
         SavedRecord.statsOf(this.source).uid,
         SavedRecord.visibleOf(this.source)
      );
   }
}
