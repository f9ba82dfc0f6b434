package unnamed;

import java.util.concurrent.Callable;

public final class StatsFormatter implements Callable {
   private SavedRecord source;

   public StatsFormatter(SavedRecord sourceButton) {
      this.source = sourceButton;
   }

   @Override
   public final Object call() {
      // anchorOf is called three times, so each field is read from a separate lookup.
      return String.format(
         StringTable5.strings[741],
         SavedRecord.anchorOf(this.source).id,
         SavedRecord.anchorOf(this.source).label,
         SavedRecord.anchorOf(this.source).category,
         SavedRecord.visibleOf(this.source)
      );
   }
}
