/*
 * Creates a new uniquely named subdirectory under a base directory read from a system property
 * with a default. The name joins the prefix, the current time and a counter that rises until mkdir
 * succeeds. Finalization deletes the files directly inside it and then the directory itself.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

final public class TempDirectory
extends NativeLoader {

    private File tempDir;
    private RecipeLoader recipeLoader;
    private File baseDir = new File(System.getProperty(StringTable4.constants[129], StringTable4.constants[128]));
    private UpdateSignPacket updateSignPacket;

    public TempDirectory(String prefix)
    throws IOException {
        this.baseDir.mkdirs();
        if (!this.baseDir.isDirectory())
            throw new IOException(StringTable4.constants[130] + this.baseDir);
        long time = System.currentTimeMillis();
        int count = 0;
        File file;
        // try numbered names until a new directory can be created
        while (!(file = new File(this.baseDir, prefix + Strings.values[203] + time + Strings.values[203] + count)).mkdir()) {
            // A name that already exists means the counter should move on; if the file is missing
            // after a failed mkdir, creating it cannot succeed, so the loop stops instead of
            // spinning.
            if (!file.exists()) {
                throw new IOException(StringTable4.constants[130] + file);
            }
            ++count;
        }
        this.tempDir = file;
        this.tempDir.deleteOnExit();
    }

    @Override
    final public void finalize() {
        File[] files = this.tempDir.listFiles();
        int index = 0;
        int length = files.length;
        while (index < length) {
            files[index].delete();
            ++index;
        }
        // Removing the directory works only once it is empty, which is why its files go first.
        this.tempDir.delete();
    }
}
