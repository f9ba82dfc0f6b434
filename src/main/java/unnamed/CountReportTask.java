package unnamed;

import java.util.concurrent.Callable;

public final class CountReportTask implements Callable {
   private DisplayWindow EventHub;

   public CountReportTask(DisplayWindow client) {
      this.EventHub = client;
   }

   @Override
   public final Object call() {
      CountReportTask task = this;
      // An anisotropy of 1 gives a fixed text; any other value is written into the message.
      return task.EventHub.gameSettings.anisotropy2 == 1 ? MessageStrings.strings[778] : MessageStrings.strings[779] + task.EventHub.gameSettings.anisotropy2 + MessageStrings.strings[22];
   }
}
