/*
 * Resolves a directory from a system property, falling back to a StringTable4 default, and creates
 * it with any missing parents.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class WorldSaveFolder extends NativeLoader {

   private ParallelIndexSorter dataStore;
   private Object worldInfo;
   private FoodStats playerStore;
   private File directory;

   public WorldSaveFolder() throws IOException {
      super(null);
      String defaultPath = StringTable4.constants[128];
      this.directory = new File(System.getProperty(StringTable4.constants[129], defaultPath));
      this.directory.mkdirs();
      // mkdirs also returns false for an existing directory, so the check is made on isDirectory
      // instead.
      if(!this.directory.isDirectory()) {
         throw new IOException(StringTable4.constants[130] + this.directory);
      }
   }
}
