/*
 * Finds and caches the region file that holds a chunk. Each file covers a 32 by 32 block of
 * chunks, and its name is built from the chunk coordinates shifted right by 5. Opened RegionFile
 * objects live in one static map keyed by file path, and access to it is synchronized. When 256
 * are open, all of them are closed and the map is emptied before the next one is opened.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class RegionFileCache {
   private static Map cache = new HashMap();

   public static DataInputStream getInputStream(File path, int chunkX, int chunkZ) {
      RegionFile file = getRegionFile(path, chunkX, chunkZ);
      // &31 gives the chunk's slot 0..31 inside its region, so chunk -1 lands in slot 31 of region
      // -1.
      return file.getInputStream(chunkX & 31, chunkZ & 31);
   }

   public static DataOutputStream getOutputStream(File path, int chunkX, int chunkZ) {
      RegionFile file = getRegionFile(path, chunkX, chunkZ);
      return file.getOutputStream(chunkX & 31, chunkZ & 31);
   }

   private static synchronized RegionFile getRegionFile(File path, int chunkX, int chunkZ) {
      File regionDir = new File(path, StringConstants.stringTable[782]);
      // >>5 divides by 32 rounding down, so chunkX -1 maps to region -1, not 0.
      File regionPath = new File(regionDir, ClientStringTable.strings[953] + (chunkX >> 5) + StringTable2.strings[203] + (chunkZ >> 5) + StringConstants.stringTable[785]);
      RegionFile regionFile;
      if((regionFile = (RegionFile)cache.get(regionPath)) != null) {
         return regionFile;
      } else {
         if(!regionDir.exists()) {
            regionDir.mkdirs();
         }

         // Too many open region files: close them all before opening another
         if(cache.size() >= 256) {
            closeAll();
         }

         regionFile = new RegionFile(regionPath);
         cache.put(regionPath, regionFile);
         return regionFile;
      }
   }

   public static synchronized void closeAll() {
      Iterator iter = cache.values().iterator();

      while(iter.hasNext()) {
         try {
            RegionFile regionFile;
            if((regionFile = (RegionFile)iter.next()) != null) {
               regionFile.close();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      // Cleared after closing so that later lookups open fresh files instead of returning closed
      // ones.
      cache.clear();
   }
}
