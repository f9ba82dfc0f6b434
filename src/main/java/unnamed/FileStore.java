/*
 * Declares the operations a file storage backend offers: opening, checking, renaming, listing,
 * deleting and saving files, querying directories and entries, and flushing.
 */
package unnamed;

import java.util.List;

public interface FileStore {
   ResourceStorage openFile(String path, boolean create);

   boolean fileExists(String path);

   void renameFile(String from, String to);

   List listFiles2() throws SaveFormatException;

   boolean deleteFile(String path);

   boolean isDirectory2(String path);

   void flush();

   SavedRecord getEntry(String path);

   boolean saveFile(String path, StatusSink sink);
}
