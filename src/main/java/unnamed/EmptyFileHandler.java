/*
 * Implements ResourceStorage as a storage that holds nothing: getName returns a fixed entry from
 * Strings, each other query returns null, and clear, delete, reset and save do nothing.
 */
package unnamed;

import java.io.File;

public final class EmptyFileHandler implements ResourceStorage {
    private CreativeItemsScreen fileHandler;

    @Override
    public final ChunkSaver load(WorldProvider provider) {
        // Returns null for every provider, so no ChunkSaver is ever supplied.
        return null;
    }

    @Override
    public final void clear() {
    }

    @Override
    public final String getName() {
        return Strings.strings[169];
    }

    @Override
    public final SavedRecord getCurrent() {
        return null;
    }

    @Override
    public final Visitor getConfig() {
        return null;
    }

    @Override
    public final void delete(SavedRecord target) {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void save(SavedRecord target, NBTTagCompound data) {
    }

    @Override
    public final File resolve(String string) {
        return null;
    }

    @Override
    public final File getFolder() {
        return null;
    }
}
