/*
 * Holds a path separator, the system property key for the temporary directory, and instance
 * references; its static block runs on class initialization.
 */
package unnamed;

import java.util.logging.Logger;

public final class TempDirectoryStore {
   private StatCommand cache;
   private Inventory dataStore;
   private static SharedConfig sharedConfig;
   private WeakCache locator;
   private static String pathSeparator = "/";
   private BigTreeGenerator fileHandler;
   /**
    * Standard Java system property naming the default temporary directory.
    */
   private static String tempDirKey = "java.io.tmpdir";
   private static Logger logger;

   static {
      SharedConfig defaultConfig = SharedConfig.INSTANCE;
      Logger.getLogger(StringConstants2.constantStrings[553]);
   }
}
