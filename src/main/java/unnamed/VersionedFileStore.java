/*
 * Keeps a store in a directory, stamped with a time. The constructor builds the folder tree and
 * writes a millisecond stamp to a file; reset rereads it and throws ConfigException if another
 * store has since overwritten it. save and delete write a wrapped, compressed record through a
 * temp file and move the current file to a backup, and getCurrent falls back to that backup.
 * accept and visit write and read one compressed file per entry, named by its uuid, and load
 * always throws.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VersionedFileStore implements ResourceStorage, Visitor {
    private ScheduledBlockTick tickQueue;
    private InventorySlot2 keyCodec;
    private Explosion sourceStore;
    private File itemDirectory;
    private static Logger log = LogManager.getLogger();
    private WrappedEntry serializer;
    /**
     * This is the constructor's timestamp, written to the stamp file and compared again in reset.
     */
    private long version;
    public File directory;
    private String name;
    private ValueComparator entryComparator;
    private ItemStack itemCache;
    /**
     * The path is always set, but the folder is created only when the constructor's flag is true;
     * getNames lists it.
     */
    private File dataDirectory;

    public VersionedFileStore(File file, String name, boolean createDataDirectory) {
        this.version = MinecraftServer.getCurrentTimeMillis();
        this.directory = new File(file, name);
        this.directory.mkdirs();
        this.dataDirectory = new File(this.directory, StringPool.strings[486]);
        this.itemDirectory = new File(this.directory, Strings.strings[484]);
        this.itemDirectory.mkdirs();
        this.name = name;
        if (createDataDirectory) {
            this.dataDirectory.mkdirs();
        }
        try {
            // Writing the stamp overwrites whatever an earlier store on the same folder wrote, so
            // that store's next reset fails.
            File versionFile = new File(this.directory, StringPool.strings[487]);
            DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(versionFile));
            try {
                dataOutputStream.writeLong(this.version);
            }
            finally {
                dataOutputStream.close();
            }
        }
        catch (IOException e) {
            e.printStackTrace();
            // An IOException becomes an unchecked RuntimeException, so construction fails without
            // a checked exception.
            throw new RuntimeException(StringPool.strings[488]);
        }
    }

    @Override
    public final File getFolder() {
        return this.directory;
    }

    @Override
    public final String[] getNames() {
        // Names come back in File.list order, which is unspecified, and each one is trimmed in
        // place in the same array.
        String[] names = this.dataDirectory.list();
        int index = 0;
        while (index < names.length) {
            String entryName = names[index];
            // strip the four-character file extension
            names[index] = entryName.endsWith(StringPool.strings[493]) ? entryName.substring(0, entryName.length() - 4) : entryName;
            ++index;
        }
        return names;
    }

    @Override
    public final void reset() throws ConfigException {
        try {
            File versionFile = new File(this.directory, StringPool.strings[487]);
            DataInputStream dataInputStream = new DataInputStream(new FileInputStream(versionFile));
            try {
                // another instance has written its own stamp since this store was opened
                if (dataInputStream.readLong() != this.version) {
                    throw new ConfigException(StringPool.strings[489]);
                }
            }
            finally {
                dataInputStream.close();
            }
        }
        catch (IOException e) {
            // A missing or unreadable stamp file gives the same exception type as a mismatch, with
            // a different message.
            throw new ConfigException(StringPool.strings[488]);
        }
    }

    @Override
    public void save(SavedRecord savedRecord, NBTTagCompound tag) {
        File tempFile;
        NBTTagCompound serialized = savedRecord.serialize(tag);
        NBTTagCompound root = new NBTTagCompound();
        root.put(StringTable5.strings[192], serialized);
        try {
            tempFile = new File(this.directory, StringPool.strings[491]);
            File backupFile = new File(this.directory, StringTable5.strings[194]);
            File currentFile = new File(this.directory, StringTable5.strings[191]);
            NbtIo.writeCompressed(root, new FileOutputStream(tempFile));
            // rotate: current becomes backup, temp becomes current
            if (backupFile.exists()) {
                backupFile.delete();
            }
            // The renameTo results are ignored; the exists and delete checks after each rename
            // remove a file the rename left behind.
            currentFile.renameTo(backupFile);
            if (currentFile.exists()) {
                currentFile.delete();
            }
            tempFile.renameTo(currentFile);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void delete(SavedRecord savedRecord) {
        // Despite its name, this writes the record exactly as save does, but with the no-argument
        // serialize.
        NBTTagCompound copied = savedRecord.serialize();
        NBTTagCompound root = new NBTTagCompound();
        root.put(StringTable5.strings[192], copied);
        try {
            File tempFile = new File(this.directory, StringPool.strings[491]);
            File backupFile = new File(this.directory, StringTable5.strings[194]);
            File currentFile = new File(this.directory, StringTable5.strings[191]);
            NbtIo.writeCompressed(root, new FileOutputStream(tempFile));
            if (backupFile.exists()) {
                backupFile.delete();
            }
            currentFile.renameTo(backupFile);
            if (currentFile.exists()) {
                currentFile.delete();
            }
            tempFile.renameTo(currentFile);
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final SavedRecord getCurrent() {
        // A missing current file, or one that fails to read, falls through to the backup; null
        // comes back only when neither can be read.
        File currentFile = new File(this.directory, StringTable5.strings[191]);
        if (currentFile.exists()) {
            try {
                NBTTagCompound root = NbtIo.readCompressed(new FileInputStream(currentFile));
                NBTTagCompound data = root.getCompound(StringTable5.strings[192]);
                return new SavedRecord(data);
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // fall back to the backup copy
        File backupFile = new File(this.directory, StringTable5.strings[194]);
        if (backupFile.exists()) {
            try {
                NBTTagCompound root = NbtIo.readCompressed(new FileInputStream(backupFile));
                NBTTagCompound data = root.getCompound(StringTable5.strings[192]);
                return new SavedRecord(data);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void accept(AbstractCombatEntity entry) {
        try {
            NBTTagCompound nbt = new NBTTagCompound();
            entry.writeToNBT(nbt);
            // Entry files get no backup: the target is deleted before the rename, so between those
            // two steps no file exists for that uuid.
            File tempFile = new File(this.dataDirectory, entry.uuid.toString() + StringPool.strings[492]);
            File targetFile = new File(this.dataDirectory, entry.uuid.toString() + StringPool.strings[493]);
            NbtIo.writeCompressed(nbt, new FileOutputStream(tempFile));
            if (targetFile.exists()) {
                targetFile.delete();
            }
            tempFile.renameTo(targetFile);
        }
        catch (Exception exception) {
            // A write failure is only logged with the entry's display name, and any temp file is
            // left in place.
            log.warn(StringPool.strings[494] + entry.getDisplayName());
        }
    }

    @Override
    public final File resolve(String fileName) {
        // The path points into the item directory, not the data directory, with the same suffix as
        // entry files, and it is not checked for existence.
        return new File(this.itemDirectory, fileName + StringPool.strings[493]);
    }

    @Override
    public final Visitor getConfig() {
        // The store is its own Visitor, so accept and visit are reached through this.
        return this;
    }

    @Override
    public AsyncChunkStorage load(WorldProvider worldProvider) {
        throw new RuntimeException(StringPool.strings[490]);
    }

    @Override
    public final NBTTagCompound visit(AbstractCombatEntity entry) {
        NBTTagCompound nbt = null;
        try {
            // A missing file, a non-regular file or a read error all yield null and leave the
            // entry unchanged; otherwise the entry is loaded from the file and the tag is
            // returned.
            File file = new File(this.dataDirectory, entry.uuid.toString() + StringPool.strings[493]);
            if (file.exists() && file.isFile()) {
                nbt = NbtIo.readCompressed(new FileInputStream(file));
            }
        }
        catch (Exception exception) {
            log.warn(StringPool.strings[495] + entry.getDisplayName());
        }
        if (nbt != null) {
            entry.readFromNBT(nbt);
        }
        return nbt;
    }
}
