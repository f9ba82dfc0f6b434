/*
 * Lists the world folders under a directory and converts one folder's chunk data into a new region
 * format. listFiles2 reports only folders whose entry has priority 19132 or 19133, and flags those
 * not yet at 19133 as needing conversion. saveFile collects region files from the folder and two
 * subfolders, and runs convertRegions on each group with its own biome source and a running
 * progress offset. convertRegions rewrites every chunk into a sibling region file and sets the
 * shared conversionFailed flag on an IOException. Only when no region failed does saveFile set
 * priority 19133, rename one file and pass the updated entry on.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RegionFolderLoader extends WorldSaveHandler {
   private ParamBundle chunkSource;
   private ProfileTextureLoader worldWriter;
   private static Logger logger = LogManager.getLogger();
   private MobSpawnTrigger converter;
   /**
    * Reset by saveFile before conversion, set by convertRegions, and checked by saveFile once all
    * three groups are done.
    */
   private boolean conversionFailed;

   public RegionFolderLoader(File file) {
      super(file);
   }

   private void collectRegionFiles(File file, Collection collection) {
      File regionDir;
      // File.listFiles returns null when the folder is missing or cannot be read, so nothing is
      // added in that case.
      File[] files = (regionDir = new File(file, StringConstants.stringTable[782])).listFiles(new SuffixFilenameFilter(this));
      if (files != null) {
         Collections.addAll(collection, files);
      }

   }

   @Override
   public final boolean deleteFile(String name) {
      SavedRecord meta;
      // True only when an entry exists and its priority differs from 19133, the value saveFile
      // stores after conversion.
      return (meta = this.getEntry(name)) != null && meta.getPriority() != 19133;
   }

   @Override
   public final ResourceStorage openFile(String name, boolean write) {
      return new FolderRepository(this.directory, name, write);
   }

   @Override
   public final List listFiles2() throws SaveFormatException {
      if (this.directory != null && this.directory.exists() && this.directory.isDirectory()) {
         ArrayList results = new ArrayList();
         File[] files;
         int length = (files = this.directory.listFiles()).length;

         for(int i = 0; i < length; ++i) {
            File file;
            if ((file = files[i]).isDirectory()) {
               String name = file.getName();
               SavedRecord meta;
               // Only folders whose entry has version 19132 or 19133 are listed; all others are
               // skipped silently.
               if ((meta = this.getEntry(name)) != null && (meta.getPriority() == 19132 || meta.getPriority() == 19133)) {
                  boolean needsConversion = meta.getPriority() != 19133;
                  String displayName;
                  // Falls back to the folder name when the stored title is null or empty.
                  if ((displayName = meta.getTitle()) == null || MathHelper.isEmpty(displayName)) {
                     displayName = name;
                  }

                  results.add(new SectionResult(name, displayName, meta.getDeadline(), 0L, meta.getKind(), needsConversion, meta.isActive(), meta.isLocked()));
               }
            }
         }

         return results;
      } else {
         // Thrown when the base directory is null, does not exist or is not a directory.
         throw new SaveFormatException(StringConstants.stringTable[779]);
      }
   }

   private void convertRegions(File dir, Iterable regions, BiomeSource biomeSource, int completed, int total, StatusSink status) {
      Iterator regionIterator = regions.iterator();

      while(regionIterator.hasNext()) {
         File region = (File)regionIterator.next();
         StatusSink status1 = status;
         int total1 = total;
         int completed1 = completed;
         BiomeSource src = biomeSource;
         File region1 = region;
         File dir1 = dir;
         RegionFile srcFile = null;
         RegionFile dstFile = null;

         try {
            String name = region1.getName();
            srcFile = new RegionFile(region1);
            // The output file sits in the same directory; its name is the source name with a
            // trailing suffix removed (as long as literals[863]) and stringTable[785] appended.
            dstFile = new RegionFile(new File(dir1, name.substring(0, name.length() - StringTable3.literals[863].length()) + StringConstants.stringTable[785]));

            for(int x = 0; x < 32; ++x) {
               for(int z = 0; z < 32; ++z) {
                  // Chunks already present in the destination are skipped, so running it again
                  // after a failure does not redo chunks that were already converted.
                  if (srcFile.hasChunk(x, z) && !dstFile.hasChunk(x, z)) {
                     DataInputStream data;
                     if ((data = srcFile.getInputStream(x, z)) == null) {
                        logger.warn(StringConstants.stringTable[786]);
                     } else {
                        DataInputStream dis = data;
                        NBTTagCompound level;
                        try {
                           // The finally block closes the input stream even when parsing throws;
                           // the IOException then reaches the outer catch.
                           level = NbtIo.readCompound(data, NBTSizeTracker.UNLIMITED);
                        } finally {
                           data.close();
                        }
                        // Unwraps the child compound stored under key [292]; the converted data
                        // goes back under that same key in a fresh wrapper, so the nesting stays
                        // the same.
                        level = level.getCompound(StringConstants.stringTable[292]);
                        OldChunkData chunkData = ChunkSerializer.readChunk(level);
                        NBTTagCompound wrapper = new NBTTagCompound();
                        NBTTagCompound levelData = new NBTTagCompound();
                        wrapper.put(StringConstants.stringTable[292], levelData);
                        ChunkSerializer.writeChunk(chunkData, levelData, src);
                        DataOutputStream out = dstFile.getOutputStream(x, z);
                        NbtIo.writeCompound(wrapper, (DataOutput)out);
                        out.close();
                     }
                  }
               }

               // a region file holds 32 x 32 = 1024 chunks; report progress after each row
               int before = (int)Math.round(100.0D * (double)(completed1 << 10) / (double)(total1 << 10));
               int after;
               // Example with total 4 and completed 1: before is 25; after row x=0 it is
               // round(100*(32+1024)/4096) = 26, so 26 is reported.
               if ((after = (int)Math.round(100.0D * (double)((x + 1 << 5) + (completed1 << 10)) / (double)(total1 << 10))) > before) {
                  status1.setLevel(after);
               }
            }

            // Closed and set to null here so the finally block does not close them again; an
            // IOException thrown while closing still marks the conversion as failed.
            srcFile.close();
            srcFile = null;
            dstFile.close();
            dstFile = null;
         } catch (IOException e) {
            IOException e1 = e;
            e.printStackTrace();
            this.conversionFailed = true;
         } finally {
            closeQuietly(dstFile);
            closeQuietly(srcFile);
         }

         ++completed;
         // Whole-region progress, e.g. 2 of 4 regions done gives 50.
         status.setLevel((int)Math.round(100.0D * (double)completed / (double)total));
      }

   }

   @Override
   public final boolean saveFile(String name, StatusSink status) {
      status.setLevel(0);
      this.conversionFailed = false;
      ArrayList regions = new ArrayList();
      ArrayList overworld = new ArrayList();
      ArrayList nether = new ArrayList();
      File dir = new File(this.directory, name);
      File dir1 = new File(dir, StringConstants.stringTable[197]);
      File dir2 = new File(dir, StringConstants.stringTable[198]);
      logger.info(StringConstants.stringTable[780]);
      this.collectRegionFiles(dir, regions);
      if (dir1.exists()) {
         this.collectRegionFiles(dir1, overworld);
      }

      if (dir2.exists()) {
         this.collectRegionFiles(dir2, nether);
      }

      int total = regions.size() + overworld.size() + nether.size();
      logger.info(StringConstants.stringTable[781] + total);
      // The entry must exist: a null entry throws NullPointerException at getAnchor below.
      SavedRecord meta = this.getEntry(name);
      BiomeSource biomeSource;
      // Only the first group depends on the entry: ALT gives a uniform biome1 source, and anything
      // else builds one from the entry's uid and anchor.
      if (meta.getAnchor() == ModeType.ALT) {
         biomeSource = new UniformTileGenerator(Biome.biome1, 0.5F);
      } else {
         biomeSource = new BiomeSource(meta.getUid(), meta.getAnchor());
      }

      this.convertRegions(new File(dir, StringConstants.stringTable[782]), regions, biomeSource, 0, total, status);
      // The completed offsets make progress build up across the three calls; with 3, 1 and 0
      // files, total is 4 and this call starts at 3.
      this.convertRegions(new File(dir1, StringConstants.stringTable[782]), overworld, new UniformTileGenerator(Biome.biome8, 0.0F), regions.size(), total, status);
      this.convertRegions(new File(dir2, StringConstants.stringTable[782]), nether, new UniformTileGenerator(Biome.biome9, 0.0F), regions.size() + overworld.size(), total, status);
      if (this.conversionFailed) {
         // Returns before the entry is changed, so listFiles2 still reports the folder as needing
         // conversion.
         return false;
      }

      // With priority 19133, deleteFile returns false and listFiles2 no longer flags the folder.
      meta.resetPriority(19133);
      if (meta.getAnchor() == ModeType.NONE) {
         meta.setAnchor(ModeType.DEFAULT);
      }

      File file;
      // A missing folder, a missing file or a failed rename each logs the same warning, and none
      // of them makes the call fail.
      if (!(file = new File(this.directory, name)).exists()) {
         logger.warn(StringConstants.stringTable[783]);
      } else {
         File file1;
         if (!(file1 = new File(file, StringTable5.strings[191])).exists()) {
            logger.warn(StringConstants.stringTable[783]);
         } else if (!file1.renameTo(new File(file, StringConstants.stringTable[784]))) {
            logger.warn(StringConstants.stringTable[783]);
         }
      }

      // Runs after meta's version and anchor are updated, so it receives the new values.
      this.openFile(name, false).delete(meta);
      return true;
   }

   /**
    * Accepts null and swallows any exception, so one failed close does not stop the other close or
    * replace an exception already thrown.
    */
   private static void closeQuietly(RegionFile file) {
      if (file != null) {
         try {
            file.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   public final void flush() {
      RegionFileCache.closeAll();
   }
}
