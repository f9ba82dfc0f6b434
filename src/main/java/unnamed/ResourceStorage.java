/*
 * Declares a storage backend that resolves names to files, loads chunk savers, and saves, deletes,
 * resets and clears records.
 */
package unnamed;

import java.io.File;

public interface ResourceStorage {
  File resolve(String name);
  File getFolder();
  Visitor getConfig();
  ChunkSaver load(WorldProvider provider);
  void reset() throws ConfigException;
  void save(SavedRecord record, NBTTagCompound nbt);
  void clear();
  void delete(SavedRecord record);
  String getName();
  SavedRecord getCurrent();
}
