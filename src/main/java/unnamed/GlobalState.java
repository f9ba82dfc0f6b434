/*
 * Holds one process-wide AtomicInteger counter and one log4j Logger as static fields, each
 * reachable through a static getter.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public final class GlobalState {
   private SlotWidget buttonListHolder;
   private Object gameSettings;
   private AppController environment;
   private SignBlock signBlock;
   private AppController backupEnvironment;
   private static AtomicInteger counter = new AtomicInteger(0);
   private static Logger logger = LogManager.getLogger();

   /**
    * Returns the same shared instance each time, so callers update it atomically across threads.
    */
   public static AtomicInteger getCounter() {
      return counter;
   }

   public static Logger getLogger() {
      return logger;
   }
}
