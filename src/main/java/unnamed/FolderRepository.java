package unnamed;

import java.io.File;

/**
 * The store of a world saved in region files. Each dimension other than the overworld keeps its
 * chunks in a folder of its own, the Nether's and the End's under the names the converter uses.
 */
public class FolderRepository extends VersionedFileStore {
   /**
    * The record version a world saved by this store has; RegionFolderLoader converts worlds with
    * any other.
    */
   private static final int REGION_VERSION = 19133;

   public FolderRepository(File savesDirectory, String name, boolean storePlayerData) {
      super(savesDirectory, name, storePlayerData);
   }

   @Override
   public AsyncChunkStorage load(WorldProvider provider) {
      File folder = this.getFolder();
      if (provider.dimensionId != 0) {
         folder = new File(folder, StringConstants.stringTable[provider.dimensionId < 0 ? 197 : 198]);
         folder.mkdirs();
      }
      return new AsyncChunkStorage(folder);
   }

   @Override
   public void save(SavedRecord record, NBTTagCompound tag) {
      record.resetPriority(REGION_VERSION);
      super.save(record, tag);
   }
}
