package unnamed;

import java.io.File;

/**
 * Finds the data directory an application of the given name keeps under the user's home: in
 * the roaming application data on Windows, in Application Support on macOS, and as a hidden
 * folder in the home directory elsewhere.
 */
public final class CacheDirectories {
   private CacheDirectories() {
   }

   /**
    * With create set, a missing directory is made, and failing to make it throws.
    */
   public static File getDirectory(String name, boolean create) {
      String home = System.getProperty("user.home", ".");
      String os = System.getProperty("os.name", "").toLowerCase();
      File directory;
      if (os.contains("win")) {
         String appData = System.getenv("APPDATA");
         directory = new File(appData != null ? appData : home, "." + name + '/');
      } else if (os.contains("mac")) {
         directory = new File(home, "Library/Application Support/" + name);
      } else {
         directory = new File(home, "." + name + '/');
      }
      if (create && !directory.exists() && !directory.mkdirs()) {
         throw new RuntimeException("The working directory could not be created: " + directory);
      }
      return directory;
   }
}
