/*
 * Runs background file tasks on a minimum-priority thread started by the constructor, with one
 * instance created through the static INSTANCE field. The thread loops forever, calling
 * processNext on each task in the shared synchronized list and dropping and counting tasks that
 * return false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TaskPump implements Runnable {
   public volatile long completedCount;
   public List tasks = Collections.synchronizedList(new ArrayList<>());
   private SettingsJsonAdapter settings;
   public volatile boolean fastMode;
   public volatile long idleTicks;
   public static TaskPump INSTANCE = new TaskPump();

   @Override
   public final void run() {
      while (true) {
         TaskPump pump = this;

         // tasks that are no longer ready are dropped and counted
         for (int index = 0; index < pump.tasks.size(); index++) {
            BackgroundFileTask task;
            if (!(task = (BackgroundFileTask)pump.tasks.get(index)).processNext()) {
               // Stepping index back keeps the next task, which shifts into this slot, from being
               // skipped.
               pump.tasks.remove(index--);
               ++pump.completedCount;
            }

            try {
               // Each task is followed by a 10 ms pause unless fastMode is set.
               Thread.sleep(pump.fastMode ? 0L : 10L);
            } catch (InterruptedException e) {
               InterruptedException interrupted = e;
               e.printStackTrace();
            }
         }

         // An empty list waits 25 ms per pass instead of spinning.
         if (pump.tasks.isEmpty()) {
            try {
               Thread.sleep(25L);
            } catch (InterruptedException e) {
               InterruptedException interrupted = e;
               e.printStackTrace();
            }
         }
      }
   }

   public TaskPump() {
      Thread thread = new Thread(this, StringTable5.strings[392]);
      thread.setPriority(1);
      thread.start();
   }
}
