package unnamed;

import java.io.IOException;

public class LauncherBootstrap {
   private static ThrowingAction instance;
   private SlimeChunkGenerator state;

   static {
      try {
         // The loader check picks WorldSaveFolder under the system class loader and TempDirectory
         // otherwise.
         if(LauncherBootstrap.class.getClassLoader() == ClassLoader.getSystemClassLoader()) {
            new WorldSaveFolder();
         } else {
            new TempDirectory(StringTable.values[526]);
         }
      } catch (IOException e) {
         // This fails class initialization, so later uses of the class raise NoClassDefFoundError.
         throw new ExceptionInInitializerError(e);
      }

   }
}
